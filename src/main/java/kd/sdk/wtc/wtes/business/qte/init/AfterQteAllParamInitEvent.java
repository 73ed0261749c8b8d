/*
 * Given to QteParamInitExtPlugin once all quota parameters are initialised: the init data the host
 * built, and a slot for the plugin's own init data, null until the plugin sets it.
 */
package kd.sdk.wtc.wtes.business.qte.init;

import java.util.Map;

import kd.sdk.annotation.SdkPublic;

/**
 * 定额参数初始化后事件
 */
@SdkPublic
public class AfterQteAllParamInitEvent {

    /**
     * 初始化数据
     */
    private final Map<String, Object> initData;

    /**
     * 自定义初始化数据
     */
    private Object initDataExt;

    public AfterQteAllParamInitEvent(Map<String, Object> initData) {
        this.initData = initData;
    }

    public Map<String, Object> getInitData() {
        return initData;
    }

    public Object getInitDataExt() {
        return initDataExt;
    }

    public void setInitDataExt(Object initDataExt) {
        this.initDataExt = initDataExt;
    }
}
