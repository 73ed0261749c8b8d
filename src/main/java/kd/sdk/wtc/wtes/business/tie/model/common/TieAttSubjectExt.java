/*
 * One subject of an evaluation run, identified by its attendance person id.
 */
package kd.sdk.wtc.wtes.business.tie.model.common;

/**
 * 考勤核算对象扩展实体
 */
public class TieAttSubjectExt {

    /**考勤人员ID*/
    private final long attPersonId;

    public TieAttSubjectExt(long attPersonId) {
        this.attPersonId = attPersonId;
    }

    public long getAttPersonId() {
        return attPersonId;
    }
}
