/*
 * Turns a batch of query objects into a map of pass/fail responses keyed by those same queries.
 * passCOD rejects any query without a date. It then builds one TripPlanRuleQuery per query in
 * input order and fetches rule information for all of them in one WtamHelper call. The responses
 * are grouped by the query they carry, and each input is paired with the base-setting object of
 * its first response, or with null. calCOD then builds one response per pair. The static helpers
 * convert between LocalDate and Date in the system time zone and read a base-data id from a field;
 * the form and operation plugins use them as well.
 */
package kd.sdk.wtc.wtam.business.tp.cod;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.service.KDDateUtils;
import kd.bos.util.CollectionUtils;
import kd.sdk.wtc.wtam.business.tp.TripRuleCalInfo;
import kd.sdk.wtc.wtam.business.tp.WtamHelper;
import kd.sdk.wtc.wtp.business.tripplan.TripPlanRuleQuery;
import kd.sdk.wtc.wtp.business.tripplan.TripPlanRuleResp;

/**
 * 考勤出差：考勤关联
 * 功能描述：出差考勤关联校验服务，按出差归属日期查询出差基础配置并返回校验结果。
 */
public class BusiTripCODServiceDemo {

    /**
     * 通过出差考勤数据查询条件，返回出差考勤数据响应结果
     *
     * @param queries 出差考勤数据查询条件
     * @return 出差考勤数据响应
     */
    public Map<BusiTripCODQueryDemo, BusiTripCODRespDemo> passCOD(List<BusiTripCODQueryDemo> queries) {
        // A null or empty list returns an immutable empty map and makes no remote call.
        if (CollectionUtils.isEmpty(queries)) {
            return Collections.emptyMap();
        }

        List<TripPlanRuleQuery> tripPlanRuleQueries = new ArrayList<>(10);
        // 1. 查询出差基础配置月结日期
        for (BusiTripCODQueryDemo query : queries) {
            // 考勤时间是不能为空的，为空不知道应该按哪个月结日期限制
            if (null == query.getQueryDate()) {
                // One missing date fails the whole batch with a business exception, so callers get
                // no partial result.
                String tip = ResManager.loadKDString("出差归属日期不能为空。", "BusiTripCODServiceDemo_1", "sdk-wtc");
                throw new KDBizException(tip);
            }
            // Entries are added in the same order as queries, so index i in tripPlanRuleQueries
            // always belongs to queries.get(i) in the loop below.
            TripPlanRuleQuery sdkQuery = new TripPlanRuleQuery(query.getAttFileBoId(), toDate(query.getQueryDate()), null);
            tripPlanRuleQueries.add(sdkQuery);
        }
        Map<BusiTripCODQueryDemo, DynamicObject> codQueryAndBase = new HashMap<>(16);
        WtamHelper helper = new WtamHelper();
        List<TripPlanRuleResp> tripPlanRuleResp = helper.getTripRuleInfo(tripPlanRuleQueries);
        // Grouping keys on the TripPlanRuleQuery carried by each response. The lookup below finds
        // a group only when that query equals the one built above.
        Map<TripPlanRuleQuery, List<TripPlanRuleResp>> collect = tripPlanRuleResp.stream().collect(Collectors.groupingBy(TripPlanRuleResp::getTripPlanRuleQuery));
        // A null placeholder is put first, so every input query ends up in the result even when no
        // rule info is found. Equal queries collapse to one key, and the value from the last equal
        // query wins.
        for (int index = 0; index < queries.size(); index++) {
            // 设置插入key
            codQueryAndBase.put(queries.get(index), null);

            TripPlanRuleQuery tripPlanRule = tripPlanRuleQueries.get(index);
            List<TripPlanRuleResp> ruleResps = collect.get(tripPlanRule);
            if (CollectionUtils.isEmpty(ruleResps)) {
                continue;
            }

            // Only the first response and its first calc info are used; any further entries are
            // ignored.
            List<TripRuleCalInfo> tripRuleCalInfoList = ruleResps.get(0).getTripRuleCalInfoList();
            if (CollectionUtils.isEmpty(tripRuleCalInfoList)) {
                continue;
            }

            TripRuleCalInfo tripRuleCalInfo = tripRuleCalInfoList.get(0);
            if (null == tripRuleCalInfo) {
                continue;
            }

            DynamicObject baseSetDy = tripRuleCalInfo.getBaseSetDy();
            codQueryAndBase.put(queries.get(index), baseSetDy);
        }

        // 2. 统计其周期
        List<Tuple<BusiTripCODQueryDemo, DynamicObject>> queryPeriod = new ArrayList<>(10);
        // HashMap iteration order decides the order of queryPeriod, which is not the input order.
        // calCOD returns a map, so this does not affect lookups.
        for (Map.Entry<BusiTripCODQueryDemo, DynamicObject> codAndBaseDy : codQueryAndBase.entrySet()) {
            queryPeriod.add(new Tuple<>(codAndBaseDy.getKey(), codAndBaseDy.getValue()));
        }
        // 3. 周期校验
        return calCOD(queryPeriod);
    }

    /**
     * 避免耦合，这里演示SDK错误提示
     *
     * @param queryPeriod 周期校验数据
     * @return 周期校验结果
     */
    private Map<BusiTripCODQueryDemo, BusiTripCODRespDemo> calCOD(List<Tuple<BusiTripCODQueryDemo, DynamicObject>> queryPeriod) {
        Map<BusiTripCODQueryDemo, BusiTripCODRespDemo> result = new HashMap<>(16);
        for (Tuple<BusiTripCODQueryDemo, DynamicObject> info : queryPeriod) {
            BusiTripCODRespDemo resp = new BusiTripCODRespDemo();
            // Every entry gets pass=false and the same localized message, including entries whose
            // base setting is null. item2 of the tuple is not read here.
            resp.setPass(false);
            String tip = ResManager.loadKDString("不符合出差基础配置月结日的限制。", "BusiTripCODServiceDemo_0", "sdk-wtc");
            resp.setErrorInfo(tip);
            result.put(info.item1, resp);
        }
        return result;
    }

    public static Date toDate(LocalDate localDate) {
        if (null == localDate) {
            return null;
        }
        // Maps a LocalDate to the instant of its 00:00 in the system time zone. A null input gives
        // null.
        return Date.from(localDate.atStartOfDay(KDDateUtils.getSysTimeZone().toZoneId()).toInstant());
    }

    public static LocalDate toLocalDate(Date date) {
        if (null == date) {
            return null;
        }
        // This is the inverse of toDate. A Date produced by toDate comes back as the same day as
        // long as the system zone has not changed.
        return date.toInstant().atZone(KDDateUtils.getSysTimeZone().toZoneId()).toLocalDate();
    }

    /**
     * Works whether the field holds a raw Long id or a referenced DynamicObject, whose "id" is
     * read. Any other value, including null, yields 0.
     */
    public static long getBaseDataId(DynamicObject dynamicObject, String baseDataKey) {
        Object obj = dynamicObject.get(baseDataKey);
        if (obj instanceof Long) {
            return (Long) obj;
        }
        if (obj instanceof DynamicObject) {
            return ((DynamicObject) obj).getLong("id");
        }
        return 0;
    }
}
