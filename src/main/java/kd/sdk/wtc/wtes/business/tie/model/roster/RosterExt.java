/*
 * A person's roster on one day, holding the shift worked that day.
 */
package kd.sdk.wtc.wtes.business.tie.model.roster;

/**
 * 排班扩展实体
 */
public class RosterExt {

    /**班次*/
    private final ShiftSpecExt shiftSpec;

    public RosterExt(ShiftSpecExt shiftSpec) {
        this.shiftSpec = shiftSpec;
    }

    public ShiftSpecExt getShiftSpec() {
        return shiftSpec;
    }
}
