/*
 * After the attendance step, tops up one attendance item's computed duration to the next whole
 * hour. It finds the item by a fixed id among the current stage's instances and takes the
 * remainder of its seconds over 3600. If that remainder is non-zero, the missing seconds are
 * converted to days through the calculation day's shift spec. A new instance holding them becomes
 * the event's output list, and that list is then logged as JSON.
 */
package kd.sdk.wtc.wtes.business.tie.exexutor.att;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.Map;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.sdk.wtc.wtes.business.tie.core.chain.TieContextExt;
import kd.sdk.wtc.wtes.business.tie.model.attitem.AttItemInstanceExt;
import kd.sdk.wtc.wtes.business.tie.model.attitem.AttItemSpecExt;
import kd.sdk.wtc.wtes.business.tie.model.roster.RosterExt;
import kd.sdk.wtc.wtes.business.tie.model.roster.ShiftSpecExt;

/**
 * 【核算步骤扩展】【出勤】展示样例
 *
 */
public class TieExecAttendanceExtPluginDemo implements TieExecAttendanceExtPlugin {
    /**
     * 1小时 = 3600 秒
     */
    private final static BigDecimal ONE_HOUR_SECONDS = BigDecimal.valueOf(3600L);
    private final Log LOG = LogFactory.getLog(TieExecAttendanceExtPluginDemo.class);

    @Override
    public void afterExecAttendance(AfterExecAttendanceEvent event) {
        AfterExecAttendanceParam param = event.getParam();
        TieContextExt tieContextExt = param.getTieContext();
        Map<Long, AttItemInstanceExt> curStageInstances = param.getCurStageInstanceMap();
        param.getCurChainInstanceMap();
        param.getRawTimeBucket();
        Long bid = 1667665341460901888L;
        AttItemInstanceExt attItemInstanceExt = curStageInstances.get(bid);
        AttItemSpecExt attItemSpecExt = tieContextExt.getAttItemSpecExt(bid, tieContextExt.getCalculateDate());
        // Nothing is added unless the instance exists in this stage and its spec resolves for the
        // calculation date.
        if(attItemInstanceExt!=null && attItemSpecExt!=null){
            // 如果出勤计算结果为7:30，则可以再为其增加30分钟的正常出勤
            BigDecimal sumSecondDecimal = attItemInstanceExt.getSecondDecimal();
            // Example: 27000 seconds (7:30) leaves 1800, so 3600 minus 1800 gives 1800 seconds to
            // add, reaching 8 hours; exactly 28800 leaves zero and adds nothing.
            BigDecimal remainder = sumSecondDecimal.remainder(ONE_HOUR_SECONDS);
            if(remainder.compareTo(BigDecimal.ZERO)>0){
                // 如果余数还有值，则补足到整小时
                BigDecimal secondDecimal = ONE_HOUR_SECONDS.subtract(remainder);
                // No null check follows, so this branch needs a roster with a shift spec on the
                // calculation date.
                RosterExt rosterExt = tieContextExt.getRosterExt(tieContextExt.getCalculateDate());
                ShiftSpecExt shiftSpec = rosterExt.getShiftSpec();
                //【秒时长】转换为【天/日时长】
                BigDecimal dayDecimal = shiftSpec.secondsToDays(secondDecimal);
                AttItemInstanceExt instanceExt = new AttItemInstanceExt(attItemSpecExt, secondDecimal, dayDecimal, secondDecimal);
                event.setTieDataNodeExtList(Lists.newArrayList(instanceExt));
            }
        }

        // Logs whatever list the event holds, including the case where this plugin set nothing.
        LOG.info("【核算步骤扩展】【出勤】，出参：{}",
                JSON.toJSONString(event.getTieDataNodeExtList()));
    }



}
