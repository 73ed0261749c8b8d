/*
 * What the attendance step hands its plugin: the context, the item instances of the current stage
 * and of the whole chain (both keyed by attendance item id), and the raw time bucket.
 */
package kd.sdk.wtc.wtes.business.tie.exexutor.att;

import java.util.Map;

import kd.sdk.annotation.SdkPublic;
import kd.sdk.wtc.wtes.business.tie.core.chain.TieContextExt;
import kd.sdk.wtc.wtes.business.tie.model.attitem.AttItemInstanceExt;

/**
 * 出勤核算后参数
 */
@SdkPublic
public class AfterExecAttendanceParam {

    private final TieContextExt tieContext;

    /**当前步骤考勤项目实例*/
    private final Map<Long, AttItemInstanceExt> curStageInstanceMap;

    /**当前核算链考勤项目实例*/
    private final Map<Long, AttItemInstanceExt> curChainInstanceMap;

    /**原始时间段*/
    private final Object rawTimeBucket;

    public AfterExecAttendanceParam(TieContextExt tieContext, Map<Long, AttItemInstanceExt> curStageInstanceMap,
                                    Map<Long, AttItemInstanceExt> curChainInstanceMap, Object rawTimeBucket) {
        this.tieContext = tieContext;
        this.curStageInstanceMap = curStageInstanceMap;
        this.curChainInstanceMap = curChainInstanceMap;
        this.rawTimeBucket = rawTimeBucket;
    }

    public TieContextExt getTieContext() {
        return tieContext;
    }

    public Map<Long, AttItemInstanceExt> getCurStageInstanceMap() {
        return curStageInstanceMap;
    }

    public Map<Long, AttItemInstanceExt> getCurChainInstanceMap() {
        return curChainInstanceMap;
    }

    public Object getRawTimeBucket() {
        return rawTimeBucket;
    }
}
