package kd.sdk.wtc.wtes.business.tie.core.chain;

import java.time.LocalDate;
import java.util.List;

import kd.sdk.annotation.SdkPublic;
import kd.sdk.wtc.wtes.business.tie.model.attenperson.AttendPersonExt;
import kd.sdk.wtc.wtes.business.tie.model.attfile.AttFileExt;
import kd.sdk.wtc.wtes.business.tie.model.attitem.AttItemSpecExt;
import kd.sdk.wtc.wtes.business.tie.model.card.LogicCardExt;
import kd.sdk.wtc.wtes.business.tie.model.roster.RosterExt;

/**
 * 获取唯一业务实体对象接口
 *
 */
@SdkPublic
public interface TieContentPersistentExt {

    /**
     * 获取考勤项目实体
     *
     * param 考勤项目id，计算日期date
     * return 考勤项目扩展实体
     */
    AttItemSpecExt getAttItemSpecExt(Long attItemId, LocalDate date);

    /**
     * 获取考勤人员班次排班
     *
     * param 考勤任务人员id，计算日期date
     * return 考勤人员班次排班扩展实体
     */
    RosterExt getRosterExt(long personId, LocalDate date);

    /**
     * 获取自定义参数
     * @return object
     */
    Object getExtInitData();

    /**
     * 获取考勤人员扩展
     *
     * @param attPersonId 考勤任务人员
     * @param date        计算日期
     * @return 考勤人员
     */
    AttendPersonExt getAttendPersonByAttPersonIdAndDate(long attPersonId, LocalDate date);

    /**
     * 获取考勤档案
     *
     * @param attPersonId 考勤任务人员
     * @param date        计算日期
     * @return 考勤档案扩展
     */
    AttFileExt getAttFileByAttPersonIdAndDate(long attPersonId, LocalDate date);

    /**
     * 获取计算日期上的逻辑卡
     *
     * param personId 人员ID
     * param date     计算日期
     * return 返回逻辑卡扩展实体
     */
    List<LogicCardExt> getLogicCardByPersonIdAndDate(long personId, LocalDate date);

}
