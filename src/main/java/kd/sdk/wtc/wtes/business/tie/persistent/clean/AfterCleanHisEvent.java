/*
 * Given to TieCleanHisDataExtPlugin.afterCleanHisDataV2 after historical results are cleaned: per
 * attendance file BOID, the business date range (start, end) actually cleaned.
 */
package kd.sdk.wtc.wtes.business.tie.persistent.clean;

import java.time.LocalDate;
import java.util.Map;

import kd.bos.dataentity.Tuple;
import kd.sdk.annotation.SdkPublic;

/**
 * 清理历史核算结果数据后事件
 */
@SdkPublic
public class AfterCleanHisEvent {

    /**考勤档案BOID -> 实际清理的业务日期范围*/
    private final Map<Long, Tuple<LocalDate, LocalDate>> realCalScope;

    public AfterCleanHisEvent(Map<Long, Tuple<LocalDate, LocalDate>> realCalScope) {
        this.realCalScope = realCalScope;
    }

    public Map<Long, Tuple<LocalDate, LocalDate>> getRealCalScope() {
        return realCalScope;
    }
}
