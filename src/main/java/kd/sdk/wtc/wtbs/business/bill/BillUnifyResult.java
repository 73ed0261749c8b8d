/*
 * Result of a bill-time calculation returned by the host's bill services (leave, trip, overtime);
 * the helpers only pass it through, so it has no members here.
 */
package kd.sdk.wtc.wtbs.business.bill;

import kd.sdk.annotation.SdkPublic;

/**
 * 单据统一计算结果
 */
@SdkPublic
public class BillUnifyResult {
}
