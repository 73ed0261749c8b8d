/*
 * Holds one lookup condition: a date, an attendance-file BoId and a person BoId. equals and
 * hashCode cover all three fields, so a new query built with the same values finds the same entry
 * in the map returned by passCOD. Changing a field after the object is used as a map key stops
 * that entry from being found.
 */
package kd.sdk.wtc.wtam.business.tp.cod;

import java.time.LocalDate;
import java.util.Objects;

/**
 * 出差关联考勤数据查询条件实体
 */
public class BusiTripCODQueryDemo {

    // 查询日期
    private LocalDate queryDate;
    // 考勤档案BoId
    private long attFileBoId;
    // 人员BoId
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BusiTripCODQueryDemo)) {
            return false;
        }
        BusiTripCODQueryDemo other = (BusiTripCODQueryDemo) o;
        // Both ids are primitive longs and are compared with ==. The date uses Objects.equals, so
        // two queries with null dates still count as equal.
        return this.attFileBoId == other.attFileBoId &&
                this.personId == other.personId &&
                Objects.equals(queryDate, other.queryDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(queryDate, attFileBoId, personId);
    }
}
