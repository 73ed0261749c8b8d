/*
 * Extension hook called when the apply time of a business-trip bill is calculated.
 */
package kd.sdk.wtc.wtam.business.applytime;

import kd.sdk.annotation.SdkPlugin;

/**
 * 出差申请时长计算扩展接口
 */
@SdkPlugin(name = "出差申请时长计算扩展接口")
public interface TpApplyTimeCalculateExtPlugin {

    /**
     * 申请时长计算
     *
     * @param event 申请时长计算事件，含当前计算结果
     */
    void onCalculateApplyTime(TpApplyTimeCalculateEvent event);
}
