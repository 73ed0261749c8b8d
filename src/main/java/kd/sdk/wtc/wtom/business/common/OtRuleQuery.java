/*
 * Carries the inputs of one overtime-rule lookup: an attendance file id, a query date and an
 * overtime type, plus an optional bill object with an entry index and a flag for date-range
 * checking. It is a plain mutable serializable bean, and `OtRuleResp` keeps the instance that
 * produced it. Because `equals` and `hashCode` cover all six fields, two queries built from the
 * same values count as the same key.
 */
package kd.sdk.wtc.wtom.business.common;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

public class OtRuleQuery implements Serializable {
    private static final long serialVersionUID = 1391713573876387000L;

    private long attFileBoId;
    private Date queryDate;
    private DynamicObject otBillDy;
    private int entryIndex;
    private Long otType;

    /**
     * Starts as false and only changes through the setter; neither constructor touches it.
     */
    private boolean checkDateRange = false;

    public boolean isCheckDateRange() {
        return checkDateRange;
    }

    public void setCheckDateRange(boolean checkDateRange) {
        this.checkDateRange = checkDateRange;
    }

    public OtRuleQuery() {}

    /**
     * Leaves `otBillDy` null, `entryIndex` 0 and `checkDateRange` false, so a query built here
     * equals another built the same way only when those defaults also match.
     */
    public OtRuleQuery(long attFileBoId, Date queryDate, Long otType) {
        this.attFileBoId = attFileBoId;
        this.queryDate = queryDate;
        this.otType = otType;
    }

    public long getAttFileBoId() {
        return attFileBoId;
    }

    public Date getQueryDate() {
        return queryDate;
    }

    public Long getOtType() {
        return otType;
    }

    public void setAttFileBoId(long attFileBoId) {
        this.attFileBoId = attFileBoId;
    }

    public void setQueryDate(Date queryDate) {
        this.queryDate = queryDate;
    }

    public void setOtType(Long otType) {
        this.otType = otType;
    }

    public int getEntryIndex() {
        return entryIndex;
    }

    public void setEntryIndex(int entryIndex) {
        this.entryIndex = entryIndex;
    }

    public DynamicObject getOtBillDy() {
        return otBillDy;
    }

    public void setOtBillDy(DynamicObject otBillDy) {
        this.otBillDy = otBillDy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OtRuleQuery)) {
            return false;
        }
        OtRuleQuery that = (OtRuleQuery) o;
        // Every field takes part, including `otBillDy` through `Objects.equals`, so bill equality
        // is whatever `DynamicObject.equals` decides; for example, the same ids with `entryIndex`
        // 0 and 1 give different queries.
        return attFileBoId == that.attFileBoId && entryIndex == that.entryIndex && Objects.equals(queryDate, that.queryDate) && Objects.equals(otBillDy, that.otBillDy) && Objects.equals(otType, that.otType) && checkDateRange == that.checkDateRange;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that `equals` compares, which keeps the two consistent;
        // changing any field after the object is used as a hash key makes that entry unreachable.
        return Objects.hash(attFileBoId, queryDate, otBillDy, entryIndex, otType, checkDateRange);
    }

    @Override
    public String toString() {
        return "OtRuleQuery{" +
                "attFileBoId=" + attFileBoId +
                ", queryDate=" + queryDate +
                ", otBillDy=" + otBillDy +
                ", entryIndex=" + entryIndex +
                ", otType=" + otType +
                ", checkDateRange=" + checkDateRange +
                '}';
    }
}
