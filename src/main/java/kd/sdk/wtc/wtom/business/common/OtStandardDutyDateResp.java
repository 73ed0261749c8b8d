/*
 * One result of WtomHelper.getStandardDutyDate; it carries nothing of its own here.
 */
package kd.sdk.wtc.wtom.business.common;

public class OtStandardDutyDateResp {
}
