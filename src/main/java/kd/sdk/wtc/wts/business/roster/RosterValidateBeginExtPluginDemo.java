/*
 * Puts VALIDATETYPE_DATA_PERM ("2") under WTC_ROSTER_IGNORE_VALIDATE_TYPES in the event's
 * parameter map, replacing any value already stored under that key.
 */
package kd.sdk.wtc.wts.business.roster;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/**
 * @desc: 排班校验前置插件示例
 */
public class RosterValidateBeginExtPluginDemo implements RosterValidateBeginExtPlugin {

    private static final Log LOG = LogFactory.getLog(RosterValidateBeginExtPluginDemo.class);

    /**
     *  忽略出勤数据权限校验
     */
    @Override
    public void beforeValidate(OnRosterBeforeValidateEvent event) {
        event.getParamMap().put(WTC_ROSTER_IGNORE_VALIDATE_TYPES, VALIDATETYPE_DATA_PERM);
    }
}
