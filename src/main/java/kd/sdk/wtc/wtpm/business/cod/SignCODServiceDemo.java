/*
 * Decides whether make-up sign requests pass, and offers date and base-data helpers used by the
 * edit plugin. passCOD checks that every query has a date and turns each query into an
 * AdPlanRuleQuery. It fetches all rule responses in one WTPMSignCardHelper call and matches them
 * back to the queries. It then hands the query/rule pairs to calCOD for the verdicts. The date
 * helpers convert between Date and LocalDate in the system time zone, or shift a Date by whole
 * days.
 */
package kd.sdk.wtc.wtpm.business.cod;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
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
import kd.sdk.wtc.wtp.business.adplan.AdPlanRuleQuery;
import kd.sdk.wtc.wtp.business.adplan.AdPlanRuleResp;
import kd.sdk.wtc.wtpm.business.WTPMSignCardHelper;

/**
 * 补签服务接口类
 */
public class SignCODServiceDemo {


    /**
     * Returns one response per distinct query. An empty or null list gives an empty map, and a
     * null date anywhere aborts the whole batch before the helper is called.
     */
    public Map<SignCODQueryDemo, SignCODRespDemo> passCOD(List<SignCODQueryDemo> queries) {
        //无数据则不执行
        if (CollectionUtils.isEmpty(queries)) {
            return Collections.emptyMap();
        }

        // 先获取归属的排班计划的补签规则，拼装计算补签
        List<AdPlanRuleQuery> adPlanRuleQueries = new ArrayList<>(10);
        for (SignCODQueryDemo query : queries) {
            if (null == query.getAdDate()) {
                String tip = ResManager.loadKDString("补签归属日期不能为空。", "SignCODServiceDemo_1", "sdk-wtc");
                throw new KDBizException(tip);
            }
            AdPlanRuleQuery sdkQuery = new AdPlanRuleQuery(query.getAttFileBoId(), query.getAdDate());
            adPlanRuleQueries.add(sdkQuery);
        }

        //拼装补签规则
        Map<SignCODQueryDemo, DynamicObject> codQueryAndBase = new HashMap<>(16);
        WTPMSignCardHelper helper = new WTPMSignCardHelper();

        //获取补签规则
        List<AdPlanRuleResp> adPlanRuleResp = helper.getSignCODRespDemo(adPlanRuleQueries);

        //根据查询入参分组
        Map<AdPlanRuleQuery, List<AdPlanRuleResp>> collect = adPlanRuleResp.stream().collect(Collectors.groupingBy(AdPlanRuleResp::getAdPlanRuleQuery));

        //按入参返回对应补签规则，或者没有。
        for (int index = 0; index < queries.size(); index++) {
            // The key is added with null first, so a query with no matching rule still reaches
            // calCOD and gets a response.
            codQueryAndBase.put(queries.get(index), null);

            // adPlanRuleQueries was filled in the same order as queries, so one index pairs each
            // query with its own rule query. The map lookup relies on AdPlanRuleQuery equality
            // with the instance each response returns; when several responses match, only the
            // first one's rule is kept.
            AdPlanRuleQuery adPlanRuleQuery = adPlanRuleQueries.get(index);
            List<AdPlanRuleResp> adPlanRuleResps = collect.get(adPlanRuleQuery);
            if (CollectionUtils.isEmpty(adPlanRuleResps)) {
                // 没有,保持为null
                continue;
            }
            AdPlanRuleResp signCODRespTO = adPlanRuleResps.get(0);
            if (null == signCODRespTO.getRuleDy()) {
                // 没有,保持为null
                continue;
            }
            codQueryAndBase.put(queries.get(index), signCODRespTO.getRuleDy());
        }

        //拼装补签规则
        List<Tuple<SignCODQueryDemo, DynamicObject>> queryPeriod = new ArrayList<>(10);
        // Iterates the map rather than the input list, so duplicate queries (same BOID and date)
        // yield one tuple, in HashMap order.
        for (Map.Entry<SignCODQueryDemo, DynamicObject> codAndBaseDy : codQueryAndBase.entrySet()) {
            queryPeriod.add(new Tuple<>(codAndBaseDy.getKey(), codAndBaseDy.getValue()));
        }

        return calCOD(queryPeriod);
    }


