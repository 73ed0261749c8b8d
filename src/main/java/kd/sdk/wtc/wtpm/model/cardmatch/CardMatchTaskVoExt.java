/*
 * The data of one card-match task as the host hands it to plugins: the card records and the leave
 * bills grouped by attendance file BOID, both stored as given (the host passes non-null ones).
 */
package kd.sdk.wtc.wtpm.model.cardmatch;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.sdk.annotation.SdkPublic;
import kd.sdk.wtc.wtabm.business.model.VaBillWithTimeVoExt;

/**
 * @desc: 打卡匹配核心业务数据
 */
@SdkPublic
public class CardMatchTaskVoExt {

    /**
     * 打卡记录集合
     */
    private final Set<MultiCardExtStd> multiCardSet;
    /**
     * 请假单据：档案BOID -> 单据
     */
    private final Map<Long, List<VaBillWithTimeVoExt>> vaBillMap;

    public CardMatchTaskVoExt(Set<MultiCardExtStd> multiCardSet, Map<Long, List<VaBillWithTimeVoExt>> vaBillMap) {
        this.multiCardSet = multiCardSet;
        this.vaBillMap = vaBillMap;
    }

    public Set<MultiCardExtStd> getMultiCardSet() {
        return multiCardSet;
    }

    public Map<Long, List<VaBillWithTimeVoExt>> getVaBillMap() {
        return vaBillMap;
    }
}
