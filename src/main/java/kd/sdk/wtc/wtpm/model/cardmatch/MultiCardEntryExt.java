/*
 * Carries one card-punch entry as a plain mutable bean: record, device, person and tag ids, punch
 * times, the assigned attendance date, sign-card type and reason, two reserved strings and a
 * free-form extension map. Each field is read and written only through its own getter and setter.
 * There is no validation, defaulting or cross-field logic, so callers decide which fields are
 * filled. It implements MultiCardEntryExtStd, whose getters it has, and Serializable so
 * instances can go through Java serialization.
 */
package kd.sdk.wtc.wtpm.model.cardmatch;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Map;

import kd.sdk.annotation.SdkPublic;

/**
 * @desc: 多组卡数据标准模型
 */
@SdkPublic
public class MultiCardEntryExt implements Serializable, MultiCardEntryExtStd {

    /**
     * Fixed so that a serialized instance still deserializes after recompiling, as long as the
     * field layout stays compatible; change it only when that compatibility is meant to break.
     */
    private static final long serialVersionUID = -257773580612967511L;
    /**
     * 集团维度，考勤记录表分录id：自增且全局唯一
     */
    private Long sourceId;
    /**
     * 集团维度，物理设备点id，非必须，如打卡机、手机打卡
     */
    private Long deviceId;
    /**
     * 集团维度，刷卡点标签：如进口和出口
     */
    private String accessTag;
    /**
     * 集团维度，打卡类型：如A上班卡、B下班卡
     */
    private String pointTag;
    /**
     * 集团维度，签卡点描述
     */
    private long pointDescId;
    /**
     * 集团维度，刷卡点时区
     */
    private Long timeZoneId;
    /**
     * 集团维度，生效刷卡点
     */
    private LocalDateTime effectivePoint;
    /**
     * 集团维度，刷卡点
     */
    private LocalDateTime mustPointUtc;
    /**
     * 集团维度，刷卡点
     */
    private LocalDateTime multiPointUtc;
    /**
     * 集团维度，刷卡点
     */
    private LocalDateTime mustPoint;
    /**
     * 集团维度，员工ID
     */
    private Long attPersonId;
    /**
     * 官方维度，打卡归属日期
     */
    private LocalDate matchDate;
    /**
     * 官方维度，签卡卡类型
     */
    private long signCardId;
    /**
     * 官方维度，签卡原因
     */
    private long applyReasonId;
    /**
     * 保留反预置字段1，默认null
     */
    private String presetBiz1;
    /**
     * 保留反预置字段2，默认null
     */
    private String presetBiz2;


    /**
     * 第二次扩展预留字段，无需预置，但注意不能与标准属性重名<br>
     * 可自由增加字段，格式：Map<字段名称，字段值><br>
     */
    private Map<String, Object> extFieldMap;

    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public String getAccessTag() {
        return accessTag;
    }

    public void setAccessTag(String accessTag) {
        this.accessTag = accessTag;
    }

    public String getPointTag() {
        return pointTag;
    }

    public void setPointTag(String pointTag) {
        this.pointTag = pointTag;
    }

    /**
     * pointDescId, signCardId and applyReasonId are primitive long, so an unset value reads as 0
     * and never null, unlike the Long id fields, which stay null until set.
     */
    public long getPointDescId() {
        return pointDescId;
    }

    public void setPointDescId(long pointDescId) {
        this.pointDescId = pointDescId;
    }

    public Long getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(Long timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    /**
     * None of the four LocalDateTime fields holds a zone or offset; timeZoneId is the only zone
     * information this object keeps, and nothing here converts between them.
     */
    public LocalDateTime getEffectivePoint() {
        return effectivePoint;
    }

    public void setEffectivePoint(LocalDateTime effectivePoint) {
        this.effectivePoint = effectivePoint;
    }

    public LocalDateTime getMustPointUtc() {
        return mustPointUtc;
    }

    public void setMustPointUtc(LocalDateTime mustPointUtc) {
        this.mustPointUtc = mustPointUtc;
    }

    public LocalDateTime getMultiPointUtc() {
        return multiPointUtc;
    }

    public void setMultiPointUtc(LocalDateTime multiPointUtc) {
        this.multiPointUtc = multiPointUtc;
    }

    public LocalDateTime getMustPoint() {
        return mustPoint;
    }

    public void setMustPoint(LocalDateTime mustPoint) {
        this.mustPoint = mustPoint;
    }

    public Long getAttPersonId() {
        return attPersonId;
    }

    public void setAttPersonId(Long attPersonId) {
        this.attPersonId = attPersonId;
    }

    public LocalDate getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(LocalDate matchDate) {
        this.matchDate = matchDate;
    }

    public long getSignCardId() {
        return signCardId;
    }

    public void setSignCardId(long signCardId) {
        this.signCardId = signCardId;
    }

    public long getApplyReasonId() {
        return applyReasonId;
    }

    public void setApplyReasonId(long applyReasonId) {
        this.applyReasonId = applyReasonId;
    }

    public String getPresetBiz1() {
        return presetBiz1;
    }

    public void setPresetBiz1(String presetBiz1) {
        this.presetBiz1 = presetBiz1;
    }

    public String getPresetBiz2() {
        return presetBiz2;
    }

    public void setPresetBiz2(String presetBiz2) {
        this.presetBiz2 = presetBiz2;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made through the returned map are seen
     * by this object; it is null until set. For serialization to succeed, every value put in it
     * must also be serializable.
     */
    public Map<String, Object> getExtFieldMap() {
        return extFieldMap;
    }

    public void setExtFieldMap(Map<String, Object> extFieldMap) {
        this.extFieldMap = extFieldMap;
    }
}
