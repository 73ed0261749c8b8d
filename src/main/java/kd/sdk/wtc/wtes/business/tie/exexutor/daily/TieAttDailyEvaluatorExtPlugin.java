/*
 * Extension point for a custom daily evaluation step.
 */
package kd.sdk.wtc.wtes.business.tie.exexutor.daily;

import kd.sdk.annotation.SdkPlugin;

/**
 * 自定义日核算扩展插件
 */
@SdkPlugin(name = "考勤核算-自定义日核算扩展插件")
public interface TieAttDailyEvaluatorExtPlugin {

    /**
     * 日核算
     *
     * @param evaluatorEvent 自定义日核算事件
     */
    void doEvaluate(ExecDailyEvaluatorEvent evaluatorEvent);
}
