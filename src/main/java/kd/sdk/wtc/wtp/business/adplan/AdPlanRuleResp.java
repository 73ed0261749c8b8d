/*
 * Carries the remote answer for one AdPlanRuleQuery: the query it answers and the matched rule
 * object.
 */
package kd.sdk.wtc.wtp.business.adplan;

import java.io.Serializable;

import kd.bos.dataentity.entity.DynamicObject;

public class AdPlanRuleResp implements Serializable {
    private static final long serialVersionUID = 1948035526772310468L;
    /**
     * The echoed request. SignCODServiceDemo groups responses by it, so it must equal the query
     * that was sent.
     */
    private AdPlanRuleQuery adPlanRuleQuery;
    private DynamicObject ruleDy;

    public AdPlanRuleQuery getAdPlanRuleQuery() {
        return adPlanRuleQuery;
    }

    public void setAdPlanRuleQuery(AdPlanRuleQuery adPlanRuleQuery) {
        this.adPlanRuleQuery = adPlanRuleQuery;
    }

    public DynamicObject getRuleDy() {
        return ruleDy;
    }

    public void setRuleDy(DynamicObject ruleDy) {
        this.ruleDy = ruleDy;
    }
}
