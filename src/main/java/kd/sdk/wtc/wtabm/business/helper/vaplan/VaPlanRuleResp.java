/*
 * Carries the remote answer for one VaPlanRuleQuery: the query it answers and the matched rule
 * object.
 */
package kd.sdk.wtc.wtabm.business.helper.vaplan;

import java.io.Serializable;

import kd.bos.dataentity.entity.DynamicObject;

public class VaPlanRuleResp implements Serializable {
    private static final long serialVersionUID = 6236719008514427714L;
    /**
     * The echoed request. VaCODServiceDemo groups responses by it, so it must equal the query that
     * was sent.
     */
    private VaPlanRuleQuery vaPlanRuleQuery;
    private DynamicObject ruleDy;

    public VaPlanRuleQuery getVaPlanRuleQuery() {
        return vaPlanRuleQuery;
    }

    public void setVaPlanRuleQuery(VaPlanRuleQuery vaPlanRuleQuery) {
        this.vaPlanRuleQuery = vaPlanRuleQuery;
    }

    public DynamicObject getRuleDy() {
        return ruleDy;
    }

    public void setRuleDy(DynamicObject ruleDy) {
        this.ruleDy = ruleDy;
    }
}
