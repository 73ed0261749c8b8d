package kd.sdk.wtc.wtes.business.tie.persistent.clean;

import kd.sdk.annotation.SdkPlugin;

/**
 * description: 考勤核算清理历史核算结果数据扩展接口
 *
 *
 */
@SdkPlugin(name = "考勤核算清理历史核算结果数据扩展接口")
public interface TieCleanHisDataExtPlugin {

    /**
     * 已弃用，请使用{@link #afterCleanHisDataV2}
     * <p>清理历史核算结果数据后事件</p>
     *
     * @param afterCleanHisDataEvent 清理历史核算结果数据后事件信息
     */
    @Deprecated
    default void afterCleanHisData(AfterCleanHisDataEvent afterCleanHisDataEvent) {}

    /**
     * <p>清理历史核算结果数据后事件</p>
     *
     * @param afterCleanHisEvent 清理历史核算结果数据后事件信息
     */
    void afterCleanHisDataV2(AfterCleanHisEvent afterCleanHisEvent);

}
