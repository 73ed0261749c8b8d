/*
 * Serializable request for an attendance settlement task. It carries the settlement type, the
 * attendance period id, the leaf admin organizations to settle and an optional set of attendance
 * files. The class only stores and returns the values; the rules in the field comments are not
 * checked here.
 */
package kd.sdk.wtc.wtte.business.settle;

import java.io.Serializable;
import java.util.Set;

import kd.sdk.annotation.SdkPublic;
import kd.sdk.wtc.wtbs.task.AbstractTaskRequest;

@SdkPublic
public class AttSettleTaskReq extends AbstractTaskRequest implements Serializable {

	private static final long serialVersionUID = -5271376157669483814L;

	/**
	 * 核算类型 WTE_ACCTTYPE_ATTSETTLE
	 * WTE_ACCTTYPE_MONTHSETTLE
	 */
	private String settleType;

	/**
	 * 核算周期: 考勤期间id
	 */
	private Long periodId;

	/**
	 * 核算组织:管理组织,必填，只允许传叶子节点
	 */
	private Set<Long> affiliateAdminOrgIds;

	/**
	 * 人员:范围内的所有人员,为空时传入统计组织下所有人员
	 */
	private Set<Long> attFileIds;

	public String getSettleType() {
		return settleType;
	}

	public void setSettleType(String settleType) {
		this.settleType = settleType;
	}

	/**
	 * periodId is a boxed Long, so unlike the long ids in the quota requests it can be null when
	 * it was never set.
	 */
	public Long getPeriodId() {
		return periodId;
	}

	public void setPeriodId(Long periodId) {
		this.periodId = periodId;
	}

	public Set<Long> getAttFileIds() {
		return attFileIds;
	}

	public void setAttFileIds(Set<Long> attFileIds) {
		this.attFileIds = attFileIds;
	}

	public Set<Long> getAffiliateAdminOrgIds() {
		return affiliateAdminOrgIds;
	}

	/**
	 * Stores the given Set reference, so the caller and this request share one set.
	 */
	public void setAffiliateAdminOrgIds(Set<Long> affiliateAdminOrgIds) {
		this.affiliateAdminOrgIds = affiliateAdminOrgIds;
	}

	/**
	 * settleType is quoted with single quotes, while the period id and the two id sets print
	 * through their own toString.
	 */
	@Override
	public String toString() {
		return "AttSettleTaskReq{" +
				"settleType='" + settleType + '\'' +
				", periodId=" + periodId +
				", affiliateAdminOrgIds=" + affiliateAdminOrgIds +
				", attFileIds=" + attFileIds +
				'}';
	}
}
