/*
 * Apply time of one business-trip bill, in days and in hours; the two are set independently.
 */
package kd.sdk.wtc.wtam.business.applytime.bean;

import java.math.BigDecimal;

public class TpApplyTimeCalculateResult {

    /**
     * 申请时长（天）
     */
    private BigDecimal valDay;
    /**
     * 申请时长（小时）
     */
    private BigDecimal valHour;

    public BigDecimal getValDay() {
        return valDay;
    }

    public void setValDay(BigDecimal valDay) {
        this.valDay = valDay;
    }

    public BigDecimal getValHour() {
        return valHour;
    }

    public void setValHour(BigDecimal valHour) {
        this.valHour = valHour;
    }
}
