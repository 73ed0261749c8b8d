/*
 * Implementations receive the parameter event and return quota initial values by setting its
 * result.
 */
package kd.sdk.wtc.wtes.business.qte.formula;

import kd.sdk.annotation.SdkPlugin;

@SdkPlugin(name = "定额公式扩展插件")
public interface QteFormulaExtPlugin {

    /**
     * 定额公式参数初始化后的扩展点。
     * @param event 定额公式扩展插件事件
     */
    void afterInitFormulaParam(QTFormulaParamInitEvent event);

}
