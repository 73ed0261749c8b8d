/*
 * Which date the cloud-region extraction queries attendance data by; chosen by
 * PayAttDataInfoExtPlugin.beforeQTQueryPayAttDataInfo.
 */
package kd.sdk.wtc.wtis.business.attdata.enums;

/**
 * 云区域抽取考勤数据时查询的日期
 */
public enum QTPushAttDataInfoEnumExt {
    /**
     * 按应出勤日期查询
     */
    DUE_DAY,
    /**
     * 按归属日期查询
     */
    VEST_DAY
}
