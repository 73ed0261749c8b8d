/*
 * Carries one shift-swap range query: the date to check, an attendance file ID and a person ID.
 * The service builds a rule query from each instance and uses the instance itself as a key of its
 * result map, so callers read results back by value.
 */
package kd.sdk.wtc.wts.business.sw;

import java.time.LocalDate;
import java.util.Objects;

/**
*描述：调班可调范围查询入参
*/
public class SwCODQueryDemo {
    /**
     * 查询日期
     */
    private LocalDate queryDate;
    /**
     * 考勤档案ID
     */
    private long attFileBoId;
    /**
     * 人员ID
     */
    private long personId;

    public LocalDate getQueryDate() {
        return queryDate;
    }

    public void setQueryDate(LocalDate queryDate) {
        this.queryDate = queryDate;
    }

    public long getAttFileBoId() {
        return attFileBoId;
    }

    public void setAttFileBoId(long attFileBoId) {
        this.attFileBoId = attFileBoId;
    }

    public long getPersonId() {
        return personId;
    }

    public void setPersonId(long personId) {
        this.personId = personId;
    }

    /**
     * Value equality over all three fields lets a caller look up its response with an equal query,
     * and it makes two equal queries collapse into one map entry.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SwCODQueryDemo)) {
            return false;
        }
        final SwCODQueryDemo that = (SwCODQueryDemo) o;
        return attFileBoId == that.attFileBoId &&
                personId == that.personId &&
                Objects.equals(queryDate, that.queryDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(queryDate, attFileBoId, personId);
    }

}
