/*
 * A deduction (adjustment) quota row, as handed to QteGenQTExtPlugin.afterDetailAjust; it adds
 * nothing to the base row.
 */
package kd.sdk.wtc.wtes.business.qte.executor;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 定额扣减生成值
 *
 */
public class QuotaDetailAdjust extends QuotaDetail {

    /**
     * Builds a deduction row by passing all 17 arguments unchanged to the base constructor, so it
     * starts unmodified, with its carry-down, invalid, settlement and vestDay fields null.
     */
    public QuotaDetailAdjust(long id, long attFileVid, long orgId, long qtTypeId, long pCycleId, int periodNum,
                             String source, BigDecimal genValue, Date genStartDate, Date genEndDate, Date useStartDate,
                             Date useEndDate, BigDecimal ownValue, BigDecimal ownOdValue,
                             BigDecimal usableValue, BigDecimal canBeOdValue, Date changeSatrt) {
        // The order must match the base constructor exactly; several neighbouring parameters share
        // a type, so a swap would still compile.
        super(id, attFileVid, orgId, qtTypeId, pCycleId, periodNum, source, genValue, genStartDate, genEndDate,
                useStartDate, useEndDate, ownValue, ownOdValue, usableValue, canBeOdValue, changeSatrt);
    }
}
