/*
 * Holds the four values that key one check in VaCODServiceDemo.passCOD. Because equals and
 * hashCode compare all four by value, two queries with the same date and ids count as one map key.
 */
package kd.sdk.wtc.wtabm.business.cod;

import java.time.LocalDate;
import java.util.Objects;

public class VaCODQueryDemo {

    /**
     * 归属日期
     */
    private LocalDate queryDate;

    /**
     * 考勤档案ID
     */
    private long attFileBoId;

    /**
     * 员工ID
     */
    private long personId;

    /**
     * 假期类型ID
     */
    private long vaTypeId;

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

    public long getVaTypeId() {
        return vaTypeId;
    }

    public void setVaTypeId(long vaTypeId) {
        this.vaTypeId = vaTypeId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if(!(o instanceof VaCODQueryDemo)) {
            return false;
        } else {
            VaCODQueryDemo codQuery = (VaCODQueryDemo)o;
            // queryDate goes through Objects.equals, so two queries that both lack a date are
            // equal. The three long ids compare with ==.
            return this.attFileBoId == codQuery.attFileBoId && this.personId == codQuery.personId && this.vaTypeId == codQuery.vaTypeId && Objects.equals(this.queryDate, codQuery.queryDate);
        }
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal queries always land in the same
        // bucket. The long ids are boxed into the array.
        return Objects.hash(this.queryDate, this.attFileBoId, this.personId, this.vaTypeId);
    }
}
