/*
 * A shift's card-taking rule, held by ShiftDto; no members are read here.
 */
package kd.sdk.wtc.wtbs.common.dto.shift;

import java.io.Serializable;

/**
 * 班次取卡规则
 */
public class TakeCardRuleDto implements Serializable {

    private static final long serialVersionUID = 5526907193581644706L;
}
