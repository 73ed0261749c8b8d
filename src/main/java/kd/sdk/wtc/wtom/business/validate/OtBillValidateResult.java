/*
 * One result of WtomHelper.validateOtBills; it carries nothing of its own here.
 */
package kd.sdk.wtc.wtom.business.validate;

public class OtBillValidateResult {
}
