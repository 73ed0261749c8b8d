/*
 * Extension hook called before roster validation; the default does nothing, and the constants name
 * paramMap keys and values that implementations can use.
 */
package kd.sdk.wtc.wts.business.roster;

import kd.sdk.annotation.SdkPlugin;

/**
 * @desc: 排班校验前置扩展接口
 */
@SdkPlugin(name = "排班校验前置扩展接口")
public interface RosterValidateBeginExtPlugin {

    String WTC_ROSTER_IGNORE_VALIDATE_TYPES = "wtc_roster_ignore_validate_types";
    String VALIDATETYPE_DATA_PERM = "2";

    String PAGE_ID = "pageId";
    /**
     * 排班校验扩展接口
     *
     * @param event
     */
    default void beforeValidate(OnRosterBeforeValidateEvent event) {
    }

}
