/*
 * Extension point called after the attendance evaluation step.
 */
package kd.sdk.wtc.wtes.business.tie.exexutor.att;

import kd.sdk.annotation.SdkPlugin;

/**
 * 【核算步骤扩展】【出勤】
 */
@SdkPlugin(name = "考勤核算-出勤步骤扩展插件")
public interface TieExecAttendanceExtPlugin {

    /**
     * 出勤核算后
     *
     * @param event 出勤核算后事件
     */
    void afterExecAttendance(AfterExecAttendanceEvent event);
}