    /**
     * 计算补签结论
     *
     * @param queryPeriod 入参的查询基础信息
     * <p>
     * item1
     * - 查询入参
     * <br>
     * item2
     * - 档案所归属的补签规则，或为null
     * @return 结论，key-查询入参，value-结论
     */
    private Map<SignCODQueryDemo, SignCODRespDemo> calCOD(List<Tuple<SignCODQueryDemo, DynamicObject>> queryPeriod) {
        // Every tuple gets a new response marked not passed with the month-end-day message, keyed
        // by item1.
        Map<SignCODQueryDemo, SignCODRespDemo> result = new HashMap<>(16);
        for (Tuple<SignCODQueryDemo, DynamicObject> info : queryPeriod) {
            SignCODRespDemo resp = new SignCODRespDemo();
            resp.setPass(false);
            String tip = ResManager.loadKDString("不符合补签基础配置月结日的限制。", "SignCODServiceDemo_0", "sdk-wtc");
            resp.setErrorInfo(tip);
            result.put(info.item1, resp);
        }
        return result;
    }

    /**
     * 时间控间转换
     *
     * @param localDate 要转换的时间
     * @return 0时0分0秒
     */
    public static Date toDate(LocalDate localDate) {
        if (null == localDate) {
            return null;
        }
        // Gives midnight at the start of that day in the system time zone, not the JVM default
        // zone.
        return Date.from(localDate.atStartOfDay(KDDateUtils.getSysTimeZone().toZoneId()).toInstant());
    }

    /**
     * 时间控间转换
     *
     * @param date 要转换的时间
     * @return localDate
     */
    public static LocalDate toLocalDate(Date date) {
        if (null == date) {
            return null;
        }
        // Inverse of toDate: the instant is read in the system time zone to pick the calendar day.
        return date.toInstant().atZone(KDDateUtils.getSysTimeZone().toZoneId())
        .toLocalDate();
    }

    /**
     * 获取基础数据id
     *
     * @param dynamicObject dy
     * @param baseDataKey baseDataKey
     * @return id
     */
    public static long getBaseDataId(DynamicObject dynamicObject, String baseDataKey) {
        // Accepts either a raw Long id or a referenced DynamicObject whose id is read; any other
        // value, including null, yields 0.
        Object obj = dynamicObject.get(baseDataKey);
        if (obj instanceof Long) {
            return (Long) obj;
        }
        if (obj instanceof DynamicObject) {
            return ((DynamicObject) obj).getLong("id");
        }
        return 0L;
    }

    /**
     * 前一个日期
     *
     * @param date date
     * @return 前一个日期
     */
    public static Date getBeforeDate(Date date) {
        // Calendar.getInstance uses the JVM default zone, which may differ from the system zone
        // used by toDate. The subtraction rolls across month and year boundaries, so the first of
        // a month becomes the last day of the previous month, and the time of day is kept.
        Calendar cal = Calendar.getInstance();
        //使用给定的 Date 设置此 Calendar 的时间
        cal.setTime(date);
        //日期减一天
        cal.add(Calendar.DATE, -1);
        return cal.getTime();
    }

    /**
     * 后一个日期
     *
     * @param date date
     * @return 后一个日期
     */
    public static Date getNextDate(Date date) {
        return getCustomDate(date, 1);
    }

    /**
     * 自定义日期
     *
     * @param date date
     * @param custom 增加的天数
     * @return date
     */
    public static Date getCustomDate(Date date, Integer custom) {
        // Rolls dates the same way as getBeforeDate; a negative custom moves the date back, and a
        // null custom fails on unboxing.
        Calendar cal = Calendar.getInstance();
        //使用给定的 Date 设置此 Calendar 的时间
        cal.setTime(date);
        //日期加上指定天数
        cal.add(Calendar.DATE, custom);
        return cal.getTime();
    }
}
