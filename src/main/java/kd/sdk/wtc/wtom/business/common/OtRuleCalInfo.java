/*
 * One overtime settlement entry of an OtRuleResp: the overtime base setting it uses.
 */
package kd.sdk.wtc.wtom.business.common;

import java.io.Serializable;

import kd.bos.dataentity.entity.DynamicObject;

public class OtRuleCalInfo implements Serializable {

    private static final long serialVersionUID = 4418263579104826731L;

    /**
     * 加班基础配置
     */
    private DynamicObject baseSetDy;

    public DynamicObject getBaseSetDy() {
        return baseSetDy;
    }

    public void setBaseSetDy(DynamicObject baseSetDy) {
        this.baseSetDy = baseSetDy;
    }
}
