/*
 * Event handed to OtDutyDateExtPlugin: the overtime entries whose duty date is being matched.
 */
package kd.sdk.wtc.wtom;

import java.util.List;

import kd.sdk.annotation.SdkPublic;

/**
 * 加班归属日期匹配事件
 */
@SdkPublic
public class OnMatchOtDutyDateEvent {

    private final List<OtDutyDateParam> otDutyDateParams;

    public OnMatchOtDutyDateEvent(List<OtDutyDateParam> otDutyDateParams) {
        this.otDutyDateParams = otDutyDateParams;
    }

    public List<OtDutyDateParam> getOtDutyDateParams() {
        return otDutyDateParams;
    }
}
