/*
 * Operation plugin that adds one validator, which checks whether the attendance date of each
 * sign-card entry in the documents being processed passes the cross-day check of
 * SignCODServiceDemo. The validator first walks every document and entry, building one
 * SignCODQueryDemo per entry from the attendance file id and a date shifted by the entry's point
 * tag. It then sends all queries in a single passCOD call. Finally it walks the documents again in
 * the same order, joining the error texts of failing entries into one message per document.
 */
package kd.sdk.wtc.wtpm.opplugin.cod;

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
import kd.sdk.wtc.wtpm.business.cod.SignCODQueryDemo;
import kd.sdk.wtc.wtpm.business.cod.SignCODRespDemo;
import kd.sdk.wtc.wtpm.business.cod.SignCODServiceDemo;

/**
 * @desc:签卡跨天数校验的操作插件<br>
 */
public class SignCODOpDemo extends HRDataBaseOp {

    /**
     * 签卡点为班前日
     */
    private static final String SIGN_POINT_TAG_BEFORE_DAY = "E";
    /**
     * 签卡点为班后日
     */
    private static final String SIGN_POINT_TAG_AFTER_DAY = "F";

    /**
     * 参照 onAddValidators 加载单据体数据时需要用到的关联字段，防止漏字段导致的二次查询；
     * 最好进行对照，可以增加关联字段，但是一定不能漏字段
     *
     * @param e
     */
    @Override
    public void onPreparePropertys(PreparePropertysEventArgs e) {
    }

    /**
     * 添加跨天数校验器
     *
     * @param e
     */
    @Override
    public void onAddValidators(AddValidatorsEventArgs e) {
        super.onAddValidators(e);
        /**
         * 跨天数校验器
         */
        AbstractValidator abstractValidator = new AbstractValidator() {
            @Override
            public void validate() {
                //获取数据可以根据自己的业务逻辑，加载单据体数据
                ExtendedDataEntity[] dataEntities = this.getDataEntities();
                //组装请求
                Map<String, SignCODQueryDemo> signAndQuery = new HashMap<>(16);
                // Queries are keyed by document index and entry index, e.g. "0-2" for the third
                // entry of the first document, so the second pass can find each entry's query
                // again; this only works because both passes read the same collections in the same
                // order.
                for (int i = 0; i < dataEntities.length; i++) {
                    DynamicObject dynamicObject = dataEntities[i].getDataEntity();
                    //获取人员档案id
                    long attFileBoId = SignCODServiceDemo.getBaseDataId(dynamicObject, "attfile");
                    //获取签卡分录
                    DynamicObjectCollection collection = dynamicObject.getDynamicObjectCollection("entryentity");
                    //循环获取每一条签卡分录
                    for (int j = 0; j < collection.size(); j++) {
                        DynamicObject entryDy = collection.get(j);
                        //获取签卡日期
                        Date signdate = entryDy.getDate("signdate");
                        //获取签卡点：E班前日；F班后日
                        String pointtag = entryDy.getString("pointtag");
                        //存在签卡点为班前日或者班后日，则需要计算签卡日期和考勤归属日期不一致的，否则默认签卡日期即为考勤归属日期
                        if (SignCODOpDemo.SIGN_POINT_TAG_BEFORE_DAY.equals(pointtag)) {
                            // Only tags E and F change the date; because equals is called on the
                            // constant, a null tag simply falls through and keeps signdate.
                            signdate = SignCODServiceDemo.getBeforeDate(signdate);
                        } else if (SignCODOpDemo.SIGN_POINT_TAG_AFTER_DAY.equals(pointtag)) {
                            signdate = SignCODServiceDemo.getNextDate(signdate);
                        }
                        SignCODQueryDemo signCODQuery = new SignCODQueryDemo(attFileBoId, signdate);
                        signAndQuery.put(i + "-" + j, signCODQuery);
                    }


                }
                SignCODServiceDemo service = new SignCODServiceDemo();
                //跨天数校验
                List<SignCODQueryDemo> values = new ArrayList<>(signAndQuery.values());
                // Results are keyed by the query objects passed in, and the lookup below uses the
                // same instances taken from signAndQuery.
                Map<SignCODQueryDemo, SignCODRespDemo> signCODRespDemoMap = service.passCOD(values);
                for (int i = 0; i < dataEntities.length; i++) {
                    // A fresh buffer per document keeps one document's errors out of another's
                    // message; texts from several entries are appended with no separator.
                    StringBuilder errorInfo = new StringBuilder();
                    DynamicObject dynamicObject = dataEntities[i].getDataEntity();
                    DynamicObjectCollection collection = dynamicObject.getDynamicObjectCollection("entryentity");
                    for (int j = 0; j < collection.size(); j++) {
                        SignCODQueryDemo signCODQuery = signAndQuery.get(i + "-" + j);
                        SignCODRespDemo signCODResp = signCODRespDemoMap.get(signCODQuery);
                        if (!signCODResp.isPass()) {
                            errorInfo.append(signCODResp.getErrorInfo());
                        }
                    }
                    //将错误信息添加在提示框中
                    if (HRStringUtils.isNotEmpty(errorInfo.toString())) {
                        this.addErrorMessage(dataEntities[i], errorInfo.toString());
                    }
                }
            }
        };
        //校验器seq值设置为999
        abstractValidator.setSeq(999);
        e.addValidator(abstractValidator);
    }

}
