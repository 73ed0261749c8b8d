/*
 * Holds one calculated entry of a rule response: a rule entry object and the shift-swap base
 * setup. SwCODServiceDemo reads only the base setup, and only from the first entry of the first
 * response.
 */
package kd.sdk.wtc.wts.common;

import java.io.Serializable;

import kd.bos.dataentity.entity.DynamicObject;

/**
* 描述：调班可调范围查询结果
*/
public class SwRuleCalInfo implements Serializable {
    private static final long serialVersionUID = 2395421180158585082L;
    private DynamicObject ruleEntryCalDy;
    /**
     * 调班基础配置
     */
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
