/*
 * Custom daily evaluation step that emits one attendance item instance on every call, for an item
 * looked up by a fixed id on the calculation date. The instance is valued at one day. Its seconds
 * figure comes from the shift's days-to-seconds conversion, so it follows the roster's shift for
 * that date. The one-element list is set on the event and logged as JSON.
 */
package kd.sdk.wtc.wtes.business.tie.exexutor.daily;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.List;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.sdk.wtc.wtes.business.tie.core.chain.TieContextExt;
import kd.sdk.wtc.wtes.business.tie.model.attitem.AttItemInstanceExt;
import kd.sdk.wtc.wtes.business.tie.model.attitem.AttItemSpecExt;
import kd.sdk.wtc.wtes.business.tie.model.roster.RosterExt;
import kd.sdk.wtc.wtes.business.tie.model.roster.ShiftSpecExt;

/**
 * 自定义日核算扩展样例
 *
 */
public class TieAttDailyEvaluatorExtPluginDemo implements TieAttDailyEvaluatorExtPlugin {

    private static final Log LOG = LogFactory.getLog(TieAttDailyEvaluatorExtPluginDemo.class);

    @Override
    public void doEvaluate(ExecDailyEvaluatorEvent evaluatorEvent) {
        evaluatorEvent.getCurChainInstanceMap();
        long bid = 1576185320372699136L;
        TieContextExt tieContext = evaluatorEvent.getTieContext();
        AttItemSpecExt attItemSpecExt = tieContext.getAttItemSpecExt(bid, tieContext.getCalculateDate());
        // Neither the roster nor its shift spec is checked for null, so a roster with a shift must
        // exist on the calculation date.
        RosterExt rosterExt = tieContext.getRosterExt(tieContext.getCalculateDate());
        ShiftSpecExt shiftSpec = rosterExt.getShiftSpec();
        // Builds the instance from zero, one, and one day converted to seconds by the shift spec,
        // so the last value changes with the length of that shift.
        AttItemInstanceExt instanceExt = new AttItemInstanceExt(attItemSpecExt, BigDecimal.ZERO, BigDecimal.ONE, shiftSpec.daysToSecondDecimal(BigDecimal.ONE));
        List<AttItemInstanceExt> tieDataNodeList = Lists.newArrayList(instanceExt);
        evaluatorEvent.setTieDataNodeExtList(tieDataNodeList);

        LOG.info("【核算步骤扩展】【自定义核算步骤】，出参：{}",
                JSON.toJSONString(tieDataNodeList));

    }
}
