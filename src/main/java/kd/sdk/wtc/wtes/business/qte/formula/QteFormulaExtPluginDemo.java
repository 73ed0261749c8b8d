/*
 * Fills the event result with a fixed value of 20 for every combination of file BOID, quota type,
 * cycle setting and cycle index. The map size is therefore the product of the four set sizes, and
 * any empty set yields an empty map.
 */
package kd.sdk.wtc.wtes.business.qte.formula;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class QteFormulaExtPluginDemo implements QteFormulaExtPlugin {

    @Override
    public void afterInitFormulaParam(QTFormulaParamInitEvent event) {
        Map<String, BigDecimal> res = new HashMap<>();

        BigDecimal bigDecimal = BigDecimal.valueOf(20);
        for (Long fileBo : event.getAttFileBoIdSet()) {
            for (Long qtType : event.getQtTypeIdSet()) {
                for (Long cycId : event.getCycleIdSet()) {
                    for (Integer cycIndex : event.getCycleIndex()) {
                        res.put(fileBo+"-"+qtType+"-"+cycId+"-"+cycIndex, bigDecimal);
                    }
                }
            }
        }

        event.setResult(res);
    }
}
