/*
 * Wraps calls to the trip service ITripSdkService, reached through
 * HRMServiceHelper.invokeBizService with cloud "wtc" and app "wtam". Each method returns an empty
 * list for empty input or a null service result. Otherwise it casts the returned object to the
 * expected list type without checking it. Rule queries have their required fields checked before
 * the remote call. Bill validation and apply-time calls pass the dynamic objects straight through.
 */
package kd.sdk.wtc.wtam.business.tp;

import java.util.Collections;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.util.CollectionUtils;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.annotation.SdkService;
import kd.sdk.wtc.wtam.business.tp.validate.TpBillValidateResp;
import kd.sdk.wtc.wtbs.business.bill.BillUnifyResult;
import kd.sdk.wtc.wtp.business.tripplan.TripPlanRuleQuery;
import kd.sdk.wtc.wtp.business.tripplan.TripPlanRuleResp;

/**
 * 出差管理业务api帮助类
 */
@SdkService(name = "出差管理查询服务")
public class WtamHelper {
    // 出差服务名
    public static final String TRIP_SDK_SERVICE = "ITripSdkService";
    // 出差方案规则查询方法
    public static final String TRIP_PLAN_RULE_QUERY = "queryTripPlanRule";
    // 出差单据校验方法
    public static final String TRIP_BILL_VALIDATE = "validateTpDy";
    /**
     * Unlike the other method names, this one is private and used only by getTripApplyTime.
     */
    private static final String TRIP_BILL_APPLY_TIME = "getTripApplyTime";

    /**
     * 基础查询方法
     *
     * @param queries 出差方案规则查询条件对象list
     * @return 出差方案规则查询结果list
     */
    public List<TripPlanRuleResp> getTripRuleInfo(List<TripPlanRuleQuery> queries) {
        // Null or empty input returns at once, without calling the remote service.
        if (CollectionUtils.isEmpty(queries)) {
            return Collections.emptyList();
        }
        // 1. 校验查询条件
        validateParams(queries);
        // 2. 调用wtam的出差服务
        Object result = HRMServiceHelper.invokeBizService("wtc", "wtam", TRIP_SDK_SERVICE, TRIP_PLAN_RULE_QUERY, new Object[]{queries});
        // 3. 返回结果
        if (result == null) {
            return Collections.emptyList();
        }
        // Unchecked cast: a result of another type fails only when an element is read as
        // TripPlanRuleResp.
        return (List<TripPlanRuleResp>) result;
    }

    /**
     * 校验查询条件的必填属性（考勤档案BoId、查询日期），为空时抛出异常
     *
     * @param tripPlanRuleParams 查询条件
     */
    private void validateParams(List<TripPlanRuleQuery> tripPlanRuleParams) {
        for (TripPlanRuleQuery tripPlanRuleParam : tripPlanRuleParams) {
            // A null query, an attendance file BoId of 0, or a null query date each count as
            // missing; the person and other fields are not checked.
            if (tripPlanRuleParam == null || tripPlanRuleParam.getAttFileBoId() == 0L || tripPlanRuleParam.getQueryDate() == null) {
                throw new KDBizException(ResManager.loadKDString("必填属性为空。", "WTPHelper_01", "sdk-wtc"));
            }
        }
    }

    /**
     * 调用wtam的出差单据校验服务
     *
     * @param tpBillDys 出差单据动态对象
     * @param appId     执行的应用
     * @return 返回校验的结果
     */
    public static List<TpBillValidateResp> validateTpBills(List<DynamicObject> tpBillDys, String appId) {
        if (CollectionUtils.isEmpty(tpBillDys)) {
            return Collections.emptyList();
        }
        /*
        未传应用时默认使用wtam
         */
        if (HRStringUtils.isEmpty(appId)) {
            // A null or empty appId falls back to "wtam" before the call.
            appId = "wtam";
        }
        // The bills and the resolved appId are passed as two separate service arguments.
        Object result = HRMServiceHelper.invokeBizService("wtc", "wtam", TRIP_SDK_SERVICE, TRIP_BILL_VALIDATE, new Object[]{tpBillDys, appId});
        if (result == null) {
            return Collections.emptyList();
        }
        return (List<TpBillValidateResp>) result;
    }

    /**
     * 调用wtam的出差申请时长计算服务
     *
     * @param tpBillDys 出差单据动态对象
     * @return 返回申请时长的计算结果
     */
    public static List<BillUnifyResult> getTripApplyTime(List<DynamicObject> tpBillDys) {
        if (CollectionUtils.isEmpty(tpBillDys)) {
            return Collections.emptyList();
        }
        // No field checks are made here; the bills go to the service as given.
        Object result = HRMServiceHelper.invokeBizService("wtc", "wtam", TRIP_SDK_SERVICE, TRIP_BILL_APPLY_TIME, new Object[]{tpBillDys});
        if (result == null) {
            return Collections.emptyList();
        }
        return (List<BillUnifyResult>) result;
    }
}
