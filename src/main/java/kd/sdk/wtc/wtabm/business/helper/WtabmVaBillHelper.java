/*
 * Serves as a deprecated static entry point for leave bill queries. getVaBillsWithTime forwards
 * its parameter object to the IVaApplyBillService remote method and casts the reply to a list of
 * VaBillDto. getVaPlanAndRule only delegates to WTABMHelper.
 */
package kd.sdk.wtc.wtabm.business.helper;

import java.util.List;
import java.util.Set;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.sdk.annotation.SdkService;
import kd.sdk.wtc.wtabm.business.helper.vaplan.VaPlanRuleQuery;
import kd.sdk.wtc.wtabm.business.helper.vaplan.VaPlanRuleResp;

/**
 * 假单查询服务
 */
@SdkService(name = "假单查询服务")
@Deprecated
public class WtabmVaBillHelper {

    private static final Log LOG = LogFactory.getLog(WtabmVaBillHelper.class);
    private static final String VAAPPLY_BILL_SERVICE = "IVaApplyBillService";
    private static final String GET_VA_BILLS_WITH_TIME = "getVaBillsWithTime";
    private static final String VAPLANSERVICE = "IVaPlanService";
    private static final String VAPLANSERVICEMETHOD = "getVaPlanAndRule";


    /**
     * 查询员工关联休假的申请单（带具体时间）
     *
     * @param vaQueryParam 查询请假数据的参数
     * @return List&lt;VaBillDto>  请假单据数据
     */
    public static List<VaBillDto> getVaBillsWithTime(VaBillsWithTimeInfoParam vaQueryParam) {

        // Logs at info level, whereas WTABMHelper logs its queries at debug.
        LOG.info("getVaBillsWithTime查询开始.vaQueryParam:{}", vaQueryParam);

        // The parameter goes to the service unchanged and no empty-list default is applied, so the
        // caller receives whatever the service returns, null included.
        return (List<VaBillDto>) HRMServiceHelper.invokeBizService("wtc", "wtabm", VAAPPLY_BILL_SERVICE, GET_VA_BILLS_WITH_TIME,
                new Object[]{vaQueryParam});
    }

    /**
     * 获取员工考勤档案在指定日期有效的休假方案合并规则
     * @deprecated
     * @see WTABMHelper#getVaPlanAndRule(Set)
     * @param vaPlanRuleParams 员工假期方案合并规则查询参数 {@link VaPlanRuleQuery}
     * @return 合并后的各个员工的合并方案{@link VaPlanRuleResp}
     */
    @Deprecated
    public static List<VaPlanRuleResp> getVaPlanAndRule(Set<VaPlanRuleQuery> vaPlanRuleParams) {
        // Pure delegation, so WTABMHelper's parameter checks and empty-input handling apply
        // unchanged.
        return WTABMHelper.getVaPlanAndRule(vaPlanRuleParams);
    }

}
