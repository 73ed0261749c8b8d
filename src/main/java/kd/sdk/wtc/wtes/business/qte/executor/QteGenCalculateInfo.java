/*
 * Holds the quota calculation context for one settlement cycle: organization, quota type, cycle id
 * and its number, and the cycle's start and end dates. It is attached to an AfterQteGenQTEvent
 * through setQteGenCalculateInfo, and the standard-generation demo reads it to build a
 * compensating row when no rows exist; unset longs read as 0 and unset dates as null.
 */
package kd.sdk.wtc.wtes.business.qte.executor;

import java.util.Date;

import kd.sdk.annotation.SdkPublic;

/**
 * 定额核算信息
 */
@SdkPublic
public class QteGenCalculateInfo {
	/**
	 * 定额核算组织
	 */
	protected long orgId;

	/**
	 * 额度类型
	 */
	protected long qtTypeId;

	/**
	 * 属期id
	 */
	protected long pCycleId;

	/**
	 * 属期数字化
	 */
	protected int periodNum;

	/**
	 * 属期开始时间
	 */
	protected Date cycleStartDate;

	/**
	 * 属期结束时间
	 */
	protected Date cycleEndDate;

	public long getOrgId() {
		return orgId;
	}

	public long getQtTypeId() {
		return qtTypeId;
	}

	public long getpCycleId() {
		return pCycleId;
	}

	public int getPeriodNum() {
		return periodNum;
	}

	public Date getCycleStartDate() {
		return cycleStartDate;
	}

	public void setCycleStartDate(Date cycleStartDate) {
		this.cycleStartDate = cycleStartDate;
	}

	public Date getCycleEndDate() {
		return cycleEndDate;
	}

	public void setCycleEndDate(Date cycleEndDate) {
		this.cycleEndDate = cycleEndDate;
	}

	public void setOrgId(long orgId) {
		this.orgId = orgId;
	}
 
	public void setQtTypeId(long qtTypeId) {
		this.qtTypeId = qtTypeId;
	}

	public void setpCycleId(long pCycleId) {
		this.pCycleId = pCycleId;
	}

	public void setPeriodNum(int periodNum) {
		this.periodNum = periodNum;
	}

}
