/*
 * Rewrites the overtime duty date for every parameter in the event. Each one first gets the
 * standard date as a fallback. If its entry row has an "otstartdate", the date part of that start
 * time then replaces it.
 */
package kd.sdk.wtc.wtom.business;

import java.text.SimpleDateFormat;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.sdk.wtc.wtom.OnMatchOtDutyDateEvent;
import kd.sdk.wtc.wtom.OtDutyDateParam;

/**
 * 加班实际时长匹配对应的日期时的扩展点
 * demo: 将加班开始时间对应的日期认定为加班日期
 */
public class OtDutyDateExtPluginDemo implements OtDutyDateExtPlugin {
    private static final Log LOGGER = LogFactory.getLog(OtDutyDateExtPluginDemo.class);

    @Override
    public void onMatchOtDutyDate(OnMatchOtDutyDateEvent onMatchOtDutyDateEvent) {
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, so a start at 23:30
        // becomes midnight of that same day in the JVM default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        for (OtDutyDateParam otDutyDateParam : onMatchOtDutyDateEvent.getOtDutyDateParams()) {
            // 此处写入了标准加班日期。
            otDutyDateParam.setCustomizedDutyDate(otDutyDateParam.getStandardDutyDate());
            DynamicObject entryDy = otDutyDateParam.getEntryDy();
            if (entryDy != null) {
                Date startDate = entryDy.getDate("otstartdate");
                if (startDate != null) {
                    Date startDay = null;
                    try {
                        startDay = format.parse(format.format(startDate));
                    } catch (Exception ex) {
                        LOGGER.warn("error parse date");
                    }
                    // 加班开始时间对应的日期=加班日期
                    otDutyDateParam.setCustomizedDutyDate(startDay);
                }
            }
        }
    }
}
