/*
 * Carries a rule entry object and a base setting object together in one serializable holder. Both
 * start null and are stored and returned as the same references by plain getters and setters.
 */
package kd.sdk.wtc.wtabm.business.common;

import java.io.Serializable;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 请休哺乳抵扣、扣减时正好需要用到的规则分录、基础设置
 */
public class VaRuleCalInfo implements Serializable {
    private static final long serialVersionUID = 2395421180158585087L;
    private DynamicObject ruleEntryCalDy;
    private DynamicObject baseSetDy;

    public DynamicObject getRuleEntryCalDy() {
        return ruleEntryCalDy;
    }

    public void setRuleEntryCalDy(DynamicObject ruleEntryCalDy) {
        this.ruleEntryCalDy = ruleEntryCalDy;
    }

    public DynamicObject getBaseSetDy() {
        return baseSetDy;
    }

    public void setBaseSetDy(DynamicObject baseSetDy) {
        this.baseSetDy = baseSetDy;
    }
}
