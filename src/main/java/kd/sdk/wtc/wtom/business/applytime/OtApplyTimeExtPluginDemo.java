/*
 * Demo extension that ignores the calculated context and forces every overtime application
 * duration to 46800 seconds, that is 13 hours.
 */
package kd.sdk.wtc.wtom.business.applytime;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/**
 *
 * 加班时长计算扩展点, 加班时长上下文@see <code>OnCalOtApplyTimeEvent</code>
 */
public class OtApplyTimeExtPluginDemo implements OtApplyTimeExtPlugin {

    private static final Log LOGGER = LogFactory.getLog(OtApplyTimeExtPluginDemo.class);

    @Override
    public void onSetOtApplyTimeEvent(OnCalOtApplyTimeEvent onCalOtApplyTimeEvent) {
        // 演示：将加班时长固定为46800秒
        onCalOtApplyTimeEvent.setApplyTimeInSec(46800);
    }

}
