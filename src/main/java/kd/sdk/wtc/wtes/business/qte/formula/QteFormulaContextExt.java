package kd.sdk.wtc.wtes.business.qte.formula;

/**
 * 考勤额度定额公式扩展上下文
 */
public interface QteFormulaContextExt {

    /**
     * 考勤任务实例ID
     */
    long getTaskId();
    /**
     * 考勤子任务ID
     */
    long getSubTaskId();
    /**
     * 考勤档案BOID
     */
    long getFileBoId();
    /**
     * 公式额度类型Id
     */
    long getQtTypeId();
    /**
     * 公式额度的周期设置
     */
    long getCycleId();
    /**
     * 额度周期序号
     */
    int getCycleIndex();
    /**
     * 初始化额度自定义参数
     */
    Object getExtInitParam();
    /**
     * 额度计算自定义参数
     */
    Object getExtFormulaInitParam();
}
