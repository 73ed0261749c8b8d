/*
 * Form plugin that checks a make-up sign entry row as soon as its sign date or point tag changes.
 * It moves the date one day back or forward depending on the tag and takes the attendance file
 * from the bill header. It then asks SignCODServiceDemo.passCOD for a verdict and, on a failure,
 * shows the returned message as a tip notification.
 */
package kd.sdk.wtc.wtpm.formplugin.cod;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Date;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.hr.hbp.formplugin.web.HRDataBaseEdit;
import kd.sdk.wtc.wtpm.business.cod.SignCODQueryDemo;
import kd.sdk.wtc.wtpm.business.cod.SignCODRespDemo;
import kd.sdk.wtc.wtpm.business.cod.SignCODServiceDemo;

/**
 * 考勤补签基础表单插件
 *
 */
public class SignCODEditDemo extends HRDataBaseEdit {


    /**
     * Set after the first failure tip and never cleared here, so each plugin instance shows at
     * most one tip and skips all later checks.
     */
    private boolean markTip = false;

    /**
     * 早于轮次时间点标识
     */
    private static final String SIGN_POINT_TAG_BEFORE_DAY = "E";

    /**
     * 晚于轮次时间点标识
     */
    private static final String SIGN_POINT_TAG_AFTER_DAY = "F";

    @Override
    public void propertyChanged(PropertyChangedArgs event) {
        super.propertyChanged(event);
        if (event.getChangeSet() != null && event.getChangeSet().length > 0) {
            //标识已提示，退出
            if (markTip) {
                return;
            }

            Set<String> key = Sets.newHashSet("signdate", "pointtag");
            String name = event.getProperty().getName();
            //判断是否是补签日期轮次
            if (key.contains(name)) {
                // 当前数据模型
                IDataModel model = this.getModel();
                // Only the first changed row is checked. Both fields must be filled on that row,
                // so editing one while the other is empty does nothing.
                Object newValue = event.getChangeSet()[0].getNewValue();
                int index = event.getChangeSet()[0].getRowIndex();
                if (newValue == null || model.getValue("signdate", index) == null || model.getValue("pointtag", index) == null) {
                    return;
                }
                DynamicObject dataEntity = this.getModel().getDataEntity(true);
                //补签日期
                Date signdate = (Date) model.getValue("signdate", index);
                //补签日期轮次
                String pointtag = (String) model.getValue("pointtag", index);
                //计算前一日 或者 后一日
                if (SIGN_POINT_TAG_BEFORE_DAY.equals(pointtag)) {
                    // With tag E the queried date is one day before signdate, with F one day
                    // after; any other tag leaves the date unchanged.
                    signdate = SignCODServiceDemo.getBeforeDate(signdate);
                } else if (SIGN_POINT_TAG_AFTER_DAY.equals(pointtag)) {
                    signdate = SignCODServiceDemo.getNextDate(signdate);
                }
                //考勤档案
                long attFileBoId =SignCODServiceDemo.getBaseDataId(dataEntity, "attfile");
                //构造查询条件
                SignCODServiceDemo service = new SignCODServiceDemo();
                // attFileBoId is 0 when the header has no attfile value, and the query is still
                // sent.
                SignCODQueryDemo signCODQueryDemo = new SignCODQueryDemo(attFileBoId, signdate);
                //执行查询
                Map<SignCODQueryDemo, SignCODRespDemo> signCODRespMap = service.passCOD(Lists.newArrayList(signCODQueryDemo));
                // The lookup uses an equal query. calCOD puts a response for every key, so the
                // result is not null here.
                SignCODRespDemo signCODRespDemo = signCODRespMap.get(signCODQueryDemo);
                //校验提示
                if (!signCODRespDemo.isPass()) {
                    this.markTip = true;
                    this.getView().showTipNotification(signCODRespDemo.getErrorInfo());
                }
            }
        }
    }

}
