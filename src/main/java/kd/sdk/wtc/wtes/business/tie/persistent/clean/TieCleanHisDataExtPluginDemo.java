/*
 * Deletes rows from the kdtest_wtctd_atttotal statistics table after historical results are
 * cleaned. The deprecated hook deletes by person id across all dates. The V2 hook groups
 * attendance file ids by identical business-date range taken from the event, builds one filter per
 * range and issues one delete per filter. Both hooks catch any exception and only log a warning,
 * so a failed delete never propagates to the caller.
 */
package kd.sdk.wtc.wtes.business.tie.persistent.clean;

import com.google.common.collect.Maps;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.Tuple;
import kd.bos.entity.plugin.support.util.CollectionUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sdk.wtc.wtes.business.tie.model.common.TieAttSubjectExt;

/**
 * {@link kd.sdk.wtc.wtes.business.tie.persistent.clean.TieCleanHisDataExtPlugin}
 * 扩展实现类示例
 *
 *
 */
public class TieCleanHisDataExtPluginDemo implements TieCleanHisDataExtPlugin {
    private static final Log logger = LogFactory.getLog(TieCleanHisDataExtPluginDemo.class);

    @Deprecated
    @Override
    public void afterCleanHisData(AfterCleanHisDataEvent afterCleanHisDataEvent) {
        try {
            // The entity name is fixed here and again in the V2 hook, so a deployment using
            // another statistics table must change both places.
            HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("kdtest_wtctd_atttotal");
            // Person ids are collected into a set, which drops duplicates across subjects before
            // the "in" filter is built; no date condition is applied, so every row for those
            // persons is deleted.
            serviceHelper.deleteByFilter(new QFilter[]{new QFilter("personid", "in",
                    afterCleanHisDataEvent.getAttSubjects().stream()
                            .map(TieAttSubjectExt::getAttPersonId).collect(Collectors.toSet()))});
        } catch (Exception ex) {
            logger.warn("TieCleanHisDataExtPluginDemo.afterCleanHisData error", ex);
        }
    }

    @Override
    public void afterCleanHisDataV2(AfterCleanHisEvent afterCleanHisEvent) {
        try {
            //实际清理历史核算结果的业务日期范围
            Map<Long, Tuple<LocalDate, LocalDate>> realCalScope = afterCleanHisEvent.getRealCalScope();
            //考勤档案按照实际清理结果的业务日期分组
            Map<String, Tuple3<LocalDate, LocalDate, Set<Long>>> attFileBoIdGroupByDateMap =
                    Maps.newHashMapWithExpectedSize(realCalScope.size());
            // Grouping turns per-file ranges into one bucket per distinct range: for example,
            // files 1 and 2 both mapped to range (A, B) and file 3 mapped to (C, D) give two
            // buckets, {1, 2} and {3}.
            for (Map.Entry<Long, Tuple<LocalDate, LocalDate>> entry : realCalScope.entrySet()) {
                Long attFileBoId = entry.getKey();
                Tuple<LocalDate, LocalDate> calDate = entry.getValue();
                // The key joins the two LocalDate strings with a hyphen, so files with equal start
                // and end dates land under the same key and are merged.
                String dateKey = calDate.item1 + "-" + calDate.item2;
                Tuple3<LocalDate, LocalDate, Set<Long>> dateRangePart = attFileBoIdGroupByDateMap.get(dateKey);
                if (dateRangePart == null) {
                    // The set is sized to the whole scope as an upper bound, since one range may
                    // hold every file.
                    dateRangePart = new Tuple3<>(calDate.item1, calDate.item2, new HashSet<>(realCalScope.size()));
                    attFileBoIdGroupByDateMap.put(dateKey, dateRangePart);
                }
                dateRangePart.item3.add(attFileBoId);
            }
            //使用历史人力考勤档案id + 业务日期范围构建统计表删除条件
            List<QFilter> filters = new ArrayList<>(attFileBoIdGroupByDateMap.size());
            for (Map.Entry<String, Tuple3<LocalDate, LocalDate, Set<Long>>>
                    entry : attFileBoIdGroupByDateMap.entrySet()) {
                Tuple3<LocalDate, LocalDate, Set<Long>> dateRangePart = entry.getValue();
                Set<Long> attFileBoIds = dateRangePart.item3;
                // Each bucket receives an id right after it is created, so this skip does not fire
                // with the grouping above; it keeps an empty id set out of an "in" condition.
                if (CollectionUtils.isEmpty(attFileBoIds)) {
                    continue;
                }
                QFilter filter;
                // A single-day range uses equality; otherwise both bounds are inclusive, so range
                // (A, B) matches rows dated A through B.
                if (dateRangePart.item1.compareTo(dateRangePart.item2) == 0) {
                    filter = new QFilter("ownDateKey", "=", dateRangePart.item1);
                } else {
                    filter = new QFilter("ownDateKey", ">=", dateRangePart.item1)
                            .and("ownDateKey", "<=", dateRangePart.item2);
                }
                // The date condition is combined with this bucket's file ids, so only those files'
                // rows in that range are matched.
                filter.and(new QFilter("attfileBoIdKey", "in", attFileBoIds));
                filters.add(filter);
            }
            //如云区域使用的是自定义表，需要在这里补充删除自定义的统计表，如果构建了不同日期的删除条件，则循环条件分别删除
            HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("kdtest_wtctd_atttotal");
            // One delete per range keeps each file's deletion limited to its own dates; a single
            // filter mixing all ids with all ranges would also remove other files' rows.
            for (QFilter filter : filters) {
                serviceHelper.deleteByFilter(new QFilter[]{filter});
            }
        } catch (Exception ex) {
            // The exception is logged, not rethrown, and filters after the failing one are not
            // attempted.
            logger.warn("TieCleanHisDataExtPluginDemo.afterCleanHisDataV2 error", ex);
        }
    }

    /**
     * Triple of range start, range end and the file id set for that range; the fields are final,
     * but the set in item3 is filled after construction.
     */
    public class Tuple3<S1, S2, S3> {
        public final S1 item1;
        public final S2 item2;
        public final S3 item3;

        public Tuple3(S1 item1, S2 item2, S3 item3) {
            this.item1 = item1;
            this.item2 = item2;
            this.item3 = item3;
        }
    }

}
