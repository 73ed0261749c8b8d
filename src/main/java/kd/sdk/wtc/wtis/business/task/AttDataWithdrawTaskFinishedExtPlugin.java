package kd.sdk.wtc.wtis.business.task;

import kd.sdk.annotation.SdkPlugin;

/**
 * description: 考勤数据撤回任务结束后扩展接口
 *
 *
 */
@SdkPlugin(name = "考勤数据撤回任务结束后扩展接口")
public interface AttDataWithdrawTaskFinishedExtPlugin {

    /**
     * 完成扩展
     *
     * @param withdrawTaskFinishedEvent 事件参数
     */
    void afterTaskFinished(AttDataWithdrawTaskFinishedEvent withdrawTaskFinishedEvent);

}
