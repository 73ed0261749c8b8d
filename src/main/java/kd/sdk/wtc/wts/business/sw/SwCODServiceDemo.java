/*
 * Checks a batch of shift-swap queries against the swappable range. passCOD turns each query into
 * a rule query, fetches all rule responses in one SwHelper call and picks the base setup for each
 * query. calCOD then builds one response per query. The static date and ID helpers are shared with
 * the form plugin, which uses them to convert dates and to read IDs from its parent form.
 */
package kd.sdk.wtc.wts.business.sw;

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
import kd.sdk.wtc.wtp.business.attperiod.WTPPerAttPeriodHelper;
import kd.sdk.wtc.wts.common.SwRuleCalInfo;
import kd.sdk.wtc.wts.common.SwRuleQuery;
import kd.sdk.wtc.wts.common.SwRuleResp;

public class SwCODServiceDemo {

    /**
     * Returns an empty map for a null or empty list. A query with no date aborts the whole batch
     * with a KDBizException before any remote call is made.
     */
    public Map<SwCODQueryDemo, SwCODRespDemo> passCOD(List<SwCODQueryDemo> queries) {
        if (CollectionUtils.isEmpty(queries)){
            return Collections.emptyMap();
        }
        List<SwRuleQuery> swRuleQueries = new ArrayList<>(10);
        for (SwCODQueryDemo query : queries) {
            if (query.getQueryDate() == null) {
                throw new KDBizException(ResManager.loadKDString("调班日期不能为空。",
                        "SwCODServiceDemo_1", "sdk-wtc"));
            }
            // The rule query list keeps the input order, so the same index in both lists refers to
            // the same request.
            SwRuleQuery sdkQuery = new SwRuleQuery(query.getAttFileBoId(), toDate(query.getQueryDate()));
            swRuleQueries.add(sdkQuery);
        }
        Map<SwCODQueryDemo, DynamicObject> codQueryAndBase = new HashMap<>(16);
        //调班可调范围查询
        SwHelper helper = new SwHelper();
        List<SwRuleResp> swRuleInfo = helper.getSWRuleInfo(swRuleQueries);
        // Responses are grouped by the query they echo back. The lookup below works because
        // SwRuleQuery compares by value, and these queries carry no bill object and an entry index
        // of 0.
        Map<SwRuleQuery, List<SwRuleResp>> collect = swRuleInfo.stream().collect(Collectors.groupingBy(SwRuleResp::getSwRuleQuery));
        for (int index = 0; index < queries.size(); index++) {
            // The null setup goes in first so every query appears in the map even when nothing is
            // found; a later equal query overwrites an earlier one.
            codQueryAndBase.put(queries.get(index), null);
            SwRuleQuery swRuleQuery = swRuleQueries.get(index);
            List<SwRuleResp> ruleResps = collect.get(swRuleQuery);
            if (CollectionUtils.isEmpty(ruleResps)) {
                continue;
            }
            // Only the first response and its first calculated entry are used.
            List<SwRuleCalInfo> swRuleCalInfoParams = ruleResps.get(0).getSwRuleCalInfoParams();
            if (CollectionUtils.isEmpty(swRuleCalInfoParams)) {
                continue;
            }
            SwRuleCalInfo swRuleCalInfo = swRuleCalInfoParams.get(0);
            if (swRuleCalInfo == null) {
                continue;
            }
            //调班基础配置
            DynamicObject baseSetDy = swRuleCalInfo.getBaseSetDy();
            codQueryAndBase.put(queries.get(index), baseSetDy);
        }
        return calCOD(codQueryAndBase);
    }


    /**
     *  调班可调范围计算
     * @param codQueryAndBase 调班可调范围计算入参、调班基础配置
     * @return 调班可调范围查询结果集
     */
    private Map<SwCODQueryDemo, SwCODRespDemo> calCOD(Map<SwCODQueryDemo, DynamicObject> codQueryAndBase) {
        // Every map key gets a response, including a null key. Each response is marked not passed
        // and carries the month-end restriction message, whatever setup was found.
        if (codQueryAndBase == null || codQueryAndBase.size() == 0){
            return Collections.emptyMap();
        }
        Set<Long> personIdSet = new HashSet<>(16);
        for (Map.Entry<SwCODQueryDemo, DynamicObject> queryAndBaseSet:codQueryAndBase.entrySet()){
            SwCODQueryDemo key = queryAndBaseSet.getKey();
            if (key == null){
                continue;
            }
            personIdSet.add(key.getPersonId());
        }
        WTPPerAttPeriodHelper.getPeriodBillCheckResult(Lists.newArrayList(personIdSet));
        Map<SwCODQueryDemo, SwCODRespDemo> result = new HashMap<>(16);
        for (Map.Entry<SwCODQueryDemo, DynamicObject> queryAndBaseSet:codQueryAndBase.entrySet()){
            SwCODRespDemo resp = new SwCODRespDemo();
            //返回对应用户对应班次的日期是否可编辑、报错提示信息
            resp.setPass(false);
            String tip = ResManager.loadKDString("不符合调班基础配置月结日的限制", "SwCODServiceDemo_0", "sdk-wtc");
            resp.setErrorInfo(tip);
            result.put(queryAndBaseSet.getKey(), resp);
        }
        return result;
    }

    /**
     * Converts to the start of that day in the system time zone, and null maps to null.
     * toLocalDate reverses this in the same zone, so a round trip returns the same day.
     */
    public static Date toDate(LocalDate localDate) {
        if (null == localDate){
            return null;
        }
        return Date.from(localDate.atStartOfDay(KDDateUtils.getSysTimeZone().toZoneId()).toInstant());
    }


    static public LocalDate toLocalDate(Date date) {
        if (null == date){
            return null;
        }
        return date.toInstant().atZone(KDDateUtils.getSysTimeZone().toZoneId())
                .toLocalDate();
    }




    /**
     * A base data field may hold the raw Long ID or the referenced object, whose id is then read.
     * Anything else, including an empty field, yields 0.
     */
    public static long getBaseDataId(DynamicObject dynamicObject, String baseDataKey) {
        Object obj = dynamicObject.get(baseDataKey);
        if (obj instanceof Long) {
            return (long) obj;
        } else if (obj instanceof DynamicObject) {
            return ((DynamicObject)obj).getLong("id");
        } else {
            return 0;
        }
    }


}
