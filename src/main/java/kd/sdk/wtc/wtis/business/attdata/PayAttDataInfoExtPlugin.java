/*
 * Extension contract for generating and pushing attendance data: implementations name extra
 * fields, fill their values for each record, adjust records before save and may choose which date
 * the cloud-region extraction queries.
 */
package kd.sdk.wtc.wtis.business.attdata;

import java.util.List;

import kd.sdk.annotation.SdkPlugin;
import kd.sdk.wtc.wtis.business.attdata.enums.QTPushAttDataInfoEnumExt;

/**
 * 考勤数据从工时假期生成以及推送云区域数据从工时假期抽取
 *的数据扩展插件接口
 */
@SdkPlugin(name = "考勤数据生成和推送扩展插件类")
public interface PayAttDataInfoExtPlugin {

    /**
     * 设置新增字段的值的扩展方法
     * @param doSetExtFieldEvent
     */
    void doSetExtFieldValue(DoSetExtFieldEvent doSetExtFieldEvent);

    /**
     * 考勤数据保存之前扩展方法
     * @param beforeSavePayAttDataInfoEvent
     */
    void beforeSavePayAttDataInfo(BeforeSavePayAttDataInfoEvent beforeSavePayAttDataInfoEvent);

    /**
     * 准备添加新的字段扩展方法
     * @return  要添加的新增字段
     */
    List<String> beforePayAttDataInfoAddExtField();

    /**
     * 指定云区域抽取数据时查询哪个日期数据
     * 区间开始
     * 和 区间结束
     */
    default QTPushAttDataInfoEnumExt beforeQTQueryPayAttDataInfo() {
        // The default keeps extraction on DUE_DAY; implementations override this to select another
        // value of the enum.
        return QTPushAttDataInfoEnumExt.DUE_DAY;
    }

}
