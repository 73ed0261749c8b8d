/*
 * Sample main-task end plugin that, when a wtte_qttie task finishes, starts a follow-up quota task
 * for quota types configured in the wtte app's custom parameters. It reads the task's calculation
 * begin date and the attendance file ids the task covered. It then queries matching
 * wtp_qtlinedetail rows and builds a QTTaskReq from their types, files and widest generation date
 * range, passing it to QTTaskHelper.startQTTask. Any missing input ends the method early without
 * starting a task.
 */
package kd.sdk.wtc.wtbs.task;

import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.AppMetadataCache;
import kd.bos.entity.param.AppCustomParam;
import kd.bos.entity.plugin.support.util.CollectionUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;
import kd.sdk.wtc.wtte.business.qttask.QTTaskHelper;
import kd.sdk.wtc.wtte.business.qttask.QTTaskReq;

import org.apache.commons.lang.StringUtils;

/**
 * 考勤主任务结束时业务扩展示例
 * 定额核算任务结束后，对配置的假期类型发起定额任务
 * 注意该类为示例类
 *
 */
public class WTCTaskEndCarryOverExtPluginDemo implements WTCTaskEndExtPlugin {

    private static final Log LOG = LogFactory.getLog(WTCTaskEndCarryOverExtPluginDemo.class);

    /**
     * Custom parameter keys looked up under the wtte app, and the field read from
     * wtte_qtdccalculate.
     */
    private static final String QTTYPE_NUM = "qttypenum";
    private static final String QT_CALCULATE_YEAR = "qtcalculateyear";
    private static final String BEGIN_DATE = "begindate";
    private static final String COMMA = ",";

    /**
     * 考勤任务结束时回调扩展接口
     *
     * @param afterTaskEndEvent Event
     */
    @Override
    public void afterTaskEnd(AfterTaskEndEvent afterTaskEndEvent) {
        Long taskId = afterTaskEndEvent.getTaskId();
        String category = afterTaskEndEvent.getCategory();
        if (StringUtils.equals(category, "wtte_qttie")) {
            // Only this task's wtte_qtdccalculate row with computingbillid 0 is used. If no such
            // row exists, nothing else runs.
            DynamicObject qtdccalculate = queryDeductionBaseData(taskId);
            if (qtdccalculate == null){
                return;
            }
            List<String> qttypenumList = getQttypenumList();
            if (CollectionUtils.isEmpty(qttypenumList)) {
                return;
            }
            // A missing begindate yields null here and ends the run at the check below.
            Date begindate = qtdccalculate.get(BEGIN_DATE) == null ? null : qtdccalculate.getDate(BEGIN_DATE);
            Long planid = 1660040628450362368L;
            Long tieplanid = 1484706461694033920L;
            Set<Long> attfileboids = getAttfileboids(taskId);
            if (begindate == null || attfileboids.size() <= 0){
                return;
            }
            // Lower bound for genenddate: begindate moved back by qtcalculateyear years. For
            // example, a parameter value of 2 gives the same day two years earlier.
            Date time = getDateYearBefore(begindate);
            // Rows kept must belong to the task's files, have useenddate no later than now, have
            // usablevalue above zero, end generation on or after the lower bound, and have a type
            // number in the configured list.
            DynamicObjectCollection qtlinedetails = QueryServiceHelper.query("wtp_qtlinedetail", "qttype.id,attfilebo,genenddate,genstartdate",
                    new QFilter[]{new QFilter("attfilebo", "in", attfileboids)
                            .and(new QFilter("useenddate", "<=", new Date()))
                            .and(new QFilter("usablevalue", ">", 0))
                            .and(new QFilter("genenddate", ">=", time))
                            .and(new QFilter("qttype.number","in",qttypenumList))});
            if (qtlinedetails.isEmpty()){
              return;
            }
            // Types and files are collected as two separate sets, so the request does not record
            // which file had which type.
            Set<Long> qttypeids = qtlinedetails.stream().map(detail -> detail.getLong("qttype.id")).collect(Collectors.toSet());
            Set<Long> attfilebos = qtlinedetails.stream().map(detail -> detail.getLong("attfilebo")).collect(Collectors.toSet());
            Date minGenStartDate = null;
            Date maxGenEndDate = null;
            // Finds the earliest genstartdate and the latest genenddate across all rows. Two rows
            // spanning months 1–12 and 7–18 give an expected range of month 1 to month 18.
            for (DynamicObject detail : qtlinedetails){
                if (minGenStartDate == null || detail.getDate("genstartdate").compareTo(minGenStartDate) < 0){
                    minGenStartDate = detail.getDate("genstartdate");
                }
                if ((maxGenEndDate == null || detail.getDate("genenddate").compareTo(maxGenEndDate) > 0)){
                    maxGenEndDate = detail.getDate("genenddate");
                }
            }
            QTTaskReq qtTaskReq = new QTTaskReq();
            qtTaskReq.setAttFileBoIds(attfilebos);
            qtTaskReq.setSaveStep(Boolean.FALSE);
            qtTaskReq.setQtTypeIds(qttypeids);
            qtTaskReq.setTiePlanId(tieplanid);
            qtTaskReq.setPlanId(planid);
            // This only stops the task when the rows carry no usable dates, because a non-empty
            // result normally fills both bounds in the loop.
            if (minGenStartDate == null || maxGenEndDate == null){
                return;
            }
            qtTaskReq.setExpectStartDate(minGenStartDate);
            qtTaskReq.setExpectEndDate(maxGenEndDate);
            QTTaskHelper.startQTTask(qtTaskReq);
        }
    }

