/*
 * Adds a validator to the operation that checks every entry row of every data entity in one batch.
 * A first pass builds one SwCODQueryDemo per row from the row's swdate and the entity's attfile
 * and personid base data ids, keyed by entity and row position. All queries go to
 * SwCODServiceDemo.passCOD in a single call. A second pass walks the same entities and rows, looks
 * up each row's response and joins the error texts of failing rows into one warning per entity.
 */
package kd.sdk.wtc.wts.opplugin.cod;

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
import kd.sdk.wtc.wts.business.sw.SwCODQueryDemo;
import kd.sdk.wtc.wts.business.sw.SwCODRespDemo;
import kd.sdk.wtc.wts.business.sw.SwCODServiceDemo;

/**
 * 连班轮休开发验证
 */
public class SwCODOpDemo extends HRDataBaseOp {

	/**
	 * 操作的前置获取属性处理方法。
	 * @param e 属性准备事件参数
	 */
	@Override
	public void onPreparePropertys(PreparePropertysEventArgs e) {
	}

	@Override
	public void onAddValidators(AddValidatorsEventArgs e) {
		super.onAddValidators(e);
		e.addValidator(new AbstractValidator() {
			@Override
			public void validate() {
				ExtendedDataEntity[] dataEntities = this.getDataEntities();
				// Keys take the form "entityIndex-entryIndex", so the first row of the second
				// entity is "1-0". Both passes must visit the same entities and rows in the same
				// order, or the keys would point to the wrong query.
				Map<String, SwCODQueryDemo> signAndQuery = new HashMap<>(16);
				for (int index = 0; index < dataEntities.length; index++) {
					DynamicObject dynamicObject = dataEntities[index].getDataEntity();
					// attfile and personid are read once per entity, so every row of one entity
					// gets the same two ids.
					long attFileBoId = SwCODServiceDemo.getBaseDataId(dynamicObject, "attfile");
					long personId = SwCODServiceDemo.getBaseDataId(dynamicObject, "personid");
					DynamicObjectCollection collection = dynamicObject.getDynamicObjectCollection("entryentity");
					for (int entryIndex = 0; entryIndex < collection.size(); entryIndex++) {
						DynamicObject entryDy = collection.get(entryIndex);
						Date owndate = entryDy.getDate("swdate");
						SwCODQueryDemo swCODQuery = new SwCODQueryDemo();
						swCODQuery.setQueryDate(SwCODServiceDemo.toLocalDate(owndate));
						swCODQuery.setAttFileBoId(attFileBoId);
						swCODQuery.setPersonId(personId);
						signAndQuery.put((index + "-" + entryIndex), swCODQuery);
					}
				}
				SwCODServiceDemo service = new SwCODServiceDemo();
				List<SwCODQueryDemo> values = new ArrayList<>(signAndQuery.values());
				// The response map is keyed by the query objects themselves, so each lookup below
				// depends on passCOD returning keys that match the instances passed in.
				Map<SwCODQueryDemo, SwCODRespDemo> swCODQuerySwCODRespMap = service.passCOD(values);
				for (int index = 0; index < dataEntities.length; index++) {
					StringBuilder errorInfo = new StringBuilder();
					DynamicObject dynamicObject = dataEntities[index].getDataEntity();
					DynamicObjectCollection collection = dynamicObject.getDynamicObjectCollection("entryentity");
					for (int entryIndex = 0; entryIndex < collection.size(); entryIndex++) {
						SwCODQueryDemo swCODQuery = signAndQuery.get((index + "-" + entryIndex));
						SwCODRespDemo swCODResp = swCODQuerySwCODRespMap.get(swCODQuery);
						// Error texts of failing rows are appended with no separator, in row
						// order.
						if (!swCODResp.isPass()) {
							errorInfo.append(swCODResp.getErrorInfo());
						}
					}
					// An entity whose rows all pass, or that has no rows, gets no message.
					// Failures are reported as warnings, not errors.
					if(HRStringUtils.isNotEmpty(errorInfo.toString())){
						// 校验不通过提示
						this.addWarningMessage(dataEntities[index], errorInfo.toString());
					}
				}
			}
		});
	}
}
