/*
 * Base of the quota rows the generation steps hand to QteGenQTExtPlugin hooks: the common fields set
 * by the 17-argument constructor, plus the carry-down fields subclasses fill (null until set). Every
 * setter stores its value and marks the row as modified.
 */
package kd.sdk.wtc.wtes.business.qte.executor;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 定额明细
 *
 */
public class QuotaDetail {

    /**主键*/
    protected long id;

    /**考勤档案ID*/
    protected long attFileVid;

    /**组织*/
    protected long orgId;

    /**额度类型*/
    protected long qtTypeId;

    /**额度属期*/
    protected long pCycleId;

    /**属期数字化*/
    protected int periodNum;

    /**来源*/
    protected String source;

    /**生成值*/
    protected BigDecimal genValue;

    /**生成开始日期*/
    protected Date genStartDate;

    /**生成结束日期*/
    protected Date genEndDate;

    /**使用开始日期*/
    protected Date useStartDate;

    /**使用结束日期*/
    protected Date useEndDate;

    /**自有额度*/
    protected BigDecimal ownValue;

    /**自有透支额度*/
    protected BigDecimal ownOdValue;

    /**已使用值*/
    protected BigDecimal usableValue;

    /**可透支额度*/
    protected BigDecimal canBeOdValue;

    /**异动开始日期*/
    protected Date changeSatrt;

    /**描述*/
    protected String desc;

    /**结转值*/
    protected BigDecimal carryDownedValue;

    /**离职结转值*/
    protected BigDecimal departCarryValue;

    /**结转至业务值*/
    protected BigDecimal carryToBusinessValue;

    /**失效值*/
    protected BigDecimal invalidValue;

    /**结算值*/
    protected BigDecimal settlementValue;

    /**归属日期*/
    protected Date vestDay;

    /**是否修改*/
    protected boolean isModify;

    /**
     * Stores each of the 17 arguments as given, with no null or range checks. desc, the
     * carry-down, invalid and settlement values and vestDay have no parameter and stay null, and
     * isModify starts false, so a freshly built row reads as unmodified.
     */
    public QuotaDetail(long id, long attFileVid, long orgId, long qtTypeId, long pCycleId, int periodNum,
                       String source, BigDecimal genValue, Date genStartDate, Date genEndDate, Date useStartDate,
                       Date useEndDate, BigDecimal ownValue, BigDecimal ownOdValue,
                       BigDecimal usableValue, BigDecimal canBeOdValue, Date changeSatrt) {
        this.id = id;
        this.attFileVid = attFileVid;
        this.orgId = orgId;
        this.qtTypeId = qtTypeId;
        this.pCycleId = pCycleId;
        this.periodNum = periodNum;
        this.source = source;
        this.genValue = genValue;
        this.genStartDate = genStartDate;
        this.genEndDate = genEndDate;
        this.useStartDate = useStartDate;
        this.useEndDate = useEndDate;
        this.ownValue = ownValue;
        this.ownOdValue = ownOdValue;
        this.usableValue = usableValue;
        this.canBeOdValue = canBeOdValue;
        this.changeSatrt = changeSatrt;
    }

    public long getId() {
        return id;
    }

    public long getAttFileVid() {
        return attFileVid;
    }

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

    public BigDecimal getGenValue() {
        return genValue;
    }

    /**
     * Sets isModify even when the new value equals the old one, so the flag means a setter ran,
     * not that the value changed: setGenValue(getGenValue()) on a new row still turns it from
     * false to true.
     */
    public void setGenValue(BigDecimal genValue) {
        this.genValue = genValue;
        this.isModify = true;
    }

    public Date getGenStartDate() {
        return genStartDate;
    }

    /**
     * No check ties the start to genEndDate; a start later than the end is stored as given.
     */
    public void setGenStartDate(Date genStartDate) {
        this.genStartDate = genStartDate;
        this.isModify = true;
    }

    public Date getGenEndDate() {
        return genEndDate;
    }

    public void setGenEndDate(Date genEndDate) {
        this.genEndDate = genEndDate;
        this.isModify = true;
    }

    /**
     * The use dates have no setter here, so they keep the values passed to the constructor.
     */
    public Date getUseStartDate() {
        return useStartDate;
    }

    public Date getUseEndDate() {
        return useEndDate;
    }

    public BigDecimal getOwnValue() {
        return ownValue;
    }

    /**
     * ownValue is stored on its own; genValue is not recomputed from it, nor it from genValue.
     */
    public void setOwnValue(BigDecimal ownValue) {
        this.ownValue = ownValue;
        this.isModify = true;
    }

    public Date getChangeSatrt() {
        return changeSatrt;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * desc has no constructor parameter, so it reads null until this setter runs, which also marks
     * the row modified.
     */
    public void setDesc(String desc) {
        this.desc = desc;
        this.isModify = true;
    }

    /**
     * This class never sets the carry-down values, so they read null unless a subclass has stored
     * one.
     */
    public BigDecimal getCarryDownedValue() {
        return carryDownedValue;
    }

    public BigDecimal getDepartCarryValue() {
        return departCarryValue;
    }

    public BigDecimal getCarryToBusinessValue() {
        return carryToBusinessValue;
    }

    /**
     * invalidValue, settlementValue and vestDay likewise have no setter here and read null unless
     * a subclass fills them.
     */
    public BigDecimal getInvalidValue() {
        return invalidValue;
    }

    public BigDecimal getSettlementValue() {
        return settlementValue;
    }

    public Date getVestDay() {
        return vestDay;
    }

    /**
     * True once any setter of this class has run; no method here clears it, so the flag stays set
     * for the life of the row.
     */
    public boolean isModify() {
        return isModify;
    }
}
