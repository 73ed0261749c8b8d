/*
 * Operation plugin that registers a validator to check every overtime entry of every bill in one
 * batch. The first pass builds one `OtCODQueryDemo` per entry, keyed by bill position and entry
 * position. A single `passCOD` call then evaluates all of them. The second pass walks the same
 * bills and entries in the same order, joins the error texts of failing entries, and attaches at
 * most one message to each bill. Both passes must choose the entry collection the same way, or the
 * keys will not match.
 */
package kd.sdk.wtc.wtom.opplugin.cod;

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
import kd.sdk.wtc.wtom.business.cod.OtCODQueryDemo;
import kd.sdk.wtc.wtom.business.cod.OtCODRespDemo;
import kd.sdk.wtc.wtom.business.cod.OtCODServiceDemo;

/**
 * 加班申请单操作插件：校验各分录的加班是否通过
 */
public class OtApplyCODOpDemo extends HRDataBaseOp {

    /**
     * Empty body: the superclass version is not called, and no fields are added for loading here.
     */
    @Override
    public void onPreparePropertys(PreparePropertysEventArgs e) {
    }

    @Override
    public void onAddValidators(AddValidatorsEventArgs e) {
        super.onAddValidators(e);
        AbstractValidator abstractValidator = new AbstractValidator() {
            @Override
            public void validate() {
                // The bills taking part in this operation; their array positions become the first
                // half of each key.
                ExtendedDataEntity[] dataEntities = this.getDataEntities();
                // 键为 单据序号-分录序号
                Map<String, OtCODQueryDemo> signAndQuery = new HashMap<>(16);
                // For example, the third entry of the first bill gets the key "0-2".
                for (int index = 0; index < dataEntities.length; index++) {
                    DynamicObject dynamicObject = dataEntities[index].getDataEntity();
                    String otApplyType = dynamicObject.getString("otapplytype");
                    long attFileBoId = OtCODServiceDemo.getBaseDataId(dynamicObject, "attfile");
                    long personId = OtCODServiceDemo.getBaseDataId(dynamicObject, "personid");
                    String entryName = "";
                    String dutyDateName = "";
                    String otTypeName = "";
                    if ("1".equals(otApplyType)) {
                        entryName = "sdentry";
                        dutyDateName = "otdutydate";
                        otTypeName = "sdottype";
                    } else if ("2".equals(otApplyType)) {
                        entryName = "scentry";
                        dutyDateName = "otdate";
                        otTypeName = "scottype";
                    }
                    // Mode "1" reads `sdentry` with `otdutydate` and `sdottype`, and mode "2"
                    // reads `scentry` with `otdate` and `scottype`.
                    DynamicObjectCollection collection = dynamicObject.getDynamicObjectCollection(entryName);
                    for (int entryIndex = 0; entryIndex < collection.size(); entryIndex++) {
                        DynamicObject entryDy = collection.get(entryIndex);
                        // The overtime type id is read with the shared helper, unlike the form
                        // plugin, which reads "id" from the type object.
                        long typeId = OtCODServiceDemo.getBaseDataId(entryDy, otTypeName);
                        Date date = entryDy.getDate(dutyDateName);
                        OtCODQueryDemo codQuery = new OtCODQueryDemo();
                        codQuery.setQueryDate(OtCODServiceDemo.toLocalDate(date));
                        codQuery.setAttFileBoId(attFileBoId);
                        codQuery.setPersonId(personId);
                        codQuery.setOtTypeId(typeId);
                        signAndQuery.put(index + "-" + entryIndex, codQuery);
                    }
                }
                OtCODServiceDemo service = new OtCODServiceDemo();
                // HashMap value order is arbitrary, which is harmless because results are looked
                // up by query object, not by position.
                List<OtCODQueryDemo> values = new ArrayList<>(signAndQuery.values());
                // One service call covers the entries of all bills, so the service is not called
                // once per row.
                Map<OtCODQueryDemo, OtCODRespDemo> otCODQueryOtCODRespMap = service.passCOD(values);
                for (int index = 0; index < dataEntities.length; index++) {
                    StringBuilder errorInfo = new StringBuilder();
                    DynamicObject dynamicObject = dataEntities[index].getDataEntity();
                    String otApplyType = dynamicObject.getString("otapplytype");
                    String entryName = "";
                    // Repeats the first pass's choice of entry collection, so the keys built below
                    // match those stored above.
                    if ("1".equals(otApplyType)) {
                        entryName = "sdentry";
                    } else if ("2".equals(otApplyType)) {
                        entryName = "scentry";
                    }
                    DynamicObjectCollection collection = dynamicObject.getDynamicObjectCollection(entryName);
                    for (int entryIndex = 0; entryIndex < collection.size(); entryIndex++) {
                        // Rebuilds the same key, for example "1-0" for the first entry of the
                        // second bill, to find that entry's query.
                        OtCODQueryDemo codQuery = signAndQuery.get(index + "-" + entryIndex);
                        OtCODRespDemo otCODRespDemo = otCODQueryOtCODRespMap.get(codQuery);
                        if (!otCODRespDemo.isPass()) {
                            // Error texts of several failing entries are appended with no
                            // separator between them.
                            errorInfo.append(otCODRespDemo.getErrorInfo());
                        }
                    }
                    // Only bills with at least one failing entry get an error, and each such bill
                    // gets one combined message.
                    if (HRStringUtils.isNotEmpty(errorInfo.toString())) {
                        addErrorMessage(dataEntities[index], errorInfo.toString());
                    }
                }
            }
        };
        // 设置序号为999
        abstractValidator.setSeq(999);
        e.addValidator(abstractValidator);
    }

}
