/*
 * Extension hook that lets a plugin choose the attendance date a bill belongs to.
 */
package kd.sdk.wtc.wtbs.business.bill.dutydate;

import kd.sdk.annotation.SdkPlugin;

/**
 * 单据归属考勤日期扩展接口
 */
@SdkPlugin(name = "单据归属考勤日期扩展接口")
public interface BillDutyDateExtPlugin {

    /**
     * 匹配单据归属考勤日期
     *
     * @param onMatchBillDutyDateEvent 单据归属考勤日期事件
     */
    void onMatchBillDutyDate(OnMatchBillDutyDateEvent onMatchBillDutyDateEvent);
}
