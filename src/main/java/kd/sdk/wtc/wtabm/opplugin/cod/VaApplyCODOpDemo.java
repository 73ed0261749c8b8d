/*
 * Operation plugin that adds a validator for the working-period check on every entry of each leave
 * application. The validator first builds one query per entry from the bill's attendance file and
 * person and the entry's owned date, all stored under a position key. It then sends every query in
 * one batch to VaCODServiceDemo.passCOD. A second pass walks the same positions, joins the error
 * text of failing entries, and reports one error message per bill.
 */
package kd.sdk.wtc.wtabm.opplugin.cod;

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
import kd.sdk.wtc.wtabm.business.cod.VaCODQueryDemo;
import kd.sdk.wtc.wtabm.business.cod.VaCODRespDemo;
import kd.sdk.wtc.wtabm.business.cod.VaCODServiceDemo;

/**
 * <h1>请假申请单-工作期内公开示例</h1>
 * <h2>说明</h2>
 * <li>请假申请单分录所属日期的工作期内校验
 * <li> 客户如需扩展工作期内计算的逻辑，可参考本示例处理
 */
public class VaApplyCODOpDemo extends HRDataBaseOp {

    /**
     * Asks the operation to load the bill and entry fields that the validator reads.
     */
    @Override
    public void onPreparePropertys(PreparePropertysEventArgs e) {
        super.onPreparePropertys(e);
        e.getFieldKeys().add("attfile");
        e.getFieldKeys().add("personid");
        e.getFieldKeys().add("entryentity");
        e.getFieldKeys().add("owndate");
    }

    @Override
    public void onAddValidators(AddValidatorsEventArgs e) {

        super.onAddValidators(e);
        AbstractValidator validator = new AbstractValidator() {

            @Override
            public void validate() {
                ExtendedDataEntity[] dataEntities = getDataEntities();
                // 键为"单据序号-分录序号"
                Map<String, VaCODQueryDemo> signAndQuery = new HashMap<>(16);
                for (int index = 0; index < dataEntities.length; index++) {
                    DynamicObject dynamicObject = dataEntities[index].getDataEntity();
                    // The attendance file and person are read once per bill and shared by all of
                    // its entries.
                    long attFileBoId = VaCODServiceDemo.getBaseDataId(dynamicObject, "attfile");
                    long personId = VaCODServiceDemo.getBaseDataId(dynamicObject, "personid");
                    DynamicObjectCollection collection = dynamicObject.getDynamicObjectCollection("entryentity");
                    for (int entryIndex = 0; entryIndex < collection.size(); entryIndex++) {
                        DynamicObject entryDy = collection.get(entryIndex);
                        Date owndate = entryDy.getDate("owndate");
                        // Unlike the form plugin, no vacation type id is set on these queries.
                        VaCODQueryDemo vaCODQueryDemo = new VaCODQueryDemo();
                        vaCODQueryDemo.setQueryDate(VaCODServiceDemo.toLocalDate(owndate));
                        vaCODQueryDemo.setAttFileBoId(attFileBoId);
                        vaCODQueryDemo.setPersonId(personId);
                        signAndQuery.put(index + "-" + entryIndex, vaCODQueryDemo);
                    }
                }
                VaCODServiceDemo service = new VaCODServiceDemo();
                // Queries from all bills go into a single service call, rather than one call per
                // entry.
                List<VaCODQueryDemo> values = new ArrayList<>(signAndQuery.values());
                Map<VaCODQueryDemo, VaCODRespDemo> vaCODQueryVaCODRespMap = service.passCOD(values);
                for (int index = 0; index < dataEntities.length; index++) {
                    StringBuilder errorInfo = new StringBuilder();
                    DynamicObject dynamicObject = dataEntities[index].getDataEntity();
                    DynamicObjectCollection collection = dynamicObject.getDynamicObjectCollection("entryentity");
                    for (int entryIndex = 0; entryIndex < collection.size(); entryIndex++) {
                        VaCODQueryDemo vaCODQuery = signAndQuery.get(index + "-" + entryIndex);
                        // The lookup uses the same query instance that was sent, so it depends on
                        // passCOD returning a response for every query it received.
                        VaCODRespDemo vaCODResp = vaCODQueryVaCODRespMap.get(vaCODQuery);
                        if (!vaCODResp.isPass()) {
                            // Messages from several failing entries are appended with no separator
                            // between them.
                            errorInfo.append(vaCODResp.getErrorInfo());
                        }
                    }
                    // Only bills with at least one failing entry get an error message; passing
                    // bills are left untouched.
                    if (HRStringUtils.isNotEmpty(errorInfo.toString())) {
                        this.addErrorMessage(dataEntities[index], errorInfo.toString());
                    }
                }

            }
        };
        // Sequence 999 sets this validator's order among the validators added to the operation.
        validator.setSeq(999);
        e.addValidator(validator);

    }

}
