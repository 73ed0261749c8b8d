/*
 * The calculation context the host hands to evaluation-step plugins: the day being calculated, and
 * look-ups of attendance item specs and of the person's roster.
 */
package kd.sdk.wtc.wtes.business.tie.core.chain;

import java.time.LocalDate;

import kd.sdk.annotation.SdkPublic;
import kd.sdk.wtc.wtes.business.tie.model.attitem.AttItemSpecExt;
import kd.sdk.wtc.wtes.business.tie.model.roster.RosterExt;

/**
 * 考勤核算上下文扩展接口
 *
 */
@SdkPublic
public interface TieContextExt {

    /**
     * 获取计算日期
     */
    LocalDate getCalculateDate();

    /**
     * 获取考勤项目实体，无则返回null
     *
     * param 考勤项目id，计算日期date
     * return 考勤项目扩展实体
     */
    AttItemSpecExt getAttItemSpecExt(Long attItemId, LocalDate date);

    /**
     * 获取当前考勤人员在该日期的排班
     *
     * param 计算日期date
     * return 考勤人员班次排班扩展实体
     */
    RosterExt getRosterExt(LocalDate date);
}
