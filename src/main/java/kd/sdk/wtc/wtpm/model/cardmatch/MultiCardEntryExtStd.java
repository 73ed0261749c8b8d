package kd.sdk.wtc.wtpm.model.cardmatch;

import java.time.LocalDate;
import java.time.LocalDateTime;

import kd.sdk.annotation.SdkPublic;

/**
 * @desc: 多组卡数据标准模型
 */
@SdkPublic
public interface MultiCardEntryExtStd {

    /**
     * 集团维度，考勤记录表分录id：自增且全局唯一
     */
    Long getSourceId();

    /**
     * 集团维度，物理设备点id，非必须，如打卡机、手机打卡
     */
    Long getDeviceId();

    /**
     * 集团维度，刷卡点标签：如进口和出口
     */
    String getAccessTag();

    /**
     * 集团维度，打卡类型：如A上班卡、B下班卡
     */
    String getPointTag();

    /**
     * 集团维度，签卡点描述
     */
    long getPointDescId();

    /**
     * 集团维度，刷卡点时区
     */
    Long getTimeZoneId();

    /**
     * 集团维度，生效刷卡点
     */
    LocalDateTime getEffectivePoint();

    /**
     * 集团维度，刷卡点
     */
    LocalDateTime getMustPointUtc();

    /**
     * 集团维度，刷卡点
     */
    LocalDateTime getMultiPointUtc();

    /**
     * 集团维度，刷卡点
     */
    LocalDateTime getMustPoint();

    /**
     * 集团维度，员工ID
     */
    Long getAttPersonId();

    /**
     * 官方维度，打卡归属日期
     */
    LocalDate getMatchDate();

    /**
     * 官方维度，签卡卡类型
     */
    long getSignCardId();

    /**
     * 官方维度，签卡原因
     */
    long getApplyReasonId();

    /**
     * 保留反预置字段1，默认null
     */
    String getPresetBiz1();

    /**
     * 保留反预置字段2，默认null
     */
    String getPresetBiz2();

}