    private Date getDateYearBefore(Date begindate) {
        String qtcalculateyear = getQtCalculateYear();
        int amount = -1;
        // The count is negated so that Calendar.add moves backwards. A stored value of -2
        // therefore moves forward by two years.
        try {
            if (!StringUtils.isEmpty(qtcalculateyear)) {
                amount = -Integer.parseInt(qtcalculateyear);
            }
        } catch (NumberFormatException e) {
            // A non-numeric value keeps the default amount of -1, that is, one year back.
            LOG.warn("qtcalculateyear:{} is not Number", qtcalculateyear);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(begindate);
        calendar.add(Calendar.YEAR, amount);
        return calendar.getTime();
    }

    /**
     * 获取自定义配置的年假假期类型编码
     *
     * @return 假期类型编码列表
     */
    private List<String> getQttypenumList() {
        // An empty parameter returns an empty list, which makes afterTaskEnd stop.
        String qttypenum = getAppCustomParameter("wtte", QTTYPE_NUM);
        if (StringUtils.isEmpty(qttypenum)) {
            return Collections.emptyList();
        }
        // Split on commas with no trimming, so "A, B" yields "A" and " B", with a leading space.
        return Arrays.asList(qttypenum.split(COMMA));
    }

    private String getQtCalculateYear() {
        return getAppCustomParameter("wtte", QT_CALCULATE_YEAR);
    }

    /**
     * 获取任务考勤档案Ids
     *
     * @param taskId 任务id
     * @return 考勤档案Ids
     */
    private Set<Long> getAttfileboids(Long taskId) {
        // Every detail row of the task contributes its attfileboid. Duplicates collapse in the
        // returned set, and an empty set stops the caller.
        DynamicObjectCollection qttietaskdetail = QueryServiceHelper.query("wtte_qttietaskdetail",
                "attfileboid",
                new QFilter[]{new QFilter("taskid", "=", taskId)});
        return qttietaskdetail.stream().map(task -> task.getLong("attfileboid"))
                .collect(Collectors.toSet());
    }

    private DynamicObject queryDeductionBaseData(Long taskId) {
        // Only the begindate field is selected, which is the one field afterTaskEnd reads.
        return QueryServiceHelper.queryOne("wtte_qtdccalculate", BEGIN_DATE,
                new QFilter[]{new QFilter("taskid", "=", taskId)
                        .and(new QFilter("computingbillid", "=", 0L))});
    }

    /**
     * 获取系统自定义参数中的值
     * @param appNumber 目标应用,如wtts
     * @param paramKey 自定义参数key
     * @return 参数值，未配置时为空字符串
     */
    private static String getAppCustomParameter(String appNumber, String paramKey) {
        // Resolves the app id from its number and asks the cached custom parameters for this key
        // alone.
        AppCustomParam param = new AppCustomParam();
        param.setAppId(AppMetadataCache.getAppInfo(appNumber).getId());
        param.setSearchKeySet(Sets.newHashSet(paramKey));
        Map<String, String> paramMap = SystemParamServiceHelper.loadAppCustomParameterFromCache(param);
        // A null map or a missing key is mapped to "", so callers test only for emptiness.
        if (paramMap == null || paramMap.get(paramKey) == null) {
            return "";
        }
        return paramMap.get(paramKey);
    }
}
