/*
 * Carries the inputs for a card-match task: the attendance organization, the date range, the
 * attendance file ids, a description, the creator, a task type, and optional sets of employee,
 * admin-organization and attendance-organization numbers. WTPMSignCardHelper.checkTaskParam
 * requires both dates and a non-empty set of file ids, and it limits the description, the end date
 * and the task type. After that check, the object is passed unchanged to the remote match service.
 */
package kd.sdk.wtc.wtpm.business.cardmatch;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import kd.sdk.annotation.SdkPublic;
import kd.sdk.wtc.wtbs.task.AbstractTaskRequest;

/**
 * description: 执行打卡匹配的入参
 *
 */
@SdkPublic
public class CardMatchTaskParam extends AbstractTaskRequest implements Serializable {

    private static final long serialVersionUID = 4030226000258566386L;

    /**
     * 考勤组织
     */
    private long attOrgId;

    /**
     * 开始日期
     */
    private Date startDate;

    /**
     * 结束日期
     */
    private Date endDate;

    /**
     * 考勤档案
     */
    private Set<Long> attFileBoIds;

    /**
     * 任务描述
     */
    private String taskDesc;

    /**
     * 创建者
     */
    private long creatorId;

    /**
     * 任务类型
     */
    private String taskType;

    /**
     * 额外参数：人员编码集合
     */
    private Set<String> empNumberSet;

    /**
     * 额外参数：管理组织集合
     */
    private Set<String> adminOrgNumberSet;

    /**
     * 额外参数：考勤组织集合
     */
    private Set<String> attOrgNumberSet;

    /**
     * checkTaskParam rejects a null start date or one that falls after the end date.
     */
    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * checkTaskParam rejects an end date that falls on a day after today in the system time zone.
     */
    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * The set must be non-null and non-empty for executeCustomCardMatchTask to proceed.
     */
    public Set<Long> getAttFileBoIds() {
        return attFileBoIds;
    }

    public void setAttFileBoIds(Set<Long> attFileBoIds) {
        this.attFileBoIds = attFileBoIds;
    }

    /**
     * checkTaskParam allows at most 200 characters here.
     */
    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    /**
     * Overrides the AbstractTaskRequest accessor and returns this class's own creatorId field.
     */
    @Override
    public long getCreatorId() {
        return creatorId;
    }

    @Override
    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    /**
     * The type is kept as a string, but when it is non-empty it must parse as an int to pass
     * checkTaskParam.
     */
    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public long getAttOrgId() {
        return attOrgId;
    }

    public void setAttOrgId(long attOrgId) {
        this.attOrgId = attOrgId;
    }

    public Set<String> getEmpNumberSet() {
        return empNumberSet;
    }

    public void setEmpNumberSet(Set<String> empNumberSet) {
        this.empNumberSet = empNumberSet;
    }

    public Set<String> getAdminOrgNumberSet() {
        return adminOrgNumberSet;
    }

    public void setAdminOrgNumberSet(Set<String> adminOrgNumberSet) {
        this.adminOrgNumberSet = adminOrgNumberSet;
    }

    public Set<String> getAttOrgNumberSet() {
        return attOrgNumberSet;
    }

    public void setAttOrgNumberSet(Set<String> attOrgNumberSet) {
        this.attOrgNumberSet = attOrgNumberSet;
    }

    /**
     * Prints only the number of file ids, showing 0 when the set is null, and leaves out the three
     * extra number sets.
     */
    @Override
    public String toString() {
        return "CardMatchTaskParam{" +
                "attOrgId=" + attOrgId +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", attFileBoIds.size=" + (null == attFileBoIds ? "0" : attFileBoIds.size()) +
                ", taskDesc='" + taskDesc + '\'' +
                ", creatorId=" + creatorId +
                ", taskType='" + taskType + '\'' +
                '}';
    }
}
