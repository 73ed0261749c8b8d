/*
 * Represents one carry-down quota row, adding invalid, settlement, vest day and three carry
 * amounts to the base quota detail. The three constructors chain: the longest delegates to the one
 * with invalid and settlement values, which passes the common fields to the base. setCarryValue
 * puts the given value into one carry bucket and zeroes the other two, and every setter here also
 * marks the row as modified, which is how the carry-down demo records its edits.
 */
package kd.sdk.wtc.wtes.business.qte.executor;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 额度结转生成值
 *
 */
public class QuotaDetailCarryDwon extends QuotaDetail {

    /**
     * 有参构造
     *
     * @param id              主键
     * @param attFileVid      考勤档案ID
     * @param orgId           组织
     * @param qtTypeId        额度类型
     * @param pCycleId        额度属期
     * @param periodNum       属期数字化
     * @param source          来源
     * @param genValue        生成值
     * @param genStartDate    生成开始日期
     * @param genEndDate      生成结束日期
     * @param useStartDate    使用开始日期
     * @param useEndDate      使用结束日期
     * @param ownValue        自有额度
     * @param ownOdValue      自有透支额度
     * @param usableValue     已使用值
     * @param canBeOdValue    可透支额度
     * @param changeSatrt     异动开始日期
     */
    public QuotaDetailCarryDwon(long id, long attFileVid, long orgId, long qtTypeId, long pCycleId, int periodNum,
                                String source, BigDecimal genValue, Date genStartDate, Date genEndDate, Date useStartDate,
                                Date useEndDate, BigDecimal ownValue, BigDecimal ownOdValue,
                                BigDecimal usableValue, BigDecimal canBeOdValue,  Date changeSatrt) {
        // Sets none of the carry-down fields, so they keep the values the base class gives them
        // until a setter runs.
        super(id, attFileVid, orgId, qtTypeId, pCycleId, periodNum, source, genValue, genStartDate, genEndDate,
                useStartDate, useEndDate, ownValue, ownOdValue, usableValue, canBeOdValue, changeSatrt);
    }

    /**
     * 额度结转生成
     * @param invalidValue 失效值
     * @param settlementValue 结算值
     */
    public QuotaDetailCarryDwon(long id, long attFileVid, long orgId, long qtTypeId, long pCycleId, int periodNum,
                                String source, BigDecimal genValue, Date genStartDate, Date genEndDate, Date useStartDate,
                                Date useEndDate, BigDecimal ownValue, BigDecimal ownOdValue,
                                BigDecimal usableValue, BigDecimal canBeOdValue,  Date changeSatrt, BigDecimal invalidValue, BigDecimal settlementValue) {
        super(id, attFileVid, orgId, qtTypeId, pCycleId, periodNum, source, genValue, genStartDate, genEndDate,
                useStartDate, useEndDate, ownValue, ownOdValue, usableValue, canBeOdValue, changeSatrt);
        this.invalidValue = invalidValue;
        this.settlementValue = settlementValue;
    }

    /**
     * 额度结转生成
     *
     * @param invalidValue     失效值
     * @param settlementValue  结算值
     * @param vestDay          归属日期
     */

    public QuotaDetailCarryDwon(long id, long attFileVid, long orgId, long qtTypeId, long pCycleId, int periodNum,
                                String source, BigDecimal genValue, Date genStartDate, Date genEndDate, Date useStartDate,
                                Date useEndDate, BigDecimal ownValue, BigDecimal ownOdValue,
                                BigDecimal usableValue, BigDecimal canBeOdValue,  Date changeSatrt,
                                BigDecimal invalidValue, BigDecimal settlementValue, Date vestDay) {
        // Delegates to the constructor above for everything except the vest day, so both share the
        // same field setup.
        this(id, attFileVid, orgId, qtTypeId, pCycleId, periodNum, source, genValue, genStartDate, genEndDate, useStartDate,
                useEndDate, ownValue, ownOdValue, usableValue, canBeOdValue,  changeSatrt, invalidValue, settlementValue);
        this.vestDay = vestDay;
    }

    /**
     * 置准入资格值
     *
     * @param carryDownedValue 调整值
     * @param type             调整类型
     * @param isModify         是否修改
     */
    public void setCarryValue(BigDecimal carryDownedValue, CarryDwonType type, boolean isModify) {
        // Enum constants are compared by reference; any other type, including null, falls to the
        // last branch and becomes a carry to business.
        if (CarryDwonType.CARRY_DWON == type) {
            this.carryDownedValue = carryDownedValue;
            // Zeroing the other two buckets means a second call replaces rather than adds; for
            // example, carry 2 followed by depart carry 1 leaves carried 0, depart 1, business 0.
            this.departCarryValue = BigDecimal.ZERO;
            this.carryToBusinessValue = BigDecimal.ZERO;
        } else if (CarryDwonType.DEPART_CARRY == type) {
            this.carryDownedValue = BigDecimal.ZERO;
            this.departCarryValue = carryDownedValue;
            this.carryToBusinessValue = BigDecimal.ZERO;
        } else {
            this.carryDownedValue = BigDecimal.ZERO;
            this.departCarryValue = BigDecimal.ZERO;
            this.carryToBusinessValue = carryDownedValue;
        }
        // The flag comes from the caller here, so passing false clears a modification flag that an
        // earlier setter had set.
        this.isModify = isModify;
    }

    /**
     * 失效值
     *
     * @param invalidValue
     */
    public void setInvalidValue(BigDecimal invalidValue) {
        this.invalidValue = invalidValue;
        // Marks the row modified every time, even when the value is unchanged or null.
        this.isModify = true;
    }

    /**
     * 结算值
     *
     * @param settlementValue
     */
    public void setSettlementValue(BigDecimal settlementValue) {
        this.settlementValue = settlementValue;
        // Like the other setters, any call flags the row as modified regardless of the value.
        this.isModify = true;
    }

    /**
     * 归属日期
     *
     * @param vestDay
     */
    public void setVestDay(Date vestDay) {
        this.vestDay = vestDay;
        this.isModify = true;
    }

}
