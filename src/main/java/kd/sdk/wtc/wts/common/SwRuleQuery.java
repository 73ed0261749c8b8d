/*
 * Identifies one rule lookup by attendance file and date, optionally tied to a row of a shift-swap
 * bill. It is sent in a list to the remote service and echoed back in each SwRuleResp, where the
 * caller groups responses by it.
 */
package kd.sdk.wtc.wts.common;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

public class SwRuleQuery implements Serializable {
    private static final long serialVersionUID = 1391713573876387000L;
    /**
     * 考勤档案id
     */
    private long attFileBoId;
    /**
     * 查询日期
     */
    private Date queryDate;
    /**
     * 调班单动态对象
     */
    private DynamicObject swBillDy;
    /**
     *  调班单分录序号，对应分录第N行
     */
    private int entryIndex;

    public SwRuleQuery() {
    }

    /**
     * Leaves the bill object null and the entry index 0, which is the form SwCODServiceDemo
     * builds.
     */
    public SwRuleQuery(long attFileBoId, Date queryDate) {
        this.attFileBoId = attFileBoId;
        this.queryDate = queryDate;
    }

    public long getAttFileBoId() {
        return attFileBoId;
    }

    public Date getQueryDate() {
        return queryDate;
    }

    public void setAttFileBoId(long attFileBoId) {
        this.attFileBoId = attFileBoId;
    }

    public void setQueryDate(Date queryDate) {
        this.queryDate = queryDate;
    }

    public int getEntryIndex() {
        return entryIndex;
    }

    public void setEntryIndex(final int entryIndex) {
        this.entryIndex = entryIndex;
    }

    public DynamicObject getSwBillDy() {
        return swBillDy;
    }

    public void setSwBillDy(final DynamicObject swBillDy) {
        this.swBillDy = swBillDy;
    }

    /**
     * All four fields take part, so an echoed query must also match on bill object and row.
     * Because Date is mutable, changing the date of a query already used as a map key makes it
     * unfindable.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SwRuleQuery)) {
            return false;
        }
        final SwRuleQuery that = (SwRuleQuery) o;
        return attFileBoId == that.attFileBoId &&
                entryIndex == that.entryIndex &&
                Objects.equals(queryDate, that.queryDate) &&
                Objects.equals(swBillDy, that.swBillDy);
    }

    @Override
    public int hashCode() {
        return Objects.hash(attFileBoId, queryDate, swBillDy, entryIndex);
    }

}
