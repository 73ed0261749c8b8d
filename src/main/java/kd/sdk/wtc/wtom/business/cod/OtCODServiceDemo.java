/*
 * passCOD converts each query into an OtRuleQuery, fetches rule data through
 * WtomHelper.getOTRuleInfo, and pairs every query with the base setting of its first rule
 * calculation entry, or null. calCOD then gathers the distinct person ids, calls
 * WTPPerAttPeriodHelper once for the batch, and builds one response per distinct query. The static
 * helpers convert between LocalDate and Date in the system time zone and read base data ids.
 */
package kd.sdk.wtc.wtom.business.cod;

import com.google.common.collect.Lists;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.service.KDDateUtils;
import kd.bos.util.CollectionUtils;
import kd.sdk.wtc.wtom.business.WtomHelper;
import kd.sdk.wtc.wtom.business.common.OtRuleCalInfo;
import kd.sdk.wtc.wtom.business.common.OtRuleQuery;
import kd.sdk.wtc.wtom.business.common.OtRuleResp;
import kd.sdk.wtc.wtp.business.attperiod.WTPPerAttPeriodHelper;

/**
 * 加班配置检查demo
 *
 */
public class OtCODServiceDemo {

    /**
     * 根据加班归属日，人员和加班类型校验该加班是否合法
     *
     * @param queries 查询条件
     * @return 校验结果，和入参一一对应
     */
    public Map<OtCODQueryDemo, OtCODRespDemo> passCOD(List<OtCODQueryDemo> queries) {
        if (CollectionUtils.isEmpty(queries)) {
            return Collections.emptyMap();
        }

        List<OtRuleQuery> otRuleQueries = new ArrayList<>(10);
        for (OtCODQueryDemo query : queries) {
            // A missing date rejects the whole batch before any service call, since toDate would
            // otherwise put a null date into the rule query.
            if (query.getQueryDate() == null) {
                throw new KDBizException(ResManager.loadKDString("加班归属日期不能为空。", "OtCODServiceDemo_1", "sdk-wtc"));
            }
            // Person id is not part of the rule query, so queries that differ only in person share
            // the same rule lookup.
            OtRuleQuery sdkQuery = new OtRuleQuery(query.getAttFileBoId(), toDate(query.getQueryDate()), query.getOtTypeId());
            otRuleQueries.add(sdkQuery);
        }
        // queryKey -> baseData
        Map<OtCODQueryDemo, DynamicObject> codQueryAndBase = new HashMap<>(16);
        WtomHelper helper = new WtomHelper();
        List<OtRuleResp> otRuleInfo = helper.getOTRuleInfo(otRuleQueries);

        Map<OtRuleQuery, List<OtRuleResp>> collect = otRuleInfo.stream().collect(Collectors.groupingBy(OtRuleResp::getOtRuleQuery));
        // Index i of otRuleQueries was built from index i of queries, which is what lets this loop
        // pair each query with its own rule responses.
        for (int index = 0; index < queries.size(); index++) {
            // 开始总是默认是空的
            codQueryAndBase.put(queries.get(index), null);
            OtRuleQuery otRuleQuery = otRuleQueries.get(index);
            List<OtRuleResp> ruleResps = collect.get(otRuleQuery);
            if (CollectionUtils.isEmpty(ruleResps)) {
                continue;
            }
            // 取第一条规则的第一条计算信息中的基础配置
            List<OtRuleCalInfo> otRuleCalInfoParams = ruleResps.get(0).getOtRuleCalInfoParams();
            if (CollectionUtils.isEmpty(otRuleCalInfoParams)) {
                continue;
            }
            OtRuleCalInfo otRuleCalInfo = otRuleCalInfoParams.get(0);
            if (otRuleCalInfo == null) {
                continue;
            }
            DynamicObject baseSetDy = otRuleCalInfo.getBaseSetDy();
            codQueryAndBase.put(queries.get(index), baseSetDy);
        }
        return calCOD(codQueryAndBase);
    }

    /**
     * 进行加班配置校验
     *
     * @param codQueryAndBase 查询条件与加班基础配置
     * @return 校验结果
     */
    private Map<OtCODQueryDemo, OtCODRespDemo> calCOD(Map<OtCODQueryDemo, DynamicObject> codQueryAndBase) {
        if (codQueryAndBase == null || codQueryAndBase.size() == 0) {
            return Collections.emptyMap();
        }
        // The set removes repeated person ids, so a person appearing in several queries is sent
        // only once.
        Set<Long> personIdSet = new HashSet<>(16);
        for (Map.Entry<OtCODQueryDemo, DynamicObject> queryAndBaseSet : codQueryAndBase.entrySet()) {
            OtCODQueryDemo key = queryAndBaseSet.getKey();
            if (key != null) {
                personIdSet.add(key.getPersonId());
            }
        }
        // 批量获取人员考勤周期的单据校验结果
        WTPPerAttPeriodHelper.getPeriodBillCheckResult(Lists.newArrayList(personIdSet));
        Map<OtCODQueryDemo, OtCODRespDemo> result = new HashMap<>(16);
        // Every entry, whether its base setting is null or not, gets a response marked as not
        // passing, with the month-end day message.
        for (Map.Entry<OtCODQueryDemo, DynamicObject> queryAndBaseSet : codQueryAndBase.entrySet()) {
            OtCODRespDemo resp = new OtCODRespDemo();
            resp.setPass(false);
            String tip = ResManager.loadKDString("不符合加班基础配置月结日的限制。", "OtCODServiceDemo_0", "sdk-wtc");
            resp.setErrorInfo(tip);
            result.put(queryAndBaseSet.getKey(), resp);
        }
        return result;
    }

    /**
     * localDate转化为date
     *
     * @param localDate ld
     * @return 自系统时区的零点
     */
    public static Date toDate(LocalDate localDate) {
        if (null == localDate) {
            return null;
        }
        // A LocalDate maps to midnight of that day in the system time zone, and toLocalDate
        // reverses this in the same zone, so a round trip returns the original day.
        return Date.from(localDate.atStartOfDay(KDDateUtils.getSysTimeZone().toZoneId()).toInstant());
    }

    /**
     * date转化为localDate
     */
    public static LocalDate toLocalDate(Date date) {
        if (null == date) {
            return null;
        }
        return date.toInstant().atZone(KDDateUtils.getSysTimeZone().toZoneId()).toLocalDate();
    }

    /**
     * 获取基础数据id
     */
    public static long getBaseDataId(DynamicObject dynamicObject, String baseDataKey) {
        // The field may hold a raw Long id or a referenced base data object whose "id" is read;
        // any other value, including null, gives 0.
        Object obj = dynamicObject.get(baseDataKey);
        if (obj instanceof Long) {
            return (long) obj;
        } else if (obj instanceof DynamicObject) {
            return ((DynamicObject) obj).getLong("id");
        } else {
            return 0;
        }
    }
}
