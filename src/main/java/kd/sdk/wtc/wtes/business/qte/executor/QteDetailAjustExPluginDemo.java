/*
 * Demonstrates the deduction hook: it sets the own value of every adjustment row from the event to
 * 10 and writes a description, changing the rows in place in the list the caller passed.
 */
package kd.sdk.wtc.wtes.business.qte.executor;

import java.math.BigDecimal;
import java.util.List;

/**
 * 项目名称: 工时管理平台
 * 类 名 称: QteDetailAjustExPluginDemo
 * 类 描 述: 定额扣减生成扩展插件
 */
public class QteDetailAjustExPluginDemo implements QteGenQTExtPlugin {
	/**
     * 定额扣减生成，准入资格生成后扩展
     *
     * @param afterQteGenQTEvent
     */
    @Override
    public void afterDetailAjust(AfterQteGenQTEvent afterQteGenQTEvent) {
    	
        List<QuotaDetailAdjust> list = (List<QuotaDetailAdjust>) afterQteGenQTEvent.getQuotaDetails();
        for (QuotaDetailAdjust quotaDetail :list
        ) {
            quotaDetail.setOwnValue(BigDecimal.TEN);
            quotaDetail.setDesc("update overdraw  qualification value");
        }

    }
}
