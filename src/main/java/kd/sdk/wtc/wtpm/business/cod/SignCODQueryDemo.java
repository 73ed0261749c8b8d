/*
 * Carries one make-up sign query, an attendance-file BOID plus the date the make-up sign belongs
 * to, into SignCODServiceDemo.passCOD, which also uses it as the key of its result map.
 */
package kd.sdk.wtc.wtpm.business.cod;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import kd.sdk.annotation.SdkPublic;

/**
 * 提供SignCODQuery的数据入参。
 *
 */
@SdkPublic
public class SignCODQueryDemo implements Serializable {

    private static final long serialVersionUID = -725431586341880553L;

    /**
     * 考勤档案
     */
    private long attFileBoId;

    /**
     * 补签归属日期
     */
    private Date adDate;

    /**
     * adDate may be null here, but passCOD rejects a null date with a KDBizException before any
     * lookup.
     */
    public SignCODQueryDemo(long attFileBoId, Date adDate) {
        this.attFileBoId = attFileBoId;
        this.adDate = adDate;
    }

    public long getAttFileBoId() {
        return attFileBoId;
    }

    public Date getAdDate() {
        return adDate;
    }

    public void setAttFileBoId(long attFileBoId) {
        this.attFileBoId = attFileBoId;
    }

    public void setAdDate(Date adDate) {
        this.adDate = adDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SignCODQueryDemo that = (SignCODQueryDemo) o;
        return attFileBoId == that.attFileBoId
                && Objects.equals(adDate, that.adDate);
    }

    @Override
    public int hashCode() {
        // Equality and hash use both fields, so two queries with the same BOID and date collapse
        // into one map entry; changing either field, or the Date itself, after the object is used
        // as a key makes later lookups miss.
        return Objects.hash(attFileBoId, adDate);
    }

}
