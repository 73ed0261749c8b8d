/*
 * Event handed to RosterAfterGenDataExtPlugin once roster data is generated: the operation type,
 * the attendance file ids and the generated rows, stored as given; plugins change rows in place.
 */
package kd.sdk.wtc.wts.business.roster;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.annotation.SdkPublic;

/**
 * 排班数据生成之后事件
 */
@SdkPublic
public class OnRosterAfterGenDataEvent {

    private final String operateType;
    private final List<Long> attFileBoIds;
    private final List<DynamicObject> rosterDataDys;

    /**
     * @param operateType   操作类型
     * @param attFileBoIds  考勤档案id
     * @param rosterDataDys 生成的排班数据
     */
    public OnRosterAfterGenDataEvent(String operateType, List<Long> attFileBoIds, List<DynamicObject> rosterDataDys) {
        this.operateType = operateType;
        this.attFileBoIds = attFileBoIds;
        this.rosterDataDys = rosterDataDys;
    }

    public String getOperateType() {
        return operateType;
    }

    public List<Long> getAttFileBoIds() {
        return attFileBoIds;
    }

    public List<DynamicObject> getRosterDataDys() {
        return rosterDataDys;
    }
}
