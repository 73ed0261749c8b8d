/*
 * Checks a batch of leave queries against their plan rules. Each query becomes a VaPlanRuleQuery,
 * and WTABMHelper.getVaPlanAndRule fetches rules for the whole set in one call. Each query is then
 * paired with the rule object of its first response, or with null when there is none. calCOD turns
 * those pairs into one result per query; as written, every query gets pass set to false with the
 * same message. toDate and toLocalDate convert between LocalDate and Date at the start of the day
 * in the system time zone.
 */
package kd.sdk.wtc.wtabm.business.cod;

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

import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.service.KDDateUtils;
import kd.bos.util.CollectionUtils;
import kd.sdk.wtc.wtabm.business.helper.WTABMHelper;
import kd.sdk.wtc.wtabm.business.helper.vaplan.VaPlanRuleQuery;
import kd.sdk.wtc.wtabm.business.helper.vaplan.VaPlanRuleResp;

public class VaCODServiceDemo {

    /**
     * Returns an empty map for empty input. Otherwise it returns one entry per distinct query,
     * since queries equal by value share one key. A query without a date throws KDBizException
     * before any rule lookup is made.
     */
    public Map<VaCODQueryDemo, VaCODRespDemo> passCOD(List<VaCODQueryDemo> queries) {
        if (CollectionUtils.isEmpty(queries)) {
            return Collections.emptyMap();
        }
        Set<VaPlanRuleQuery> vaPlanRuleQueries = new HashSet<>(queries.size());
        Map<VaCODQueryDemo, VaPlanRuleQuery> queryHashMap = new HashMap<>(queries.size());
        for (VaCODQueryDemo query : queries) {
            if (query.getQueryDate() == null) {
                throw new KDBizException(ResManager.loadKDString("休假归属日期不能为空。", "VaCODServiceDemo_1", "sdk-wtc"));
            }
            // The date goes through toDate, so the rule lookup sees midnight of queryDate in the
            // system time zone. The type id is boxed, and the last three arguments are passed as
            // fixed values.
            VaPlanRuleQuery vaPlanRuleQuery = new VaPlanRuleQuery(query.getAttFileBoId(), VaCODServiceDemo.toDate(query.getQueryDate()), Long.valueOf(query.getVaTypeId()), null, "1", 1);
            vaPlanRuleQueries.add(vaPlanRuleQuery);
            // Remembers which rule query each input produced, so grouped responses can be matched
            // back to their input afterwards.
            queryHashMap.put(query, vaPlanRuleQuery);
        }
        //cod+rule
        Map<VaCODQueryDemo, DynamicObject> codQueryAndBase = new HashMap<>(16);

        List<VaPlanRuleResp> ruleInfo = WTABMHelper.getVaPlanAndRule(vaPlanRuleQueries);
        // Responses are grouped by the query they answer. A query with no response gets null from
        // collect.get, which the isEmpty check below treats as no rule.
        Map<VaPlanRuleQuery, List<VaPlanRuleResp>> collect = ruleInfo.stream().collect(Collectors.groupingBy(VaPlanRuleResp::getVaPlanRuleQuery));
        for (int index = 0; index < queries.size(); index++) {
            // Puts null first, so every query appears in the result even when no rule is found.
            // The entry is overwritten only when a non-null rule object exists.
            codQueryAndBase.put(queries.get(index), null);
            VaPlanRuleQuery vaPlanRuleQuery = queryHashMap.get(queries.get(index));
            List<VaPlanRuleResp> ruleResps = collect.get(vaPlanRuleQuery);
            if (!CollectionUtils.isEmpty(ruleResps)) {
                // Only the first response for a query is used; any later ones are ignored.
                VaPlanRuleResp vaPlanRuleResp = ruleResps.get(0);
                if (null != vaPlanRuleResp) {
                    DynamicObject ruleDy = vaPlanRuleResp.getRuleDy();
                    if (null != ruleDy) {
                        codQueryAndBase.put(queries.get(index), ruleDy);
                    }
                }
            }
        }
        // The tuple order follows HashMap iteration, not the order of the input list.
        List<Tuple<VaCODQueryDemo, DynamicObject>> queryPeriod = new ArrayList<>(10);
        for (Map.Entry<VaCODQueryDemo, DynamicObject> codAndBaseDy : codQueryAndBase.entrySet()) {
            queryPeriod.add(new Tuple<>(codAndBaseDy.getKey(), codAndBaseDy.getValue()));
        }

        return calCOD(queryPeriod);
    }

    /**
     * LocalDate转Date
     * @param localDate
     * @return
     */
    public static Date toDate(LocalDate localDate) {
        if (null == localDate) {
            return null;
        } else {
            // atStartOfDay in the system zone gives local midnight of that calendar day as an
            // instant.
            return Date.from(localDate.atStartOfDay(KDDateUtils.getSysTimeZone().toZoneId()).toInstant());
        }
    }

    /**
     * date转locatDate
     * @param date
     * @return
     */
    public static LocalDate toLocalDate(Date date) {
        if (null == date) {
            return null;
        } else {
            // Takes the calendar day the instant falls on in the system time zone. A Date made by
            // toDate therefore maps back to the same LocalDate while that zone is unchanged.
            return date.toInstant().atZone(KDDateUtils.getSysTimeZone().toZoneId()).toLocalDate();

        }
    }


    /**
     * 获取基础资料id
     * @param dynamicObject 数据对象
     * @param baseDataKey 基础资料字段key
     * @return 基础资料id，取不到时为0
     */
    public static long getBaseDataId(DynamicObject dynamicObject,String baseDataKey) {
        // The field may hold the raw id as a Long or the referenced object itself, whose id field
        // is then read. Any other value, including null, yields 0.
        Object obj = dynamicObject.get(baseDataKey);
        if (obj instanceof Long) {
            return (Long) obj;
        } else if (obj instanceof DynamicObject) {
            return ((DynamicObject) obj).getLong("id");
        } else {
            return 0;
        }
    }

    /**
     * 月结日校验的默认实现，所有查询均返回不通过
     * @param queryPeriod
     * @return
     */
    private Map<VaCODQueryDemo, VaCODRespDemo> calCOD(List<Tuple<VaCODQueryDemo, DynamicObject>> queryPeriod) {
        //查询条件,返回的封装对象
        Map<VaCODQueryDemo, VaCODRespDemo> result = new HashMap<>(16);
        for (Tuple<VaCODQueryDemo, DynamicObject> info : queryPeriod) {

            //设置返回值的信息
            VaCODRespDemo resp = new VaCODRespDemo();
            // The paired rule object in info.item2 is never read here, so the outcome is the same
            // for every query.
            resp.setPass(false);
            resp.setErrorInfo(ResManager.loadKDString("不符合休假基础配置月结日的限制。","VaCODServiceDemo_0","sdk-wtc"));

            //获取结果
            result.put(info.item1,resp);
        }
        return result;
    }
}
