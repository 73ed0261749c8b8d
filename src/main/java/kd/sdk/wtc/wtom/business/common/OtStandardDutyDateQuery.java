/*
 * One input of WtomHelper.getStandardDutyDate; it carries nothing of its own here.
 */
package kd.sdk.wtc.wtom.business.common;

public class OtStandardDutyDateQuery {
}
