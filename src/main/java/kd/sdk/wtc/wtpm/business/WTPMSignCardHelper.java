/*
 * Validates card-match task parameters and forwards them, along with attendance plan and rule
 * queries, to remote services of the wtc cloud's wtpm app through
 * HRMServiceHelper.invokeBizService. executeCardMatchTask forwards the parameter without any
 * checks. executeCustomCardMatchTask first runs checkTaskParam and wraps a validation message, the
 * remote result or any exception in an ApiResult. getSignCODRespDemo rejects incomplete queries
 * through validateParams before it calls the plan service, and it turns a null reply into an empty
 * list.
 */
package kd.sdk.wtc.wtpm.business;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.api.ApiResult;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.service.KDDateUtils;
import kd.bos.util.CollectionUtils;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.hr.hbp.common.util.HRCollUtil;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.annotation.SdkService;
import kd.sdk.wtc.wtp.business.adplan.AdPlanRuleQuery;
import kd.sdk.wtc.wtp.business.adplan.AdPlanRuleResp;
import kd.sdk.wtc.wtpm.business.cardmatch.CardMatchTaskParam;
import kd.sdk.wtc.wtpm.constants.SignCardKDString;

/**
 * description: 打卡管理助手类
 *
 */
@SdkService(name = "打卡管理服务")
public class WTPMSignCardHelper {

    private static final Log LOG = LogFactory.getLog(WTPMSignCardHelper.class);

    /**
     * Both match-task entry points use this service name and method name, so they reach the same
     * remote method.
     */
    private static final String SIGN_CARD_SERVICE = "ISignCardService";
    private static final String EXECUTE_CARD_MATCH_TASK = "executeCardMatchTask";

    public static final String SIGN_SDK_SERVICE = "IAdPlanService";
    public static final String SIGN_PLAN_RULE_AND_QUERY = "getAdPlanAndRule";

    /**
     * 根据匹配参数执行匹配任务
     */
    public static void executeCardMatchTask(CardMatchTaskParam cardMatchTaskParam) {
        // The remote return value is discarded here. Use executeCustomCardMatchTask when the
        // caller needs the task id.
        HRMServiceHelper.invokeBizService("wtc", "wtpm", SIGN_CARD_SERVICE,
                EXECUTE_CARD_MATCH_TASK, new Object[]{cardMatchTaskParam});
    }

    /**
     * 根据参数完成自定义对象的打卡匹配任务
     * 比原始接口多了参数校验。
     */
    public static ApiResult executeCustomCardMatchTask(CardMatchTaskParam cardMatchTaskParam) {
        Object taskId;
        try {
            // Validation runs first so that an invalid parameter never reaches the remote service.
            // A null parameter makes checkTaskParam throw, and the catch below turns that into
            // ApiResult.ex.
            String errMsg = checkTaskParam(cardMatchTaskParam);
            if (HRStringUtils.isNotEmpty(errMsg)) {
                return ApiResult.fail(errMsg);
            }
            // The value returned by the remote call is treated as the task id and returned inside
            // ApiResult.success.
            taskId = HRMServiceHelper.invokeBizService("wtc", "wtpm", SIGN_CARD_SERVICE,
                    EXECUTE_CARD_MATCH_TASK, new Object[]{cardMatchTaskParam});
        } catch (Exception exception) {
            // Any failure, whether from validation or from the remote call, is logged and returned
            // as an exception result rather than rethrown.
            LOG.warn("WTPMSignCardHelper.executeCustomCardMatchTask error", exception);
            return ApiResult.ex(exception);
        }
        return ApiResult.success(taskId);
    }

    /**
     * 校验参数的合法性
     */
    private static String checkTaskParam(CardMatchTaskParam param) {
        // The checks run in a fixed order, and the first one that fails returns its localized
        // message; null means every check passed. The null checks must come before the date
        // comparison, which would otherwise throw on a missing date.
        if (null == param.getStartDate()) {
            return SignCardKDString.startDateNullTips();
        }
        if (null == param.getEndDate()) {
            return SignCardKDString.endDateNullTips();
        }
        if (HRCollUtil.isEmpty(param.getAttFileBoIds())) {
            return SignCardKDString.attFileNullTips();
        }
        if (param.getStartDate().after(param.getEndDate())) {
            return SignCardKDString.startDateIllegalTips();
        }
        // A description of 200 characters passes and one of 201 fails. A null or empty description
        // skips this check.
        if (HRStringUtils.isNotEmpty(param.getTaskDesc()) && param.getTaskDesc().length() > 200) {
            return SignCardKDString.descLengthTips();
        }
        // The end date and today are both calendar days in the system time zone. An end date of today
        // passes, one of tomorrow fails, and the message names today's date.
        LocalDate endDateLocal = param.getEndDate().toInstant().atZone(KDDateUtils.getSysTimeZone().toZoneId()).toLocalDate();
        LocalDate todayLocal = LocalDate.now(KDDateUtils.getSysTimeZone().toZoneId());
        if (endDateLocal.isAfter(todayLocal)) {
            return SignCardKDString.endDateIllegalTips(todayLocal.toString());
        }
        if (HRStringUtils.isNotEmpty(param.getTaskType())) {
            try {
                // Only whether the value parses is checked: "12" passes, "abc" fails, and a null
                // or empty task type skips the check.
                Integer.parseInt(param.getTaskType());
            } catch (Exception exception) {
                LOG.warn("WTPMSignCardHelper.executeCustomCardMatchTask getTaskType error", exception);
                return SignCardKDString.taskTypeTips();
            }
        }
        return null;
    }

    /**
     * 根据档案和日期查询方案及规则
     *
     * @param queries 入参
     * @return 方案及规则
     */
    public List<AdPlanRuleResp> getSignCODRespDemo(List<AdPlanRuleQuery> queries) {
        // 空参直接返回空数据
        if (CollectionUtils.isEmpty(queries)) {
            return Collections.emptyList();
        }
        // Throws KDBizException on the first incomplete query, so the remote service is only
        // called when every query is complete.
        validateParams(queries);
        Object invokeResult = HRMServiceHelper.invokeBizService("wtc", "wtpm", SIGN_SDK_SERVICE,
                SIGN_PLAN_RULE_AND_QUERY, new Object[]{queries});
        // A null remote reply becomes an empty list, so callers never receive null.
        if (invokeResult == null) {
            return Collections.emptyList();
        }
        // Unchecked cast: the reply is taken to be a list of AdPlanRuleResp.
        return (List<AdPlanRuleResp>) invokeResult;
    }

    /**
     * 参数封装成功后，也判断参数是否正确
     *
     * @param adPlanRuleQueryParams 入参AttFileBoId, AdDate必填
     */
    private void validateParams(List<AdPlanRuleQuery> adPlanRuleQueryParams) {
        // A null element, an attFileBoId of 0 or a null adDate all count as a missing required
        // attribute, and one bad element rejects the whole list.
        for (AdPlanRuleQuery adPlanRuleQueryParam : adPlanRuleQueryParams) {
            if (adPlanRuleQueryParam == null
                    || adPlanRuleQueryParam.getAttFileBoId() == 0
                    || adPlanRuleQueryParam.getAdDate() == null) {
                throw new KDBizException(
                        ResManager.loadKDString("“必填属性”为空。", "WTPMSignCardHelper_01", "sdk-wtc"));
            }
        }
    }

}
