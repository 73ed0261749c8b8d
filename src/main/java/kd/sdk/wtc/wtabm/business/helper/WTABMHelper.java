/*
 * Provides static wrappers that forward leave queries to the wtc/wtabm business services through
 * HRMServiceHelper.invokeBizService and cast the reply. getVaPlanAndRule checks every rule query
 * before the remote call and throws on the first bad one. validateVaBills fills in a default app
 * id when none is given. All three methods return an empty list for empty input without calling
 * any service.
 */
package kd.sdk.wtc.wtabm.business.helper;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.util.CollectionUtils;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.annotation.SdkPlugin;
import kd.sdk.wtc.wtabm.business.helper.validate.VaBillValidateResp;
import kd.sdk.wtc.wtabm.business.helper.vaplan.VaPlanRuleQuery;
import kd.sdk.wtc.wtabm.business.helper.vaplan.VaPlanRuleResp;
import kd.sdk.wtc.wtbs.business.bill.BillUnifyResult;

@SdkPlugin(name = "休假查询服务")
public class WTABMHelper {

    private static final Log LOG = LogFactory.getLog(WTABMHelper.class);
    /**
     * Service and method names used only by getVaPlanAndRule; the other methods name their service
     * inline.
     */
    private static final String VAPLANSERVICE = "IVaPlanService";
    private static final String VAPLANSERVICEMETHOD = "getVaPlanAndRule";


    /**
     * 获取员工考勤档案在指定日期有效的休假方案合并规则
     * @param vaPlanRuleParams 员工假期方案合并规则查询参数 {@link VaPlanRuleQuery}
     * @return 合并后的各个员工的合并方案{@link VaPlanRuleResp}
     */
    public static List<VaPlanRuleResp> getVaPlanAndRule(Set<VaPlanRuleQuery> vaPlanRuleParams) {
        // Logs the whole parameter set at debug level before validation, so rejected input still
        // shows in the log.
        LOG.debug("【查询考勤档案的休假方案规则】开始：vaPlanRuleParams:{}", vaPlanRuleParams);
        if(vaPlanRuleParams == null || vaPlanRuleParams.isEmpty()) {
            // Returns a new mutable empty list here, while the other methods return the immutable
            // Collections.emptyList.
            return new ArrayList<>(0);
        }
        //入参校验

        validateParams(vaPlanRuleParams);
        // The set is sent as an ArrayList copy. The reply is cast unchecked, so a wrong element
        // type only fails when the elements are used.
        List<VaPlanRuleResp> result = (List<VaPlanRuleResp>)HRMServiceHelper
                .invokeBizService("wtc", "wtabm", VAPLANSERVICE, VAPLANSERVICEMETHOD,
                        new Object[] {Lists.newArrayList(vaPlanRuleParams)});
        LOG.debug("【查询考勤档案的休假方案规则】结束：result:{}", result);
        return result;
    }

    /**
     * Rejects a null entry, an attFileBoId of 0, or a missing target date. A single bad entry
     * fails the whole batch with KDBizException before the service is called.
     */
    private static void validateParams(Set<VaPlanRuleQuery> vaPlanRuleParams) {
        for (VaPlanRuleQuery vaPlanRuleParam : vaPlanRuleParams) {
            if (vaPlanRuleParam == null || vaPlanRuleParam.getAttFileBoId() == 0 || vaPlanRuleParam.getTargetDate() == null) {
                throw new KDBizException(ResManager.loadKDString("必填属性为空。", "WTPHelper_01", "sdk-wtc"));
            }
        }
    }


    /**
     * 提交前校验单据,出错返回错误单据与错误信息
     * @param appId 应用id 默认wtam
     * @param vaBillDys 请休单据集合
     * @return 出错的单据及错误信息，若返回为empty则为验证成功
     */
    public static List<VaBillValidateResp> validateVaBills(List<DynamicObject> vaBillDys, String appId) {
        if (CollectionUtils.isEmpty(vaBillDys)) {
            return Collections.emptyList();
        }

        if (HRStringUtils.isEmpty(appId)) {
            // An empty appId falls back to wtam before the call.
            appId = "wtam";
        }

        Object invokeResult = HRMServiceHelper.invokeBizService("wtc", "wtabm", "IVaSdkService", "validateVaDy",
                new Object[]{vaBillDys, appId});
        if (invokeResult == null)
            return Collections.emptyList();

        return (List<VaBillValidateResp>) invokeResult;
    }


    /**
     * 获得请休单总共几个假期，每个假期的时长多少
     * @param billDyns 请休单
     * @return 各请休单的假期时长结果
     */
    public static List<BillUnifyResult> getVaApplyTime(List<DynamicObject> billDyns) {
        if (CollectionUtils.isEmpty(billDyns)) {
            return Collections.emptyList();
        }
        // Unlike validateVaBills, a null reply from the service is passed back as is.
        return (List<BillUnifyResult>) HRMServiceHelper.invokeBizService("wtc", "wtabm", "IVaSdkService", "getVaApplyTime",
                new Object[]{billDyns});
    }
}
