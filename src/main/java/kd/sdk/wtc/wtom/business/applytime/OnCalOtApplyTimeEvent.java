/*
 * Event handed to OtApplyTimeExtPlugin: the calculated overtime application time in seconds,
 * which a plugin may replace.
 */
package kd.sdk.wtc.wtom.business.applytime;

import kd.sdk.annotation.SdkPublic;

/**
 * 加班时长计算事件
 */
@SdkPublic
public class OnCalOtApplyTimeEvent {

    /**
     * 加班时长（秒）
     */
    private int applyTimeInSec;

    public OnCalOtApplyTimeEvent(int applyTimeInSec) {
        this.applyTimeInSec = applyTimeInSec;
    }

    public int getApplyTimeInSec() {
        return applyTimeInSec;
    }

    public void setApplyTimeInSec(int applyTimeInSec) {
        this.applyTimeInSec = applyTimeInSec;
    }
}
