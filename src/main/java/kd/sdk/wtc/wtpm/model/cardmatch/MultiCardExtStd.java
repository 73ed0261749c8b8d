/*
 * Read-only view of one card record: an attendance file's shift day and its card points in order.
 */
package kd.sdk.wtc.wtpm.model.cardmatch;

import java.time.LocalDate;
import java.util.List;

import kd.sdk.annotation.SdkPublic;

/**
 * @desc: 多组卡标准模型
 */
@SdkPublic
public interface MultiCardExtStd {

    /**
     * 考勤卡号
     */
    String getAttCard();

    /**
     * 考勤档案BOID
     */
    Long getAttFileBoId();

    /**
     * 考勤人员ID
     */
    Long getAttPersonId();

    /**
     * 考勤档案ID
     */
    Long getAttFileId();

    /**
     * 考勤档案时区
     */
    Long getAttFileTimeZoneId();

    /**
     * 日期类型ID
     */
    Long getDateTypeId();

    /**
     * 是否无排班
     */
    boolean isNotPlan();

    /**
     * 是否休息班
     */
    boolean isOffShift();

    /**
     * 星期
     */
    Integer getWeek();

    /**
     * 班次ID
     */
    Long getShiftId();

    /**
     * 班次日期
     */
    LocalDate getShiftDate();

    /**
     * 考勤组织ID
     */
    Long getOrgId();

    /**
     * 打卡点，按顺序
     */
    List<MultiCardEntryExtStd> getEntryList();
}
