/*
 * Extension point called once all quota generation parameters are initialised.
 */
package kd.sdk.wtc.wtes.business.qte.init;

import kd.sdk.annotation.SdkPlugin;

/**
 * 定额参数初始化扩展插件
 */
@SdkPlugin(name = "定额核算-参数初始化扩展插件")
public interface QteParamInitExtPlugin {

    /**
     * 定额参数全部初始化后
     *
     * @param event 定额参数初始化后事件
     */
    void afterAllParamInit(AfterQteAllParamInitEvent event);
}
