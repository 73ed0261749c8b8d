/*
 * Plugin hook for the apply-time calculation of a business trip approval bill. It overwrites the
 * calculation result with fixed values of 0.8 days and 0.5 hours, whatever the bill contains.
 */
package kd.sdk.wtc.wtam.business.applytime.demo;

import java.math.BigDecimal;

import kd.sdk.wtc.wtam.business.applytime.TpApplyTimeCalculateEvent;
import kd.sdk.wtc.wtam.business.applytime.TpApplyTimeCalculateExtPlugin;
import kd.sdk.wtc.wtam.business.applytime.bean.TpApplyTimeCalculateResult;

/**
 * <h1>出差审批单申请时长计算公开示例</h1>
 * <ul>
 *     <li>提供用户在做出差审批单申请时长计算时的示例，客户可以使用里面的api来自定义计算申请时长结果</li>
 * </ul>
 *
 */
public class TpApplyTimeCalculateSimpleDemo implements TpApplyTimeCalculateExtPlugin  {

    @Override
    public void onCalculateApplyTime(TpApplyTimeCalculateEvent event) {
        // 客户可以通过event来获取当前的申请时长计算结果对象
        TpApplyTimeCalculateResult result = event.getResult();
        // 天和小时的申请时长需要客户自己计算后设置
        result.setValDay(new BigDecimal("0.8"));
        // The day and hour values are set separately, and nothing here keeps them consistent with
        // each other.
        result.setValHour(new BigDecimal("0.5"));
    }
}
