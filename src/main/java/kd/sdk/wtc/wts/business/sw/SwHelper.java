/*
 * Fetches shift-swap rule responses by passing the whole query list as one argument to the
 * fillSWRuleInfo method of the wts service, through HRMServiceHelper.
 */
package kd.sdk.wtc.wts.business.sw;

import java.util.Collections;
import java.util.List;

import kd.bos.util.CollectionUtils;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.sdk.annotation.SdkService;
import kd.sdk.wtc.wts.common.SwRuleQuery;
import kd.sdk.wtc.wts.common.SwRuleResp;

/**
*
* 调班管理服务
*/
@SdkService(name = "调班管理查询服务")
public class SwHelper {
    public List<SwRuleResp> getSWRuleInfo(List<SwRuleQuery> swRuleQuery) {
        if (CollectionUtils.isEmpty(swRuleQuery)) {
            return Collections.emptyList();
        }
        Object invokeResult = HRMServiceHelper.invokeBizService("wtc", "wts", "ISwsBillService",
                "fillSWRuleInfo", new Object[] {swRuleQuery});
        // A null or empty input, or a null result, gives an empty list, so callers can stream the
        // result without a null check.
        if (invokeResult == null) {
            return Collections.emptyList();
        }
        return (List<SwRuleResp>) invokeResult;
    }

}
