/*
 * One time segment of a shift: its reference start and end days, its start and end day offsets
 * and its absolute start time. ShiftDto reads the first segment of its lists.
 */
package kd.sdk.wtc.wtbs.common.dto.shift;

import java.io.Serializable;
import java.util.Date;

/**
 * 班次时间明细
 */
public class ShiftDetailDto implements Serializable {

    private static final long serialVersionUID = 3094562172950461847L;

    /**
     * 参考开始日
     */
    private String refStartDay;

    /**
     * 参考结束日
     */
    private String refEndDay;

    /**
     * 开始日期
     */
    private Integer shiftStartDate;

    /**
     * 结束日期
     */
    private Integer shiftEndDate;

    /**
     * 绝对开始时间
     */
    private Date absoluteShiftStartDate;

    public String getRefStartDay() {
        return refStartDay;
    }

    public void setRefStartDay(String refStartDay) {
        this.refStartDay = refStartDay;
    }

    public String getRefEndDay() {
        return refEndDay;
    }

    public void setRefEndDay(String refEndDay) {
        this.refEndDay = refEndDay;
    }

    public Integer getShiftStartDate() {
        return shiftStartDate;
    }

    public void setShiftStartDate(Integer shiftStartDate) {
        this.shiftStartDate = shiftStartDate;
    }

    public Integer getShiftEndDate() {
        return shiftEndDate;
    }

    public void setShiftEndDate(Integer shiftEndDate) {
        this.shiftEndDate = shiftEndDate;
    }

    public Date getAbsoluteShiftStartDate() {
        return absoluteShiftStartDate;
    }

    public void setAbsoluteShiftStartDate(Date absoluteShiftStartDate) {
        this.absoluteShiftStartDate = absoluteShiftStartDate;
    }
}
