/*
 * Identifies one leave plan-and-rule lookup by attendance file, target date and leave type. It is
 * sent to the remote service and echoed back in each VaPlanRuleResp, where callers group responses
 * by it, so equals and hashCode cover all six fields.
 */
package kd.sdk.wtc.wtabm.business.helper.vaplan;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

public class VaPlanRuleQuery implements Serializable {
    private static final long serialVersionUID = -1872046694183525590L;
    /**
     * 考勤档案id
     */
    private long attFileBoId;
    /**
     * 查询日期
     */
    private Date targetDate;
    /**
     * 假期类型id
     */
    private Long vaTypeId;
    /**
     * 休假单动态对象
     */
    private DynamicObject vaBillDy;
    private String applyType;
    /**
     * 休假单分录序号
     */
    private int entryIndex;

    public VaPlanRuleQuery(long attFileBoId, Date targetDate, Long vaTypeId, DynamicObject vaBillDy,
                           String applyType, int entryIndex) {
        this.attFileBoId = attFileBoId;
        this.targetDate = targetDate;
        this.vaTypeId = vaTypeId;
        this.vaBillDy = vaBillDy;
        this.applyType = applyType;
        this.entryIndex = entryIndex;
    }

    public long getAttFileBoId() {
        return attFileBoId;
    }

    public Date getTargetDate() {
        return targetDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VaPlanRuleQuery)) {
            return false;
        }
        VaPlanRuleQuery that = (VaPlanRuleQuery) o;
        return attFileBoId == that.attFileBoId && entryIndex == that.entryIndex && Objects.equals(targetDate, that.targetDate) && Objects.equals(vaTypeId, that.vaTypeId) && Objects.equals(vaBillDy, that.vaBillDy) && Objects.equals(applyType, that.applyType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(attFileBoId, targetDate, vaTypeId, vaBillDy, applyType, entryIndex);
    }
}
