/*
 * Carries the keys a formula quota is initialised for to a plugin: file BOIDs, quota types, cycle
 * settings and cycle indexes. The plugin hands back whatever initial value it stores through
 * setResult. The four sets are fixed at construction and stored as given. result is the only field
 * that can change, and it stays null until a plugin sets it.
 */
package kd.sdk.wtc.wtes.business.qte.formula;

import java.util.Set;

import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class QTFormulaParamInitEvent {

    /**
     * 考勤人员工作关系BOID
     */
    private final Set<Long> attFileBoIdSet;

    /**
     * 额度类型
     */
    private final Set<Long> qtTypeIdSet;

    /**
     * 公式额度的周期设置
     */
    private final Set<Long> cycleIdSet;

    /**
     * 额度周期序号
     */
    private final Set<Integer> cycleIndex;

    /**
     * 额度初值
     */
    private Object result;


    public QTFormulaParamInitEvent(Set<Long> attFileBoIdSet, Set<Long> qtTypeIdSet,
                                   Set<Long> cycleIdSet, Set<Integer> cycleIndex) {
        this.attFileBoIdSet = attFileBoIdSet;
        this.qtTypeIdSet = qtTypeIdSet;
        this.cycleIdSet = cycleIdSet;
        this.cycleIndex = cycleIndex;
    }

    public Set<Long> getAttFileBoIdSet() {
        return attFileBoIdSet;
    }

    public Set<Long> getQtTypeIdSet() {
        return qtTypeIdSet;
    }

    public Set<Long> getCycleIdSet() {
        return cycleIdSet;
    }

    public Set<Integer> getCycleIndex() {
        return cycleIndex;
    }

    public Object getResult() {
        return result;
    }

    /**
     * Takes any Object; both demos store a map keyed by strings of the form
     * fileBo-qtType-cycle-index.
     */
    public void setResult(Object result) {
        this.result = result;
    }
}
