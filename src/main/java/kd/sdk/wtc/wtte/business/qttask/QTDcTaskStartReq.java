/*
 * Serializable request holding the parameters of a quota calculation task.
 * QTTaskHelper.startQTDcTask passes it to the startDcTask operation of QTTaskService. It carries a
 * date range, a plan id pair, a save-intermediate-results flag, a description and an optional
 * filter of attendance file ids. No check is done here; the object only stores and returns the
 * values set on it.
 */
package kd.sdk.wtc.wtte.business.qttask;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import kd.sdk.annotation.SdkPublic;
import kd.sdk.wtc.wtbs.task.AbstractTaskRequest;

@SdkPublic
public class QTDcTaskStartReq extends AbstractTaskRequest implements Serializable {

    private static final long serialVersionUID = 2877422225146842327L;

    private Date expectStartDate; // 核算起始日期
    private Date expectEndDate; // 核算截止日期
    /**
     * planId and tiePlanId are primitive longs, so an unset id reads as 0 rather than null.
     */
    private long planId; // 定额分组,必须 qtPlanId 和 qtTieEntryId 形成一个二元组
    private long tiePlanId; // 定额分组,必须 qtPlanId 和 qtTieEntryId 形成一个二元组
    private boolean saveStep; // 是否保存中间结果
    private String desc; // 任务描述
    /**
     * The setter keeps the caller's Set reference, so changes made later to that set show through
     * this request.
     */
    private Set<Long> attFileBoIds; // 假期专员人员Ids，为空时忽略该条件

    /**
     * Leaves the dates, desc and attFileBoIds null, both ids 0 and saveStep false until the
     * setters are called.
     */
    public QTDcTaskStartReq() {
    }

    public Date getExpectStartDate() {
        return this.expectStartDate;
    }

    public void setExpectStartDate(Date expectStartDate) {
        this.expectStartDate = expectStartDate;
    }

    public Date getExpectEndDate() {
        return this.expectEndDate;
    }

    public void setExpectEndDate(Date expectEndDate) {
        this.expectEndDate = expectEndDate;
    }

    public long getPlanId() {
        return this.planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public long getTiePlanId() {
        return this.tiePlanId;
    }

    public void setTiePlanId(long tiePlanId) {
        this.tiePlanId = tiePlanId;
    }

    public boolean isSaveStep() {
        return this.saveStep;
    }

    public void setSaveStep(boolean saveStep) {
        this.saveStep = saveStep;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Set<Long> getAttFileBoIds() {
        return this.attFileBoIds;
    }

    public void setAttFileBoIds(Set<Long> attFileBoIds) {
        this.attFileBoIds = attFileBoIds;
    }

    /**
     * Prints every field. Dates use Date.toString and the set uses its own toString, so a null
     * value prints as "null".
     */
    public String toString() {
        return "QTTaskStartReq{expectStartDate=" + this.expectStartDate + ",expectEndDate=" + this.expectEndDate + ", planId=" + this.planId + ", tiePlanId=" + this.tiePlanId + ", saveStep=" + this.saveStep + ", desc='" + this.desc + '\'' + ", attFileBoIds=" + this.attFileBoIds + '}';
    }
}
