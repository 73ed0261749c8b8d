/*
 * Parameter of WtabmVaBillHelper.getVaBillsWithTime, handed to the leave bill service as is.
 */
package kd.sdk.wtc.wtabm.business.helper;

public class VaBillsWithTimeInfoParam {
}
