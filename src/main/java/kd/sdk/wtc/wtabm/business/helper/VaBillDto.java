/*
 * Carries one leave bill's header data: ids for the bill, person, attendance file and parent bill,
 * the bill number, a notLeave flag and the bill's entry list. WtabmVaBillHelper.getVaBillsWithTime
 * returns a list of these cast from the remote service reply.
 */
package kd.sdk.wtc.wtabm.business.helper;

import java.io.Serializable;
import java.util.List;

import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class VaBillDto implements Serializable {
    /**
     * Fixed so that instances serialized on one side stay readable on the other while the field
     * layout is compatible.
     */
    private static final long serialVersionUID = -5419617058245111737L;

    private long id;

    /**
     * 单据编号
     */
    private String billNo;

    /**
     * 员工id
     */
    private long attPersonId;

    /**
     * 档案基础资料id
     */
    private long attFileBoId;

    /**
     * 档案生效记录id
     */
    private long attFileVid;

    /**
     * 父单id
     */
    private long parentId;

    // --------非pojo字段------------

    /**
     * 是否非假期
     */
    private boolean notLeave;

    /**
     * Starts null until set. The setter keeps the given list itself, so later changes to that list
     * show through getEntryEntities.
     */
    private List<VaBillEntryEntityDto> entryEntities;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public long getAttPersonId() {
        return attPersonId;
    }

    public void setAttPersonId(long attPersonId) {
        this.attPersonId = attPersonId;
    }

    public long getAttFileBoId() {
        return attFileBoId;
    }

    public void setAttFileBoId(long attFileBoId) {
        this.attFileBoId = attFileBoId;
    }

    public long getAttFileVid() {
        return attFileVid;
    }

    public void setAttFileVid(long attFileVid) {
        this.attFileVid = attFileVid;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    /**
     * Defaults to false when the flag was never set.
     */
    public boolean isNotLeave() {
        return notLeave;
    }

    public void setNotLeave(boolean notLeave) {
        this.notLeave = notLeave;
    }

    public List<VaBillEntryEntityDto> getEntryEntities() {
        return entryEntities;
    }

    public void setEntryEntities(List<VaBillEntryEntityDto> entryEntities) {
        this.entryEntities = entryEntities;
    }

    @Override
    public String toString() {
        // Calls Object.toString, so the output is the class name and hash code, not any field
        // values.
        return super.toString();
    }
}
