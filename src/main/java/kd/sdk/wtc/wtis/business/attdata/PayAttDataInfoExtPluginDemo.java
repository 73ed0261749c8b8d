/*
 * Adds two period-date fields to attendance data. It declares them as extra fields, appends their
 * values to each outgoing row, shifts both dates forward one month before save and switches
 * extraction to VEST_DAY.
 */
package kd.sdk.wtc.wtis.business.attdata;

import com.google.common.collect.Lists;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.annotation.SdkPlugin;
import kd.sdk.wtc.wtis.business.attdata.enums.QTPushAttDataInfoEnumExt;

/**
 * {@link kd.sdk.wtc.wtis.business.attdata.PayAttDataInfoExtPlugin} 扩展实现类示例
 *
 */
@SdkPlugin(name = "考勤数据生成和推送扩展插件类")
public class PayAttDataInfoExtPluginDemo implements PayAttDataInfoExtPlugin {

    /**
     * Field keys shared by all three hooks; they are read and written on each record as Date
     * values.
     */
    private static String FIELD_ATT_PER_PERIOD_BEGIN = "perperiodbegindate";
    private static String FIELD_ATT_PER_PERIOD_END = "perperiodenddate";

    @Override
    public void beforeSavePayAttDataInfo(BeforeSavePayAttDataInfoEvent event) {

        // 获取 考勤开始日期、结束日期计算+1个月
        List<DynamicObject> payAttDataInfoList = event.getPayAttDataInfoList();

        for(DynamicObject dyn:payAttDataInfoList){

            // A null date stays null through add; otherwise a day-31 date moved into a 30-day
            // month lands on day 30, since Calendar clamps the day of month.
            dyn.set(FIELD_ATT_PER_PERIOD_BEGIN,add(dyn.getDate(FIELD_ATT_PER_PERIOD_BEGIN),Calendar.MONTH,1));
            dyn.set(FIELD_ATT_PER_PERIOD_END,add(dyn.getDate(FIELD_ATT_PER_PERIOD_END),Calendar.MONTH,1));
        }
    }

    @Override
    public List<String> beforePayAttDataInfoAddExtField() {
        return Lists.newArrayList(FIELD_ATT_PER_PERIOD_BEGIN,FIELD_ATT_PER_PERIOD_END);
    }

    @Override
    public void doSetExtFieldValue(DoSetExtFieldEvent doSetExtFieldEvent) {

        DynamicObject payAttDataInfo = doSetExtFieldEvent.getPayAttDataInfo();

        List<Object> restOneData = doSetExtFieldEvent.getRestOneData();

        // Values are appended in the same order as the field names returned by
        // beforePayAttDataInfoAddExtField, begin date first and end date second.
        restOneData.add(payAttDataInfo.getDate(FIELD_ATT_PER_PERIOD_BEGIN));
        restOneData.add(payAttDataInfo.getDate(FIELD_ATT_PER_PERIOD_END));
    }

    /**
     * Returns null for null input; otherwise it returns a new Date shifted by time units of the
     * given Calendar field in the default time zone, leaving the input Date unchanged.
     */
    private Date add(Date date, int unit, int time) {
        if (date == null) {
            return null;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(unit, time);
            return calendar.getTime();
        }
    }

    @Override
    public QTPushAttDataInfoEnumExt beforeQTQueryPayAttDataInfo() {
        return QTPushAttDataInfoEnumExt.VEST_DAY;
    }
}
