package kd.sdk.wtc.wtbs.task;

import kd.sdk.annotation.SdkPlugin;

/**
 * 考勤主任务开始前业务扩展接口
 */
@SdkPlugin(name = "考勤主任务开始前扩展接口")
public interface WTCTaskStartExtPlugin {

    /**
     * 考勤任务需开始前回调扩展接口
     *
     * @param beforeTaskStartEvent 考勤任务开始是event入参
     */
    void beforeTaskStart(BeforeTaskStartEvent beforeTaskStartEvent);
}
