package kd.sdk.wtc.wtbs.common.enums;

import kd.sdk.annotation.SdkDeprecated;

/**
 * 假勤道具请假单据类型。
 */
@SdkDeprecated
public enum WTCBillType {
  /**
   * 休假。
   */
  VA,

  /**
   * 超时加班。
   */
  OT,

  /**
   * 调休。
   */
  BU,

  /**
   * 剩余调休转余额。
   */
  SU,

  /**
   * 调休转剩余。
   */
  SW
}
