/*
 * Form plugin that checks a trip as soon as both its start and end date fields hold values. It
 * builds a single query from the form's owndate, attendance file and person and calls passCOD.
 * When the response says the trip did not pass, it shows the error text as a tip notification. The
 * markTip flag limits this to one notification per plugin instance, so later edits trigger no
 * further checks.
 */
package kd.sdk.wtc.wtam.formplugin.cod;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Date;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.hr.hbp.formplugin.web.HRDataBaseEdit;
import kd.sdk.wtc.wtam.business.tp.cod.BusiTripCODQueryDemo;
import kd.sdk.wtc.wtam.business.tp.cod.BusiTripCODRespDemo;
import kd.sdk.wtc.wtam.business.tp.cod.BusiTripCODServiceDemo;

/**
 * 考勤出差：考勤关联 <br>
 * 功能描述：动态表单插件（对界面进行操作时判断出差是否可以允许加考勤数据，不允许时界面预警提示）
 */
public class BusiTripCODEditDemo extends HRDataBaseEdit {


    // 标记已经提示过，避免重复提示
    private boolean markTip = false;

    @Override
    public void propertyChanged(final PropertyChangedArgs event) {
        super.propertyChanged(event);

        // Change events that carry no change rows are ignored before any other work is done.
        if (event.getChangeSet() == null || event.getChangeSet().length <= 0) {
            return;
        }
        // After one tip has been shown, every later change returns here, even if the dates change
        // again.
        if (markTip) {
            return;
        }
        Set<String> key = Sets.newHashSet("startdatestr", "enddatestr");
        String name = event.getProperty().getName();
        if (key.contains(name)) {
            IDataModel model = getModel();
            Object newValue = event.getChangeSet()[0].getNewValue();
            // The service is called only when the new value is non-null and both date fields on
            // the model currently hold values.
            if (null != newValue && null != model.getValue("startdatestr") && null != model.getValue("enddatestr")) {
                DynamicObject dataEntity = getModel().getDataEntity(true);
                Date owndate = dataEntity.getDate("owndate");
                long attFileBoId = BusiTripCODServiceDemo.getBaseDataId(dataEntity, "attfile");
                long personId = BusiTripCODServiceDemo.getBaseDataId(dataEntity, "personid");
                BusiTripCODServiceDemo service = new BusiTripCODServiceDemo();
                BusiTripCODQueryDemo busiTripCODQuery = new BusiTripCODQueryDemo();
                // If owndate is empty, the query date becomes null and passCOD throws a
                // KDBizException out of this handler.
                busiTripCODQuery.setQueryDate(BusiTripCODServiceDemo.toLocalDate(owndate));
                busiTripCODQuery.setAttFileBoId(attFileBoId);
                busiTripCODQuery.setPersonId(personId);
                Map<BusiTripCODQueryDemo, BusiTripCODRespDemo> tripCODRespMap = service.passCOD(Lists.newArrayList(busiTripCODQuery));
                // The same query object is the key, and equals and hashCode also match by value.
                // The null check covers a map that lacks the entry.
                BusiTripCODRespDemo busiTripCODResp = tripCODRespMap.get(busiTripCODQuery);
                if (busiTripCODResp != null && !busiTripCODResp.isPass()) {
                    // 提示
                    markTip = true;
                    getView().showTipNotification(busiTripCODResp.getErrorInfo());
                }
            }
        }
    }
}
