/*
 * Asks the wtp attendance-period service for the period bill check results of a batch of persons,
 * through HRMServiceHelper.invokeBizService.
 */
package kd.sdk.wtc.wtp.business.attperiod;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kd.bos.util.CollectionUtils;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.sdk.annotation.SdkService;

@SdkService(name = "人员考勤期间查询服务")
public class WTPPerAttPeriodHelper {

    /**
     * 批量获取人员考勤周期的单据校验结果
     *
     * @param personIds 人员id
     * @return 按人员id的校验结果；空参时为空，不调用服务
     */
    public static Map<Long, Object> getPeriodBillCheckResult(List<Long> personIds) {
        if (CollectionUtils.isEmpty(personIds)) {
            return Collections.emptyMap();
        }
        return (Map<Long, Object>) HRMServiceHelper.invokeBizService("wtc", "wtp", "IPerAttPeriodService",
                "getPeriodBillCheckResult", new Object[]{personIds});
    }
}
