/*
 * Thin client for the overtime service. Each method returns an empty list without a remote call
 * when its input is null or empty. Otherwise it passes the list to a named IOTSdkService operation
 * through HRMServiceHelper.invokeBizService under "wtc"/"wtom" and casts the returned object to
 * the declared list type. A null result also yields an empty list, so callers never receive null.
 * Per the Javadoc, results follow the order of the input.
 */
package kd.sdk.wtc.wtom.business;

import java.util.Collections;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.util.CollectionUtils;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.annotation.SdkService;
import kd.sdk.wtc.wtbs.business.bill.BillUnifyResult;
import kd.sdk.wtc.wtom.business.common.OtRuleQuery;
import kd.sdk.wtc.wtom.business.common.OtRuleResp;
import kd.sdk.wtc.wtom.business.common.OtStandardDutyDateQuery;
import kd.sdk.wtc.wtom.business.common.OtStandardDutyDateResp;
import kd.sdk.wtc.wtom.business.validate.OtBillValidateResult;

@SdkService(name = "加班管理查询服务")
public class WtomHelper {

    /**
     * 获取加班标准日期
     *
     * @param standardDutyDateParam 标准日期参数
     * @return List<OtStandardDutyDateResp> 按入参对应
     */
    public List<OtStandardDutyDateResp> getStandardDutyDate(List<OtStandardDutyDateQuery> standardDutyDateParam) {
        if (CollectionUtils.isEmpty(standardDutyDateParam)) {
            return Collections.emptyList();
        }

        // The cast below is unchecked, so if the service returns a different element type, the
        // error surfaces only when an element is read.
        Object invokeResult = HRMServiceHelper.invokeBizService("wtc", "wtom", "IOTSdkService",
                "fillOTDutyDateInfo", new Object[]{standardDutyDateParam});

        if (invokeResult == null) {
            return Collections.emptyList();
        }
        return (List<OtStandardDutyDateResp>) invokeResult;
    }

    /**
     * 获取加班规则信息
     *
     * @param otRuleQuery 加班规则相关入参
     * @return List<OtRuleResp> 按入参对应
     */
    public List<OtRuleResp> getOTRuleInfo(List<OtRuleQuery> otRuleQuery) {
        // OtCODServiceDemo groups the returned responses by getOtRuleQuery and looks them up with
        // the same query objects it passed here.
        if (CollectionUtils.isEmpty(otRuleQuery)) {
            return Collections.emptyList();
        }

        Object invokeResult = HRMServiceHelper.invokeBizService("wtc", "wtom", "IOTSdkService",
                "fillOTRuleInfo", new Object[]{otRuleQuery});

        if (invokeResult == null) {
            return Collections.emptyList();
        }

        return (List<OtRuleResp>) invokeResult;
    }

    /**
     * 校验加班单据
     * @param otBillDys 加班单集合
     * @param appId 调用方，为空时默认 wtam
     * @return 加班单校验结果
     */
    public List<OtBillValidateResult> validateOtBills(List<DynamicObject> otBillDys, String appId) {
        if (CollectionUtils.isEmpty(otBillDys)) {
            return Collections.emptyList();
        }
        // A null or empty appId is replaced by "wtam" before the call, so the service always
        // receives a caller id.
        if (HRStringUtils.isEmpty(appId)) {
            appId = "wtam";
        }
        Object invokeResult = HRMServiceHelper.invokeBizService("wtc", "wtom", "IOTSdkService",
                "validateOtDy", new Object[]{otBillDys, appId});
        if (invokeResult == null) {
            return Collections.emptyList();
        }
        return (List<OtBillValidateResult>) invokeResult;
    }

    /**
     * 加班时长查询服务
     * @param otBillDys 加班(查询)单集合
     * @return 加班时长集合
     */
    public static List<BillUnifyResult> getOtApplyTime(List<DynamicObject> otBillDys) {
        // This method is static like getOtTimeBucket, so no WtomHelper instance is needed, and an
        // empty input returns before any service call.
        if (CollectionUtils.isEmpty(otBillDys)) {
            return Collections.emptyList();
        }
        Object invokeResult = HRMServiceHelper.invokeBizService("wtc", "wtom",
                "IOTSdkService", "getOtApplyTime", new Object[]{otBillDys});
        if (invokeResult == null) {
            return Collections.emptyList();
        }
        return (List<BillUnifyResult>) invokeResult;
    }

    /**
     * 加班时间段查询服务
     * @param otBillDys 加班(查询)单集合
     * @return BillUnifyResult 时间段集合
     */
    public static List<BillUnifyResult> getOtTimeBucket(List<DynamicObject> otBillDys) {
        // Same flow as getOtApplyTime, but it calls the getOtTimeBucket operation instead; both
        // pass the bill objects unchanged.
        if (CollectionUtils.isEmpty(otBillDys)) {
            return Collections.emptyList();
        }
        Object invokeResult = HRMServiceHelper.invokeBizService("wtc", "wtom",
                "IOTSdkService", "getOtTimeBucket", new Object[]{otBillDys});
        if (invokeResult == null) {
            return Collections.emptyList();
        }
        return (List<BillUnifyResult>) invokeResult;
    }

}
