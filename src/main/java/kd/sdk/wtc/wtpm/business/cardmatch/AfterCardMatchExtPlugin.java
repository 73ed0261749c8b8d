/*
 * Extension point run after card matching to adjust the matched card records.
 */
package kd.sdk.wtc.wtpm.business.cardmatch;

import kd.sdk.annotation.SdkPlugin;

/**
 * description: 打卡匹配后扩展接口
 */
@SdkPlugin(name = "打卡匹配后扩展")
public interface AfterCardMatchExtPlugin {

    /**
     * 调整打卡数据
     *
     * @param event 事件对象
     */
    void adjustMultiCard(AfterCardMatchEvent event);
}
