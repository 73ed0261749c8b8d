/*
 * Why a bill's attendance date could not be settled; set on OnMatchBillDutyDateEvent.
 */
package kd.sdk.wtc.wtbs.common.enums;

/**
 * 单据归属考勤日期错误类型。
 */
public enum DutyDateErrorEnum {
    /**
     * 无班次信息。
     */
    NO_SHIFT,
    /**
     * 无法匹配归属日期。
     */
    NOT_MATCH
}
