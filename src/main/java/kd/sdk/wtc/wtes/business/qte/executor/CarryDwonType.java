/*
 * The three kinds of carry-down a carry-down quota row can record; QuotaDetailCarryDwon.setCarryValue
 * puts the value into the bucket of the given kind.
 */
package kd.sdk.wtc.wtes.business.qte.executor;

/**
 * 额度结转类型
 */
public enum CarryDwonType {

    /**结转*/
    CARRY_DWON,

    /**离职结转*/
    DEPART_CARRY,

    /**结转至业务*/
    CARRY_TO_BUSINESS
}
