/*
 * Value object identifying one overtime check by date, attendance file, person and overtime type.
 * OtCODServiceDemo uses it as a HashMap key to attach a result to each query.
 */
package kd.sdk.wtc.wtom.business.cod;

import java.time.LocalDate;
import java.util.Objects;

public class OtCODQueryDemo {
    /**
     * 归属时间
     */
    private LocalDate queryDate;
    /**
     * 考勤档案内码
     */
    private long attFileBoId;
    /**
     * 人员id
     */
    private long personId;
    /**
     * 加班类型id
     */
    private long otTypeId;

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

    public long getOtTypeId() {
        return otTypeId;
    }

    public void setOtTypeId(long otTypeId) {
        this.otTypeId = otTypeId;
    }

    /**
     * Equality covers all four fields, with queryDate compared null-safely, so two queries with
     * equal fields collapse into one map entry. hashCode uses the same fields, and changing any of
     * them after insertion makes the entry unreachable.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OtCODQueryDemo)) {
            return false;
        }
        OtCODQueryDemo codQuery = (OtCODQueryDemo) o;
        return attFileBoId == codQuery.attFileBoId && personId == codQuery.personId && otTypeId == codQuery.otTypeId && Objects.equals(queryDate, codQuery.queryDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(queryDate, attFileBoId, personId, otTypeId);
    }
}
