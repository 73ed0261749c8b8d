/*
 * Extension hook called when an attendance main-task ends.
 */
package kd.sdk.wtc.wtbs.task;

import kd.sdk.annotation.SdkPlugin;

/**
 * 考勤主任务结束时业务扩展接口
 */
@SdkPlugin(name = "考勤主任务结束时扩展接口")
public interface WTCTaskEndExtPlugin {

    /**
     * 考勤任务结束时回调扩展接口
     *
     * @param afterTaskEndEvent 考勤任务结束event入参
     */
    void afterTaskEnd(AfterTaskEndEvent afterTaskEndEvent);
}
