/*
 * Mutable, serializable bean for one card record; a plugin fills it through the setters to hand
 * a replacement back, and it reads as a MultiCardExtStd.
 */
package kd.sdk.wtc.wtpm.model.cardmatch;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

import kd.sdk.annotation.SdkPublic;

/**
 * @desc: 多组卡模型
 */
@SdkPublic
public class MultiCardExt implements Serializable, MultiCardExtStd {

    /**
     * Pins the serialized form; changing this value makes records serialized under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 6120785335497218843L;
    /**
     * Each field backs the MultiCardExtStd getter of the same name; the boxed Long and Integer
     * fields read as null until set, while notPlan and offShift read as false.
     */
    private String attCard;
    private Long attFileBoId;
    private Long attPersonId;
    private Long attFileId;
    private Long attFileTimeZoneId;
    private Long dateTypeId;
    private boolean notPlan;
    private boolean offShift;
    private Integer week;
    private Long shiftId;
    private LocalDate shiftDate;
    private Long orgId;
    /**
     * Typed as the concrete entry class so that setEntryList accepts only MultiCardEntryExt rows,
     * while getEntryList hands them out under the read-only MultiCardEntryExtStd type.
     */
    private List<MultiCardEntryExt> entryList;

    public String getAttCard() {
        return attCard;
    }

    public void setAttCard(String attCard) {
        this.attCard = attCard;
    }

    public Long getAttFileBoId() {
        return attFileBoId;
    }

    public void setAttFileBoId(Long attFileBoId) {
        this.attFileBoId = attFileBoId;
    }

    public Long getAttPersonId() {
        return attPersonId;
    }

    public void setAttPersonId(Long attPersonId) {
        this.attPersonId = attPersonId;
    }

    public Long getAttFileId() {
        return attFileId;
    }

    public void setAttFileId(Long attFileId) {
        this.attFileId = attFileId;
    }

    public Long getAttFileTimeZoneId() {
        return attFileTimeZoneId;
    }

    public void setAttFileTimeZoneId(Long attFileTimeZoneId) {
        this.attFileTimeZoneId = attFileTimeZoneId;
    }

    public Long getDateTypeId() {
        return dateTypeId;
    }

    public void setDateTypeId(Long dateTypeId) {
        this.dateTypeId = dateTypeId;
    }

    public boolean isNotPlan() {
        return notPlan;
    }

    public void setNotPlan(boolean notPlan) {
        this.notPlan = notPlan;
    }

    public boolean isOffShift() {
        return offShift;
    }

    public void setOffShift(boolean offShift) {
        this.offShift = offShift;
    }

    public Integer getWeek() {
        return week;
    }

    public void setWeek(Integer week) {
        this.week = week;
    }

    public Long getShiftId() {
        return shiftId;
    }

    public void setShiftId(Long shiftId) {
        this.shiftId = shiftId;
    }

    public LocalDate getShiftDate() {
        return shiftDate;
    }

    public void setShiftDate(LocalDate shiftDate) {
        this.shiftDate = shiftDate;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    /**
     * Returns the stored list itself (null until set) as its MultiCardEntryExtStd view.
     */
    @SuppressWarnings("unchecked")
    public List<MultiCardEntryExtStd> getEntryList() {
        // A List<MultiCardEntryExt> cannot be cast straight to List<MultiCardEntryExtStd>, so the
        // cast goes through the wildcard type, which compiles only with the unchecked warning
        // suppressed. No copy is made, so the caller gets this record's own list, or null if none
        // was set.
        return (List<MultiCardEntryExtStd>) (List<? extends MultiCardEntryExtStd>) entryList;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through getEntryList.
     */
    public void setEntryList(List<MultiCardEntryExt> entryList) {
        this.entryList = entryList;
    }
}
