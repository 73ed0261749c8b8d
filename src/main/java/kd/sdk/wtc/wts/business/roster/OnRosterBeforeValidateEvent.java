/*
 * Event handed to RosterValidateBeginExtPlugin before roster validation. It holds a mutable copy
 * of the host's parameters, which plugins may add to and the host reads back.
 */
package kd.sdk.wtc.wts.business.roster;

import java.util.HashMap;
import java.util.Map;

import kd.sdk.annotation.SdkPublic;

/**
 * 排班校验前置事件
 */
@SdkPublic
public class OnRosterBeforeValidateEvent {

    private final Map<String, Object> paramMap;

    /**
     * @param paramMap 校验参数，如 pageId
     */
    public OnRosterBeforeValidateEvent(Map<String, Object> paramMap) {
        this.paramMap = new HashMap<>(paramMap);
    }

    public Map<String, Object> getParamMap() {
        return paramMap;
    }
}
