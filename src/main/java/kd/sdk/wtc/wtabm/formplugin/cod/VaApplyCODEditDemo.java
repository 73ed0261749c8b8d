/*
 * Form plugin for a leave application that checks the owned date when the attendance-change field
 * or the vacation type changes. It builds one working-period query from the bill's attendance
 * file, person, owned date and vacation type, then asks VaCODServiceDemo whether the date passes.
 * A failing result shows the service's error text as a tip notification. A per-instance flag then
 * stops any later check on this form.
 */
package kd.sdk.wtc.wtabm.formplugin.cod;

import com.google.common.collect.Lists;

import java.util.Date;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.hr.hbp.formplugin.web.HRDataBaseEdit;
import kd.sdk.wtc.wtabm.business.cod.VaCODQueryDemo;
import kd.sdk.wtc.wtabm.business.cod.VaCODRespDemo;
import kd.sdk.wtc.wtabm.business.cod.VaCODServiceDemo;

import org.apache.commons.lang3.StringUtils;

/**
 * <h1>请假申请单-工作期内校验公开示例</h1>
 * <h2>说明</h2>
 * <li>考勤异动或休假类型变更时，校验所属日期是否在工作期内，不在则提示
 * <li> 客户如需扩展工作期内计算的逻辑，可参考本示例处理
 */
public class VaApplyCODEditDemo extends HRDataBaseEdit {
    /**
     * Set to true once a tip has been shown and never reset here, so at most one tip appears for
     * the life of this plugin instance.
     */
    private boolean markTip = false;
    public static final String KEY_VACATION_TYPE_BILL_BASE_DATA = "vacationtype";
    public static final String BASE_DATA_VACATION_TYPE_ID = "id";

    // @formatter:off
    /**
     *  datechange  考勤异动
     */
    public static final String FIELD_DATE_CHANGE = "datechange";

    /**
     * applytime 申请时间
     */
    public static final String KEY_APPLY_TIME_BILL_TEXT = "applytime";

    /**
     *  owndate  所属日期
     */
    public static final String KEY_OWNDATE_TEXT = "owndate";
    // @formatter:on

    @Override
    public void propertyChanged(PropertyChangedArgs event) {
        super.propertyChanged(event);
        // Only these two fields trigger the check; any other property change goes through the base
        // handler only.
        if (StringUtils.equals(FIELD_DATE_CHANGE, event.getProperty().getName())
                || StringUtils.equals(KEY_VACATION_TYPE_BILL_BASE_DATA, event.getProperty().getName())) {
            handleVaCOD(event);
        }
    }

    private void handleVaCOD(PropertyChangedArgs event) {
        // A null or empty change set means nothing to check, so no query is made.
        if (event.getChangeSet() != null && event.getChangeSet().length > 0) {
            // 只提示一次
            if (markTip){
                return;
            }
            IDataModel model = getModel();
            Object newValue = event.getChangeSet()[0].getNewValue();
            // The query runs only when the new value, the vacation type and the attendance change
            // are all set and the apply time text is non-empty. In any other case the check is
            // skipped without a message.
            if (newValue != null && model.getValue(KEY_VACATION_TYPE_BILL_BASE_DATA) != null
                    && model.getValue(FIELD_DATE_CHANGE) != null
                    && StringUtils.isNotEmpty(model.getValue(KEY_APPLY_TIME_BILL_TEXT).toString())) {
                DynamicObject dataEntity = getModel().getDataEntity(true);
                // The attendance file and person ids are read from the full data entity, which
                // getDataEntity(true) returns.
                long attFileBoId = VaCODServiceDemo.getBaseDataId(dataEntity, "attfileboid");
                long personId = VaCODServiceDemo.getBaseDataId(dataEntity, "attpersonid");
                Date ownDate = getModel().getDataEntity().getDate(KEY_OWNDATE_TEXT);
                DynamicObject vacationType =(DynamicObject)getModel().getValue(KEY_VACATION_TYPE_BILL_BASE_DATA);
                // Stays 0 when no vacation type is present, although the condition above already
                // requires one.
                long typeId= 0L;
                if(vacationType != null){
                   typeId =vacationType.getLong(BASE_DATA_VACATION_TYPE_ID);
                }

                VaCODServiceDemo service = new VaCODServiceDemo();
                VaCODQueryDemo codQuery = new VaCODQueryDemo();
                codQuery.setQueryDate(VaCODServiceDemo.toLocalDate(ownDate));
                codQuery.setAttFileBoId(attFileBoId);
                codQuery.setPersonId(personId);
                codQuery.setVaTypeId(typeId);

                // The service is given a one-element list and returns a map keyed by query, so the
                // same codQuery object is used for the lookup.
                Map<VaCODQueryDemo, VaCODRespDemo> vaCODQueryVaCODRespMap = service.passCOD(Lists.newArrayList(codQuery));
                VaCODRespDemo vaCODResp = vaCODQueryVaCODRespMap.get(codQuery);
                if (!vaCODResp.isPass()) {
                    markTip=true;
                    this.getView().showTipNotification(vaCODResp.getErrorInfo());
                }
            }
        }
    }

}
