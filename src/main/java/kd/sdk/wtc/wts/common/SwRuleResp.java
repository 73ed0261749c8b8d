/*
 * Carries the remote answer for one rule query: the query it answers, plan and rule objects, and a
 * list of calculated entries.
 */
package kd.sdk.wtc.wts.common;

import java.io.Serializable;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

public class SwRuleResp implements Serializable {
    private static final long serialVersionUID = -8616239487181508468L;
    /**
     * This is the echoed request. SwCODServiceDemo groups responses by it, so it must equal the
     * query that was sent.
     */
    private SwRuleQuery swRuleQuery;
    private DynamicObject planDy;
    private DynamicObject ruleDy;
    private List<SwRuleCalInfo> swRuleCalInfos;

    public DynamicObject getPlanDy() {
        return planDy;
    }

    public void setPlanDy(DynamicObject planDy) {
        this.planDy = planDy;
    }

    public DynamicObject getRuleDy() {
        return ruleDy;
    }

    public void setRuleDy(DynamicObject ruleDy) {
        this.ruleDy = ruleDy;
    }


    public SwRuleQuery getSwRuleQuery() {
        return swRuleQuery;
    }

    public void setSwRuleQuery(SwRuleQuery swRuleQuery) {
        this.swRuleQuery = swRuleQuery;
    }

    /**
     * The getter and setter use the name swRuleCalInfoParams for the swRuleCalInfos field.
     */
    public List<SwRuleCalInfo> getSwRuleCalInfoParams() {
        return swRuleCalInfos;
    }

    public void setSwRuleCalInfoParams(final List<SwRuleCalInfo> swRuleCalInfos) {
        this.swRuleCalInfos = swRuleCalInfos;
    }



}
