/*
 * One valid time slice of a leave entry: its start and end, whether it falls off the plan, and
 * the shift it was parsed against (of which only the roster date is given).
 */
package kd.sdk.wtc.wtabm.business.model;

import java.util.Date;

public class VaEntryValidTimeVoExt {

    private Date startDateTime;
    private Date endDateTime;
    private boolean offNonPlan;
    private ShiftParseVo shiftParseVo;

    public Date getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(Date startDateTime) {
        this.startDateTime = startDateTime;
    }

    public Date getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(Date endDateTime) {
        this.endDateTime = endDateTime;
    }

    public boolean getOffNonPlan() {
        return offNonPlan;
    }

    public void setOffNonPlan(boolean offNonPlan) {
        this.offNonPlan = offNonPlan;
    }

    public ShiftParseVo getShiftParseVo() {
        return shiftParseVo;
    }

    public void setShiftParseVo(ShiftParseVo shiftParseVo) {
        this.shiftParseVo = shiftParseVo;
    }

    /**
     * 时段所属班次信息
     */
    public static class ShiftParseVo {

        /**
         * 排班日期
         */
        private Date rosterDate;

        public Date getRosterDate() {
            return rosterDate;
        }

        public void setRosterDate(Date rosterDate) {
            this.rosterDate = rosterDate;
        }
    }
}
