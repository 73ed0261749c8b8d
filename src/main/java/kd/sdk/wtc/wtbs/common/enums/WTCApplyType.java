package kd.sdk.wtc.wtbs.common.enums;

import kd.sdk.annotation.SdkDeprecated;

/**
 * 调班信息表单适用项。
 */
@SdkDeprecated
public enum WTCApplyType {
  /**
   * 申请本人的。
   */
  SELF,
  /**
   * 申请其他人的。
   */
  OTHER;
}
