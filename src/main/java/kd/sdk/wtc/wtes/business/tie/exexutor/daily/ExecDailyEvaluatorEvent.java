/*
 * Given to TieAttDailyEvaluatorExtPlugin for a custom daily evaluation step: the context, the chain's
 * item instances keyed by attendance item id, and the list of instances the plugin hands back (empty
 * until set).
 */
package kd.sdk.wtc.wtes.business.tie.exexutor.daily;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.sdk.annotation.SdkPublic;
import kd.sdk.wtc.wtes.business.tie.core.chain.TieContextExt;
import kd.sdk.wtc.wtes.business.tie.model.attitem.AttItemInstanceExt;

/**
 * 自定义日核算事件
 */
@SdkPublic
public class ExecDailyEvaluatorEvent {

    private final TieContextExt tieContext;

    /**当前核算链考勤项目实例*/
    private final Map<Long, AttItemInstanceExt> curChainInstanceMap;

    /**扩展输出的考勤项目实例*/
    private List<AttItemInstanceExt> tieDataNodeExtList = new ArrayList<>();

    public ExecDailyEvaluatorEvent(TieContextExt tieContext, Map<Long, AttItemInstanceExt> curChainInstanceMap) {
        this.tieContext = tieContext;
        this.curChainInstanceMap = curChainInstanceMap;
    }

    public TieContextExt getTieContext() {
        return tieContext;
    }

    public Map<Long, AttItemInstanceExt> getCurChainInstanceMap() {
        return curChainInstanceMap;
    }

    public List<AttItemInstanceExt> getTieDataNodeExtList() {
        return tieDataNodeExtList;
    }

    public void setTieDataNodeExtList(List<AttItemInstanceExt> tieDataNodeExtList) {
        this.tieDataNodeExtList = tieDataNodeExtList;
    }
}
