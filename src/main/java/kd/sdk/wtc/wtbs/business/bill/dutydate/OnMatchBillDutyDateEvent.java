/*
 * Carries one bill's start and end time into a duty-date matching plugin and carries the result
 * back out. The plugin reads the two fixed times, the shift map keyed by date, the attendance file
 * ID and the bill type, then writes standardDate and, on failure, dutyDateErrorEnum. The times and
 * both result fields come through the constructor, while the shift map, file ID and bill type are
 * set afterwards. Until those setters run, readers see null or 0.
 */
package kd.sdk.wtc.wtbs.business.bill.dutydate;

import java.time.LocalDate;
import java.util.Date;
import java.util.Map;

import kd.sdk.annotation.SdkPublic;
import kd.sdk.wtc.wtbs.common.dto.shift.ShiftDto;
import kd.sdk.wtc.wtbs.common.enums.DutyDateErrorEnum;

/**
 * @Description: 单据归属考勤日期 事件对象
 */
@SdkPublic
public class OnMatchBillDutyDateEvent {

    /**
     * 单据开始时间
     */
    private final Date startTime;

    /**
     * 单据结束时间
     */
    private final Date endTime;
    /**
     * 暂存统一后的考勤日期（若用户配置了此字段）
     */
    private Date standardDate;
    /**
     * 暂存归属日期错误标志（若用户配置了此字段）
     */
    private DutyDateErrorEnum dutyDateErrorEnum;
    /**
     * 人员班次信息
     */
    private Map<LocalDate, ShiftDto> shiftDtoMap;
    /**
     * 人员档案ID
     */
    private long attFileBoId;
    /**
     * 单据类型
     */
    private String billType;

    /**
     * Only the two result fields get starting values here, so a plugin that never calls their
     * setters leaves whatever the caller passed in.
     */
    public OnMatchBillDutyDateEvent(Date startTime, Date endTime, Date standardDate, DutyDateErrorEnum dutyDateErrorEnum) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.standardDate = standardDate;
        this.dutyDateErrorEnum = dutyDateErrorEnum;
    }

    /**
     * The field itself is returned with no copy, so changes to the map are seen by every holder of
     * it.
     */
    public Map<LocalDate, ShiftDto> getShiftDtoMap() {
        return shiftDtoMap;
    }

    public void setShiftDtoMap(Map<LocalDate, ShiftDto> shiftDtoMap) {
        this.shiftDtoMap = shiftDtoMap;
    }

    public long getAttFileBoId() {
        return attFileBoId;
    }

    public void setAttFileBoId(long attFileBoId) {
        this.attFileBoId = attFileBoId;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Date getStandardDate() {
        return standardDate;
    }

    public DutyDateErrorEnum getDutyDateErrorEnum() {
        return dutyDateErrorEnum;
    }
    /**
     * 必须设置为用户配置的字段对应的值
     * @param standardDate
     */
    public void setStandardDate(Date standardDate) {
        this.standardDate = standardDate;
    }
    /**
     * 将错误信息提示给用户
     * @param dutyDateErrorEnum
     */
    public void setDutyDateErrorEnum(DutyDateErrorEnum dutyDateErrorEnum) {
        this.dutyDateErrorEnum = dutyDateErrorEnum;
    }
}
