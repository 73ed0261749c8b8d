/*
 * Extension point for matching the duty date of overtime entries.
 */
package kd.sdk.wtc.wtom.business;

import kd.sdk.annotation.SdkPlugin;
import kd.sdk.wtc.wtom.OnMatchOtDutyDateEvent;

/**
 * 加班归属日期扩展接口
 */
@SdkPlugin(name = "加班归属日期扩展")
public interface OtDutyDateExtPlugin {

    /**
     * 匹配加班归属日期
     *
     * @param onMatchOtDutyDateEvent 事件对象
     */
    void onMatchOtDutyDate(OnMatchOtDutyDateEvent onMatchOtDutyDateEvent);
}
