/*
 * Serializable request for a quota calculation task. QTTaskHelper.startQTTask(QTTaskReq) sends it
 * to the genTask operation. It holds the calculation date range, optional filters on quota items
 * and attendance files, the plan and tie-plan id pair, and a flag for keeping the calculation
 * steps. No constructor is declared, so a new instance starts with null dates and sets, zero ids
 * and saveStep false.
 */
package kd.sdk.wtc.wtte.business.qttask;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import kd.sdk.annotation.SdkInternal;
import kd.sdk.annotation.SdkPublic;
import kd.sdk.wtc.wtbs.task.AbstractTaskRequest;

/**
 * 定额核算任务对象
 *
 */
@SdkPublic
public class QTTaskReq extends AbstractTaskRequest implements Serializable {

	/**
	 * Fixes the serialized form's version, so instances serialized under this value can still be
	 * read while it stays unchanged.
	 */
	private static final long serialVersionUID = -6993109709990993238L;
	/**
	 * 核算起始日期
	 */
	private Date expectStartDate;

	/**
	 * 核算截止日期
	 */
	private Date expectEndDate;

	/**
	 * 定额项目,为空代表没有输入条件
	 */
	private Set<Long> qtTypeIds;

	/**
	 * 人员Ids，为空时忽略该条件
	 */
	private Set<Long> attFileBoIds;

	/**
	 * 定额分组,必须 qtPlanId 和 qtTieEntryId 形成一个二元组
	 * 核算方案
	 */
	private long planId;

	/**
	 * 定额分组,必须 qtPlanId 和 qtTieEntryId 形成一个二元组
	 * 定额分组
	 */
	private long tiePlanId;

	/**
	 * 是否计算过程
	 */
	private boolean saveStep;

	public Date getExpectStartDate() {
		return expectStartDate;
	}

	public void setExpectStartDate(Date expectStartDate) {
		this.expectStartDate = expectStartDate;
	}

	public Date getExpectEndDate() {
		return expectEndDate;
	}

	public void setExpectEndDate(Date expectEndDate) {
		this.expectEndDate = expectEndDate;
	}

	public Set<Long> getQtTypeIds() {
		return qtTypeIds;
	}

	/**
	 * Stores the given Set reference as it is, so the caller and this request share one set.
	 */
	public void setQtTypeIds(Set<Long> qtTypeIds) {
		this.qtTypeIds = qtTypeIds;
	}

	public Set<Long> getAttFileBoIds() {
		return attFileBoIds;
	}

	public void setAttFileBoIds(Set<Long> attFileBoIds) {
		this.attFileBoIds = attFileBoIds;
	}

	public long getPlanId() {
		return planId;
	}

	/**
	 * A primitive long, so "not set" and 0 cannot be told apart.
	 */
	public void setPlanId(long planId) {
		this.planId = planId;
	}

	public long getTiePlanId() {
		return tiePlanId;
	}

	public void setTiePlanId(long tiePlanId) {
		this.tiePlanId = tiePlanId;
	}

	public boolean isSaveStep() {
		return saveStep;
	}

	public void setSaveStep(boolean saveStep) {
		this.saveStep = saveStep;
	}

	/**
	 * Lists every field in declaration order. The sets print through their own toString, and a
	 * null field prints as "null".
	 */
	@Override
	@SdkInternal
	public String toString() {
		return "QTTaskReq{" +
				"expectStartDate=" + expectStartDate +
				", expectEndDate=" + expectEndDate +
				", qtTypeIds=" + qtTypeIds +
				", attFileBoIds=" + attFileBoIds +
				", planId=" + planId +
				", tiePlanId=" + tiePlanId +
				", saveStep=" + saveStep +
				'}';
	}
}
