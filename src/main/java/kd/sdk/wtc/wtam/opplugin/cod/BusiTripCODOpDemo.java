/*
 * Operation plugin that registers a validator to check every entry row of every bill in one batch
 * call. Each row's query is stored under a "billIndex-entryIndex" key, and all queries are sent to
 * passCOD at once. The validator then walks the same indexes again. For each bill it concatenates
 * the messages of failing rows and attaches them as a single error on that bill. Attendance file
 * and person come from the bill header, while the date comes from each row's owndate.
 */
package kd.sdk.wtc.wtam.opplugin.cod;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.validate.AbstractValidator;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;
import kd.sdk.wtc.wtam.business.tp.cod.BusiTripCODQueryDemo;
import kd.sdk.wtc.wtam.business.tp.cod.BusiTripCODRespDemo;
import kd.sdk.wtc.wtam.business.tp.cod.BusiTripCODServiceDemo;

/**
 * 考勤出差：考勤关联 <br>
 * 功能描述：出差插件类（对插件进行操作时判断出差是否可以允许加考勤数据，不允许时提交或审批时抛异常）。
 */
public class BusiTripCODOpDemo extends HRDataBaseOp {

    /**
     * Overridden with an empty body and no super call, so this plugin adds no fields to load for
     * the operation.
     */
    @Override
    public void onPreparePropertys(final PreparePropertysEventArgs e) {
    }

    @Override
    public void onAddValidators(final AddValidatorsEventArgs e) {
        super.onAddValidators(e);
        AbstractValidator abstractValidator = new AbstractValidator() {
            @Override
            public void validate() {
                ExtendedDataEntity[] dataEntities = this.getDataEntities();
                // Keys are strings such as "2-0" for bill index 2, entry 0. This makes each row
                // unique, while passCOD deduplicates by query value.
                Map<String, BusiTripCODQueryDemo> signAndQuery = new HashMap<>(16);
                for (int index = 0; index < dataEntities.length; index++) {
                    DynamicObject dynamicObject = dataEntities[index].getDataEntity();
                    long attFileBoId = BusiTripCODServiceDemo.getBaseDataId(dynamicObject, "attfile");
                    long personId = BusiTripCODServiceDemo.getBaseDataId(dynamicObject, "personid");
                    DynamicObjectCollection collection = dynamicObject.getDynamicObjectCollection("entryentity");
                    for (int entryIndex = 0; entryIndex < collection.size(); entryIndex++) {
                        DynamicObject entryDy = collection.get(entryIndex);
                        Date owndate = entryDy.getDate("owndate");
                        BusiTripCODQueryDemo busiTripCODQuery = new BusiTripCODQueryDemo();
                        busiTripCODQuery.setQueryDate(BusiTripCODServiceDemo.toLocalDate(owndate));
                        busiTripCODQuery.setAttFileBoId(attFileBoId);
                        busiTripCODQuery.setPersonId(personId);
                        // Rows with the same date, file and person stay separate here. They are
                        // equal keys in the passCOD result, so they share one response.
                        signAndQuery.put(index + "-" + entryIndex, busiTripCODQuery);
                    }
                }
                // 调用接口，返回结果。
                BusiTripCODServiceDemo service = new BusiTripCODServiceDemo();
                // The list follows HashMap value order. passCOD returns a map keyed by query, so
                // that order does not matter.
                List<BusiTripCODQueryDemo> values = new ArrayList<>(signAndQuery.values());
                // A row with an empty owndate makes passCOD throw, which stops the whole
                // validation rather than failing only that bill.
                Map<BusiTripCODQueryDemo, BusiTripCODRespDemo> busiTripCODQueryBusiTripCODRespMap = service.passCOD(values);
                for (int index = 0; index < dataEntities.length; index++) {
                    StringBuilder errorInfo = new StringBuilder();
                    DynamicObject dynamicObject = dataEntities[index].getDataEntity();
                    DynamicObjectCollection collection = dynamicObject.getDynamicObjectCollection("entryentity");
                    for (int entryIndex = 0; entryIndex < collection.size(); entryIndex++) {
                        BusiTripCODQueryDemo busiTripCODQuery = signAndQuery.get(index + "-" + entryIndex);
                        BusiTripCODRespDemo busiTripCODResp = busiTripCODQueryBusiTripCODRespMap.get(busiTripCODQuery);
                        // This relies on passCOD putting every query into its result map. A
                        // missing key would make busiTripCODResp null here.
                        if (!busiTripCODResp.isPass()) {
                            // Messages are appended with no separator. Two failing rows give the
                            // same text twice back to back.
                            errorInfo.append(busiTripCODResp.getErrorInfo());
                        }
                    }
                    // A bill gets an error only if at least one of its rows failed. Bills with no
                    // entry rows are never flagged.
                    if (HRStringUtils.isNotEmpty(errorInfo.toString())) {
                        this.addErrorMessage(dataEntities[index], errorInfo.toString());
                    }
                }
            }
        };
        abstractValidator.setSeq(999);
        e.addValidator(abstractValidator);
    }

}
