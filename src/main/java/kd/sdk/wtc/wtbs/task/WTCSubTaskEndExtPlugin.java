/*
 * Extension hook called when an attendance sub-task ends.
 */
package kd.sdk.wtc.wtbs.task;

import kd.sdk.annotation.SdkPlugin;

/**
 * 考勤子任务结束时业务扩展接口
 */
@SdkPlugin(name = "考勤子任务结束时扩展接口")
public interface WTCSubTaskEndExtPlugin {

    /**
     * 考勤子任务结束时回调扩展接口
     *
     * @param afterSubTaskEndEvent 考勤子任务结束event入参
     */
    void afterSubTaskEnd(AfterSubTaskEndEvent afterSubTaskEndEvent);
}
