/*
 * Mutable holder of the inputs and outputs of a roster validation call: the rows to check, the
 * operation type, a log id, the original and already existing roster rows, the new shift per
 * person and date, a result map and a free parameter map. It only stores what the setters give it
 * and hands the same references back, with no copies or checks. Changes made to returned
 * collections are therefore shared with everyone holding the event.
 */
package kd.sdk.wtc.wts.business.roster;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.annotation.SdkPublic;

/**
 * 排班校验事件参数
 */
@SdkPublic
public class OnRosterValidatorEvent {
    /**
     * 待校验的数据
     */
    private Collection<DynamicObject> dynamicObjectList;
    /**
     * 操作类型
     */
    private String operateType;
    /**
     * 日志id
     */
    private long rosterLogId;
    /**
     * 原排班数据
     */
    private List<DynamicObject> originalRosterData;
    /**
     * 表中已有的某个人指定时间区间的排班数据
     */
    private DynamicObject[] alreadyExistPersonRosterData;
    /**
     * <fileBoId, Map<date, newShiftVid>>
     */
    private Map<Long, Map<String, Long>> fileAndRosterDateWithShiftVid;
    /**
     * 主数据校验结果，第一层key：人员档案id，第二层key：失败日志
     */
    private Map<Long, Map<String, String>> result;

    /**
     * 预留自定义字段
     */
    private Map<String, Object> paramMap;

    public Collection<DynamicObject> getDynamicObjectList() {
        return dynamicObjectList;
    }

    public void setDynamicObjectList(Collection<DynamicObject> dynamicObjectList) {
        this.dynamicObjectList = dynamicObjectList;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    /**
     * rosterLogId is a primitive long, so it reads 0 until set; every other field reads null until
     * set.
     */
    public long getRosterLogId() {
        return rosterLogId;
    }

    public void setRosterLogId(long rosterLogId) {
        this.rosterLogId = rosterLogId;
    }

    public Map<String, Object> getParamMap() {
        return paramMap;
    }

    public void setParamMap(Map<String, Object> paramMap) {
        this.paramMap = paramMap;
    }

    public List<DynamicObject> getOriginalRosterData() {
        return originalRosterData;
    }

    public void setOriginalRosterData(List<DynamicObject> originalRosterData) {
        this.originalRosterData = originalRosterData;
    }

    public DynamicObject[] getAlreadyExistPersonRosterData() {
        return alreadyExistPersonRosterData;
    }

    public void setAlreadyExistPersonRosterData(DynamicObject[] alreadyExistPersonRosterData) {
        this.alreadyExistPersonRosterData = alreadyExistPersonRosterData;
    }

    /**
     * The outer key is the attendance file id, the inner key a date string and the value the new
     * shift version id, e.g. file 1001 mapped to a date key mapped to shift vid 2002.
     */
    public Map<Long, Map<String, Long>> getFileAndRosterDateWithShiftVid() {
        return fileAndRosterDateWithShiftVid;
    }

    public void setFileAndRosterDateWithShiftVid(Map<Long, Map<String, Long>> fileAndRosterDateWithShiftVid) {
        this.fileAndRosterDateWithShiftVid = fileAndRosterDateWithShiftVid;
    }

    /**
     * The outer key is the attendance file id, and the inner map holds that person's failure log
     * entries as strings.
     */
    public Map<Long, Map<String, String>> getResult() {
        return result;
    }

    public void setResult(Map<Long, Map<String, String>> result) {
        this.result = result;
    }
}
