/*
 * Loads stored quota initial values from the wtte_qtformulademo entity, filtered by all four key
 * sets carried in the event. Each loaded row contributes its culvalue under a key of the form
 * fileBo-qtType-cycleSet-index. The finished map is logged and then set as the event result.
 */
package kd.sdk.wtc.wtes.business.qte.formula;

import com.google.common.collect.Maps;

import java.math.BigDecimal;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 从DB初始化自定义扩展参数Demo
 *
 */
public class QteFormulaExtPluginDBDemo implements QteFormulaExtPlugin {

    private static final Log logger = LogFactory.getLog(QteFormulaExtPluginDBDemo.class);

    @Override
    public void afterInitFormulaParam(QTFormulaParamInitEvent event) {

        String egId = "wtte_qtformulademo";
        HRBaseServiceHelper dao = new HRBaseServiceHelper(egId);

        // The four conditions are ANDed, so a row is loaded only if each of its fields falls in
        // the matching set.
        QFilter q = new QFilter("filebo.boid", "in", event.getAttFileBoIdSet());
        q = q.and("qttype", "in", event.getQtTypeIdSet());
        q = q.and("cycleset", "in", event.getCycleIdSet());
        q = q.and("index", "in", event.getCycleIndex());

        DynamicObject[] arr = dao.loadDynamicObjectArray(q.toArray());
        Map<String, BigDecimal> res = Maps.newHashMapWithExpectedSize(arr.length);
        for (DynamicObject dyn : arr) {
            long fileBoId = dyn.getLong("filebo.boid");
            long qtTypeId = dyn.getLong("qttype.id");
            long cycleSetId = dyn.getLong("cycleset.id");
            int index = dyn.getInt("index");
            // Rows with the same four-part key overwrite each other, so for key 100-2-3-1 only the
            // last culvalue read is kept.
            res.put(fileBoId+"-"+qtTypeId+"-"+cycleSetId+"-"+index, dyn.getBigDecimal("culvalue"));
        }
        logger.info("QteFormulaExtPluginDBDemo afterInitFormulaParam:{}", res);

        event.setResult(res);
    }
}
