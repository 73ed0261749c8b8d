/*
 * Identifies one business-trip plan-and-rule lookup by attendance file and date, optionally tied
 * to a trip bill. It is echoed back in each TripPlanRuleResp, where callers group responses by it,
 * so equals and hashCode cover all three fields.
 */
package kd.sdk.wtc.wtp.business.tripplan;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

public class TripPlanRuleQuery implements Serializable {
    private static final long serialVersionUID = 5300986641209617345L;
    /**
     * 考勤档案id
     */
    private long attFileBoId;
    /**
     * 查询日期
     */
    private Date queryDate;
    /**
     * 出差单动态对象
     */
    private DynamicObject tripBillDy;

    public TripPlanRuleQuery(long attFileBoId, Date queryDate, DynamicObject tripBillDy) {
        this.attFileBoId = attFileBoId;
        this.queryDate = queryDate;
        this.tripBillDy = tripBillDy;
    }

    public long getAttFileBoId() {
        return attFileBoId;
    }

    public Date getQueryDate() {
        return queryDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TripPlanRuleQuery)) {
            return false;
        }
        TripPlanRuleQuery that = (TripPlanRuleQuery) o;
        return attFileBoId == that.attFileBoId && Objects.equals(queryDate, that.queryDate) && Objects.equals(tripBillDy, that.tripBillDy);
    }

    @Override
    public int hashCode() {
        return Objects.hash(attFileBoId, queryDate, tripBillDy);
    }
}
