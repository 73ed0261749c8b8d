/*
 * Extension point for the overtime application time.
 */
package kd.sdk.wtc.wtom.business.applytime;

import kd.sdk.annotation.SdkPlugin;

/**
 * 加班时长计算扩展接口
 */
@SdkPlugin(name = "加班时长计算扩展")
public interface OtApplyTimeExtPlugin {

    /**
     * 设置加班时长
     *
     * @param onCalOtApplyTimeEvent 事件对象
     */
    void onSetOtApplyTimeEvent(OnCalOtApplyTimeEvent onCalOtApplyTimeEvent);
}
