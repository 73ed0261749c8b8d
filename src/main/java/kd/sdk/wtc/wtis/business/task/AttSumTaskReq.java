/*
 * Serializable request for an attendance summary task, scoped by org, attendance period,
 * generation rule, file ids and admin org ids; WTISServiceHelper.dispatchAttSumTask passes it to
 * the remote service unchanged.
 */
package kd.sdk.wtc.wtis.business.task;

import java.io.Serializable;
import java.util.List;

import kd.sdk.annotation.SdkPublic;
import kd.sdk.wtc.wtbs.task.AbstractTaskRequest;

/**
 * 考勤汇总任务请求参数
 *
 *
 */
@SdkPublic
public class AttSumTaskReq extends AbstractTaskRequest implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable as long as field changes
     * stay compatible.
     */
    private static final long serialVersionUID = -6651807958809308834L;

    /**
     * Boxed Long, so org can be null, while the primitive attPeriodId and genRuleId read as 0 when
     * never set.
     */
    private Long org;

    private long attPeriodId;
    /**
     * 生成规则id
     */
    private long genRuleId;
    /**
     * 考勤档案id
     */
    private List<Long> attFileBoIds;
    /**
     * 行政组织id
     */
    private List<Long> adminOrgIds;

    private List<Long> extantFileBoIds;

    public Long getOrg() {
        return org;
    }

    public void setOrg(Long org) {
        this.org = org;
    }

    public long getAttPeriodId() {
        return attPeriodId;
    }

    public void setAttPeriodId(long attPeriodId) {
        this.attPeriodId = attPeriodId;
    }

    public List<Long> getAttFileBoIds() {
        return attFileBoIds;
    }

    public void setAttFileBoIds(List<Long> attFileBoIds) {
        this.attFileBoIds = attFileBoIds;
    }

    public List<Long> getAdminOrgIds() {
        return adminOrgIds;
    }

    public void setAdminOrgIds(List<Long> adminOrgIds) {
        this.adminOrgIds = adminOrgIds;
    }

    public List<Long> getExtantFileBoIds() {
        return extantFileBoIds;
    }

    public void setExtantFileBoIds(List<Long> extantFileBoIds) {
        this.extantFileBoIds = extantFileBoIds;
    }

    public long getGenRuleId() {
        return genRuleId;
    }

    public void setGenRuleId(long genRuleId) {
        this.genRuleId = genRuleId;
    }

    /**
     * Leaves out attFileBoIds and extantFileBoIds, so the output stays the same length however
     * many file ids are set.
     */
    @Override
    public String toString() {
        return "AttSumTaskReq{" +
                "org=" + org +
                ", attPeriodId=" + attPeriodId +
                ", genRuleId=" + genRuleId +
                ", adminOrgIds=" + adminOrgIds +
                '}';
    }
}
