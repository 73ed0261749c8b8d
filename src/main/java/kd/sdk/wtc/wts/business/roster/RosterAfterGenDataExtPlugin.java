package kd.sdk.wtc.wts.business.roster;

import kd.sdk.annotation.SdkPlugin;

/**
 * @desc: 排班生成数据的第二次扩展插件
 */
@SdkPlugin(name = "排班数据生成之后二次扩展")
public interface RosterAfterGenDataExtPlugin {
    /**
     * 排班数据生成之后二次扩展
     *
     * @param onRosterAfterGenDataEvent 事件对象
     */
    default void afterGenData(OnRosterAfterGenDataEvent onRosterAfterGenDataEvent) {
    }

}
