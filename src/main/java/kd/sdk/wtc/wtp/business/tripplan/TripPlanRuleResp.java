/*
 * Carries the remote answer for one TripPlanRuleQuery: the query it answers and the rule's
 * calculated entries.
 */
package kd.sdk.wtc.wtp.business.tripplan;

import java.io.Serializable;
import java.util.List;

import kd.sdk.wtc.wtam.business.tp.TripRuleCalInfo;

public class TripPlanRuleResp implements Serializable {
    private static final long serialVersionUID = -3127598413366024129L;
    /**
     * The echoed request. BusiTripCODServiceDemo groups responses by it, so it must equal the
     * query that was sent.
     */
    private TripPlanRuleQuery tripPlanRuleQuery;
    private List<TripRuleCalInfo> tripRuleCalInfoList;

    public TripPlanRuleQuery getTripPlanRuleQuery() {
        return tripPlanRuleQuery;
    }

    public void setTripPlanRuleQuery(TripPlanRuleQuery tripPlanRuleQuery) {
        this.tripPlanRuleQuery = tripPlanRuleQuery;
    }

    public List<TripRuleCalInfo> getTripRuleCalInfoList() {
        return tripRuleCalInfoList;
    }

    public void setTripRuleCalInfoList(List<TripRuleCalInfo> tripRuleCalInfoList) {
        this.tripRuleCalInfoList = tripRuleCalInfoList;
    }
}
