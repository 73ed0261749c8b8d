/*
 * One computed value of an attendance item: the item, its value, and the same duration in days and
 * in seconds. Read-only; the getters also let it be written out as JSON.
 */
package kd.sdk.wtc.wtes.business.tie.model.attitem;

import java.math.BigDecimal;

/**
 * 考勤项目实例扩展实体
 */
public class AttItemInstanceExt {

    /**考勤项目*/
    private final AttItemSpecExt attItemSpecExt;

    /**值*/
    private final BigDecimal value;

    /**天数*/
    private final BigDecimal dayDecimal;

    /**秒数*/
    private final BigDecimal secondDecimal;

    public AttItemInstanceExt(AttItemSpecExt attItemSpecExt, BigDecimal value, BigDecimal dayDecimal,
                              BigDecimal secondDecimal) {
        this.attItemSpecExt = attItemSpecExt;
        this.value = value;
        this.dayDecimal = dayDecimal;
        this.secondDecimal = secondDecimal;
    }

    public AttItemSpecExt getAttItemSpecExt() {
        return attItemSpecExt;
    }

    public BigDecimal getValue() {
        return value;
    }

    public BigDecimal getDayDecimal() {
        return dayDecimal;
    }

    public BigDecimal getSecondDecimal() {
        return secondDecimal;
    }
}
