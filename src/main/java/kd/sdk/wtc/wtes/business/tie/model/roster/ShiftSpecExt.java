/*
 * A shift, holding its standard working seconds of one day, through which durations convert between
 * seconds and days: with 28800 seconds a day, 1800 seconds are 0.0625 days.
 */
package kd.sdk.wtc.wtes.business.tie.model.roster;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 班次扩展实体
 */
public class ShiftSpecExt {

    /**
     * 天数的小数位数
     */
    private static final int DAY_SCALE = 6;

    /**一天的标准工作秒数*/
    private final BigDecimal standardSecondsOfDay;

    public ShiftSpecExt(BigDecimal standardSecondsOfDay) {
        this.standardSecondsOfDay = standardSecondsOfDay;
    }

    /**
     * 秒时长转换为天时长，保留6位小数，四舍五入
     */
    public BigDecimal secondsToDays(BigDecimal seconds) {
        return seconds.divide(standardSecondsOfDay, DAY_SCALE, RoundingMode.HALF_UP);
    }

    /**
     * 天时长转换为秒时长
     */
    public BigDecimal daysToSecondDecimal(BigDecimal days) {
        return days.multiply(standardSecondsOfDay);
    }
}
