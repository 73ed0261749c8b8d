/*
 * Event handed to PayAttDataInfoExtPlugin for one attendance record: plugins add one value per
 * extra field to restOneData, in the order of beforePayAttDataInfoAddExtField.
 */
package kd.sdk.wtc.wtis.business.attdata;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.annotation.SdkPublic;

/**
 * 设置新增字段值事件
 */
@SdkPublic
public class DoSetExtFieldEvent {

    private final DynamicObject payAttDataInfo;

    /**
     * 新增字段的值，初始为空
     */
    private final List<Object> restOneData = new ArrayList<>();

    /**
     * @param payAttDataInfo 考勤数据
     */
    public DoSetExtFieldEvent(DynamicObject payAttDataInfo) {
        this.payAttDataInfo = payAttDataInfo;
    }

    public DynamicObject getPayAttDataInfo() {
        return payAttDataInfo;
    }

    public List<Object> getRestOneData() {
        return restOneData;
    }
}
