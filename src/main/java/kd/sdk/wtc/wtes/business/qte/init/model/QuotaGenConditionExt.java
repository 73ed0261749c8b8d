/*
 * Custom quota generation condition data: per file BOID, the data points recorded under each
 * condition key. Stored as given.
 */
package kd.sdk.wtc.wtes.business.qte.init.model;

import java.util.List;
import java.util.Map;

/**
 * 定额生成条件扩展数据
 */
public class QuotaGenConditionExt {

    /**
     * 考勤档案BOID -> 条件key -> 数据点
     */
    private final Map<Long, Map<String, List<DataPoint>>> recordDatas;

    public QuotaGenConditionExt(Map<Long, Map<String, List<DataPoint>>> recordDatas) {
        this.recordDatas = recordDatas;
    }

    public Map<Long, Map<String, List<DataPoint>>> getRecordDatas() {
        return recordDatas;
    }
}
