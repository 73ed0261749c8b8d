/*
 * Identifies one make-up sign plan-and-rule lookup by attendance file and date. It is echoed back
 * in each AdPlanRuleResp, where callers group responses by it, so equals and hashCode cover both
 * fields.
 */
package kd.sdk.wtc.wtp.business.adplan;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class AdPlanRuleQuery implements Serializable {
    private static final long serialVersionUID = -8097315626410185513L;
    /**
     * 考勤档案id
     */
    private long attFileBoId;
    /**
     * 补签归属日期
     */
    private Date adDate;

    public AdPlanRuleQuery(long attFileBoId, Date adDate) {
        this.attFileBoId = attFileBoId;
        this.adDate = adDate;
    }

    public long getAttFileBoId() {
        return attFileBoId;
    }

    public Date getAdDate() {
        return adDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdPlanRuleQuery)) {
            return false;
        }
        AdPlanRuleQuery that = (AdPlanRuleQuery) o;
        return attFileBoId == that.attFileBoId && Objects.equals(adDate, that.adDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(attFileBoId, adDate);
    }
}
