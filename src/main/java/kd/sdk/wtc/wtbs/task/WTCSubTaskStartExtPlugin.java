package kd.sdk.wtc.wtbs.task;

import kd.sdk.annotation.SdkPlugin;

/**
 * 考勤子任务开始前业务扩展接口
 */
@SdkPlugin(name = "考勤子任务开始前扩展接口")
public interface WTCSubTaskStartExtPlugin {

    /**
     * 考勤子任务开始前回调扩展接口
     *
     * @param beforeSubTaskStartEvent 考勤子任务开始是event入参
     */
    void beforeSubTaskStart(BeforeSubTaskStartEvent beforeSubTaskStartEvent);
}
