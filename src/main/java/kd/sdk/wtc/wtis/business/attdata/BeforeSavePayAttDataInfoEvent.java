/*
 * Event handed to PayAttDataInfoExtPlugin before attendance data is saved; the records are stored
 * as given and plugins change them in place.
 */
package kd.sdk.wtc.wtis.business.attdata;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.annotation.SdkPublic;

/**
 * 考勤数据保存前事件
 */
@SdkPublic
public class BeforeSavePayAttDataInfoEvent {

    private final List<DynamicObject> payAttDataInfoList;

    /**
     * @param payAttDataInfoList 待保存的考勤数据
     */
    public BeforeSavePayAttDataInfoEvent(List<DynamicObject> payAttDataInfoList) {
        this.payAttDataInfoList = payAttDataInfoList;
    }

    public List<DynamicObject> getPayAttDataInfoList() {
        return payAttDataInfoList;
    }
}
