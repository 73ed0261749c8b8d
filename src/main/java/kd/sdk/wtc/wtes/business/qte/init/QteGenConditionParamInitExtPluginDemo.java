/*
 * After all quota parameters are initialised, builds sample condition data for every BOID listed
 * under calculateBoIds in the event's init data. Each BOID gets a map from parameter keys to lists
 * of DataPoint entries, each holding a before value, an after value and the current time. The
 * whole structure is wrapped in one QuotaGenConditionExt and returned to the event as custom init
 * data.
 */
package kd.sdk.wtc.wtes.business.qte.init;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.sdk.wtc.wtes.business.qte.init.model.DataPoint;
import kd.sdk.wtc.wtes.business.qte.init.model.QuotaGenConditionExt;

public class QteGenConditionParamInitExtPluginDemo implements QteParamInitExtPlugin {

    @Override
    public void afterAllParamInit(AfterQteAllParamInitEvent event) {
        // The cast is unchecked, so the stored value must be a Set of Long; if the key is absent,
        // boIds is null and boIds.size() throws.
        @SuppressWarnings("unchecked") Set<Long> boIds = (Set<Long>) event.getInitData().get("calculateBoIds");
        //构建定额-多数据的结构
        Map<Long, Map<String, List<DataPoint>>> recordDatas = new HashMap<>(boIds.size());
        for (Long boId : boIds) {
            Map<String, List<DataPoint>> paraMap = new HashMap<>();
            List<DataPoint> dataPoints = new ArrayList<>();
            DataPoint dataPoint = new DataPoint();
            dataPoint.setAfterValue("A");
            dataPoint.setBeforeValue("B");
            dataPoint.setDate(new Date());
            dataPoints.add(dataPoint);
            paraMap.put("ffff", dataPoints);
            // Both keys point at the same dataPoints list, so a change made through one key shows
            // under the other.
            paraMap.put("err." + "wtp_qtgenconfig" + ".number", dataPoints);

            List<DataPoint> workspacePoints = new ArrayList<>();
            DataPoint workspacePoint = new DataPoint();
            workspacePoint.setAfterValue("shanghai");
            workspacePoint.setBeforeValue("shanghai");
            workspacePoint.setDate(new Date());
            workspacePoints.add(workspacePoint);
            paraMap.put("XDTJ001" + ".QSGZ001", workspacePoints);
            recordDatas.put(boId, paraMap);
        }

        //构建扩展对象
        QuotaGenConditionExt ext = new QuotaGenConditionExt(recordDatas);
        //存储自定义数据
        Map<String, Object> customMap = new HashMap<>();
        // One ext object is registered under both keys, so both condition initialisations read
        // identical data.
        customMap.put("gen_condition_init", ext);
        customMap.put("qualification_condition_init", ext);
        event.setInitDataExt(customMap);
    }



}
