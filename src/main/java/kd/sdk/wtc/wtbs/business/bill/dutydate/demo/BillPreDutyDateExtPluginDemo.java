/*
 * Example duty-date plugin that first logs every field of the event, including the shift map
 * serialized to JSON. It then sets the standard date to the calendar day before the bill's start
 * time. Failures while logging are caught and only warned about, so a missing shift map cannot
 * stop the date from being set.
 */
package kd.sdk.wtc.wtbs.business.bill.dutydate.demo;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.service.KDDateUtils;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.sdk.wtc.wtbs.business.bill.dutydate.BillDutyDateExtPlugin;
import kd.sdk.wtc.wtbs.business.bill.dutydate.OnMatchBillDutyDateEvent;
import kd.sdk.wtc.wtbs.common.dto.shift.ShiftDto;
import kd.sdk.wtc.wtbs.common.enums.DutyDateErrorEnum;

/**
 * @Description: 计算前一天为单据工作日期（仅供参考，具体业务请开发者自行处理）
 */
public class BillPreDutyDateExtPluginDemo implements BillDutyDateExtPlugin {

    private static final Log LOGGER = LogFactory.getLog(BillPreDutyDateExtPluginDemo.class);

    @Override
    public void onMatchBillDutyDate(OnMatchBillDutyDateEvent onMatchBillDutyDateEvent) {
        try {
            String billType = onMatchBillDutyDateEvent.getBillType();
            Date standardDate = onMatchBillDutyDateEvent.getStandardDate();
            DutyDateErrorEnum dutyDateErrorEnum = onMatchBillDutyDateEvent.getDutyDateErrorEnum();
            Date endTime = onMatchBillDutyDateEvent.getEndTime();
            Date startTime = onMatchBillDutyDateEvent.getStartTime();
            long attFileBoId = onMatchBillDutyDateEvent.getAttFileBoId();
            Map<LocalDate, ShiftDto> shiftDtoMap = onMatchBillDutyDateEvent.getShiftDtoMap();
            // A null shift map throws here, and the catch below turns that into a warning instead
            // of ending the method.
            Set<LocalDate> localDates = shiftDtoMap.keySet();
            String shiftInfo = SerializationUtils.toJsonString(shiftDtoMap);
            LOGGER.info("onMatchBillDutyDateEvent info. billType = {},standardDate = {},dutyDateErrorEnum = {},endTime = {},startTime = {},attFileBoId = {},shiftInfoDates = {},============shiftInfo = {}"
                , billType, standardDate, dutyDateErrorEnum, endTime, startTime, attFileBoId, localDates, shiftInfo);
        } catch (Exception exception) {
            LOGGER.warn("日志输出错误", exception);
        }

        // The start time is read again because the variables above exist only inside the logging
        // try block.
        Date startTime = onMatchBillDutyDateEvent.getStartTime();
        Date preDate = addDays(-1,startTime);
        try {
            // Formatting to yyyy-MM-dd and parsing back drops the time of day, so a start at 08:30
            // on day D becomes midnight of day D-1. If either step throws, standardDate keeps
            // whatever value it already had.
            onMatchBillDutyDateEvent.setStandardDate(HRDateTimeUtils.parseDate(HRDateTimeUtils.format(preDate, "yyyy-MM-dd")));
        } catch (Exception e) {
            LOGGER.warn("时间转换错误");
        }
    }

    /***
     * 给定时间加上指定天数（可为负数） 返回时间
     *
     * @param day
     * @param date
     * @return
     */
    private static Date addDays(int day, Date date) {
        // The calendar uses the system time zone so that adding days moves the local calendar
        // date; for example, day = -1 gives the same clock time one date earlier.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(KDDateUtils.getSysTimeZone());
        calendar.setTime(date);
        calendar.add(Calendar.DATE, day);
        return calendar.getTime();
    }
}
