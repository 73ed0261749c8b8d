/*
 * A shift's middle rule, held by ShiftDto; no members are read here.
 */
package kd.sdk.wtc.wtbs.common.dto.shift;

import java.io.Serializable;

/**
 * 班次中间规则
 */
public class ShiftMiddleRuleDto implements Serializable {

    private static final long serialVersionUID = -2318774907715218904L;
}
