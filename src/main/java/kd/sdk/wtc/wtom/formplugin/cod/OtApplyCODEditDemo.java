/*
 * Form plugin for the overtime application that checks a row as soon as its key fields are filled
 * in. It picks a handler from the header's `otapplytype`. Each handler reads the sibling fields of
 * the changed row and builds one `OtCODQueryDemo` from the attendance file, person, date and
 * overtime type. It sends that query to `OtCODServiceDemo.passCOD` and shows the returned error
 * text as a tip when the check fails. The instance field `markTip` is shared by both handlers:
 * after the first failed check it stops all further checks for this plugin instance.
 */
package kd.sdk.wtc.wtom.formplugin.cod;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Date;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.hr.hbp.formplugin.web.HRDataBaseEdit;
import kd.sdk.wtc.wtom.business.cod.OtCODQueryDemo;
import kd.sdk.wtc.wtom.business.cod.OtCODRespDemo;
import kd.sdk.wtc.wtom.business.cod.OtCODServiceDemo;

/**
 * 加班申请单表单插件：值改变时校验加班是否通过
 */
public class OtApplyCODEditDemo extends HRDataBaseEdit {

    /**
     * 是否已提示过，提示后不再校验
     */
    private boolean markTip = false;

    /**
     * 根据加班申请方式进行加班校验
     * @param event 值改变事件
     */
    @Override
    public void propertyChanged(PropertyChangedArgs event) {
        // The superclass handling runs first, before any overtime check.
        super.propertyChanged(event);
        // An empty change set skips the check; the handlers read only the first change, so later
        // rows of a batch change go unchecked.
        if (event.getChangeSet() != null && event.getChangeSet().length > 0) {
            // Any value other than "1" or "2", null included, means no check happens.
            String otApplyType = (String) this.getModel().getValue("otapplytype");
            if ("1".equals(otApplyType)) {
                handleSdCOD(event);
            } else if ("2".equals(otApplyType)) {
                handleScCOD(event);
            }
        }
    }

    private void handleSdCOD(PropertyChangedArgs event){
        // `markTip` is only ever set to true, so after one failed check no later edit is checked
        // again, even after the user corrects the row.
        if (markTip) {
            return;
        }
        // Only changes to these four row fields trigger a check in mode "1".
        Set<String> key = Sets.newHashSet("sdottype", "otdutydate", "otstartdate", "otenddate");
        String name = event.getProperty().getName();
        if (key.contains(name)) {
            IDataModel model = this.getModel();
            Object newValue = event.getChangeSet()[0].getNewValue();
            // The row index of the first change is used to read the other three fields from that
            // same row.
            int index = event.getChangeSet()[0].getRowIndex();
            // All four fields of the row must be filled; a change that clears a field (new value
            // null) skips the check.
            if (newValue != null && model.getValue("otstartdate", index) != null
                    && model.getValue("otenddate", index) != null
                    && model.getValue("sdottype", index) != null
                    && model.getValue("otdutydate", index) != null) {
                DynamicObject dataEntity = this.getModel().getDataEntity(true);
                long attFileBoId = OtCODServiceDemo.getBaseDataId(dataEntity, "attfile");
                long personId = OtCODServiceDemo.getBaseDataId(dataEntity, "personid");
                Date otdutydate = (Date) this.getModel().getValue("otdutydate", index);
                DynamicObject sdottype = (DynamicObject) this.getModel().getValue("sdottype", index);
                long typeId = 0;
                if (sdottype != null) {
                    typeId = sdottype.getLong("id");
                }
                OtCODServiceDemo service = new OtCODServiceDemo();
                OtCODQueryDemo codQuery = new OtCODQueryDemo();
                codQuery.setQueryDate(OtCODServiceDemo.toLocalDate(otdutydate));
                codQuery.setAttFileBoId(attFileBoId);
                codQuery.setPersonId(personId);
                codQuery.setOtTypeId(typeId);
                // The service takes a list, so this single query is wrapped in a one-element list.
                Map<OtCODQueryDemo, OtCODRespDemo> otCODQueryOtCODRespMap = service
                        .passCOD(Lists.newArrayList(codQuery));
                // The result is looked up with the very query object that was sent.
                OtCODRespDemo otCODResp = otCODQueryOtCODRespMap.get(codQuery);
                if (!otCODResp.isPass()) {
                    // Set before the tip is shown, so every later change returns at the top of
                    // either handler.
                    markTip = true;
                    this.getView().showTipNotification(otCODResp.getErrorInfo());
                }
            }
        }
    }

    private void handleScCOD(PropertyChangedArgs event){
        if (markTip) {
            return;
        }
        // In mode "2" only these three row fields trigger a check.
        Set<String> key = Sets.newHashSet("scottype", "otdate", "otdtime");
        String name = event.getProperty().getName();
        if (key.contains(name)) {
            IDataModel model = this.getModel();
            Object newValue = event.getChangeSet()[0].getNewValue();
            int index = event.getChangeSet()[0].getRowIndex();
            if (newValue != null && model.getValue("scottype", index) != null
                    && model.getValue("otdate", index) != null
                    && model.getValue("otdtime", index) != null && (Integer) model.getValue("otdtime", index) != -1) {
                DynamicObject dataEntity = this.getModel().getDataEntity(true);
                long attFileBoId = OtCODServiceDemo.getBaseDataId(dataEntity, "attfile");
                long personId = OtCODServiceDemo.getBaseDataId(dataEntity, "personid");
                // In this mode the row's `otdate` is used as the query date, taking the place of
                // the duty date used in mode "1".
                Date otdate = (Date) this.getModel().getValue("otdate", index);
                DynamicObject scottype = (DynamicObject) this.getModel().getValue("scottype", index);
                long typeId = 0;
                if (scottype != null) {
                    typeId = scottype.getLong("id");
                }
                OtCODServiceDemo service = new OtCODServiceDemo();
                OtCODQueryDemo codQuery = new OtCODQueryDemo();
                codQuery.setQueryDate(OtCODServiceDemo.toLocalDate(otdate));
                codQuery.setAttFileBoId(attFileBoId);
                codQuery.setPersonId(personId);
                codQuery.setOtTypeId(typeId);
                Map<OtCODQueryDemo, OtCODRespDemo> otCODQueryOtCODRespMap = service
                        .passCOD(Lists.newArrayList(codQuery));
                OtCODRespDemo otCODResp = otCODQueryOtCODRespMap.get(codQuery);
                if (!otCODResp.isPass()) {
                    markTip = true;
                    this.getView().showTipNotification(otCODResp.getErrorInfo());
                }
            }
        }
    }
}
