/*
 * Holds one calculated entry of a TripPlanRuleResp: the business-trip base setup.
 */
package kd.sdk.wtc.wtam.business.tp;

import java.io.Serializable;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 出差规则计算信息
 */
public class TripRuleCalInfo implements Serializable {
    private static final long serialVersionUID = 2395421180158585089L;
    /**
     * 出差基础配置
     */
    private DynamicObject baseSetDy;

    public DynamicObject getBaseSetDy() {
        return baseSetDy;
    }

    public void setBaseSetDy(DynamicObject baseSetDy) {
        this.baseSetDy = baseSetDy;
    }
}
