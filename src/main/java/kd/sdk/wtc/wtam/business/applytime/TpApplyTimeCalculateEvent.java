/*
 * Event given to TpApplyTimeCalculateExtPlugin, holding the apply-time result the plug-in may
 * change in place.
 */
package kd.sdk.wtc.wtam.business.applytime;

import kd.sdk.annotation.SdkPublic;
import kd.sdk.wtc.wtam.business.applytime.bean.TpApplyTimeCalculateResult;

@SdkPublic
public class TpApplyTimeCalculateEvent {

    private final TpApplyTimeCalculateResult result;

    public TpApplyTimeCalculateEvent(TpApplyTimeCalculateResult result) {
        this.result = result;
    }

    public TpApplyTimeCalculateResult getResult() {
        return result;
    }
}
