/*
 * Form plugin that runs the swappable-range check whenever the swap date field swdate changes, and
 * shows a tip if the check fails. It reads the date from its own model and the attendance file and
 * person IDs from the parent view's data. It then builds one query and calls
 * SwCODServiceDemo.passCOD. A flag on the plugin instance keeps the tip from showing more than
 * once.
 */
package kd.sdk.wtc.wts.formplugin.cod;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Date;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.IFormView;
import kd.hr.hbp.formplugin.web.HRDataBaseEdit;
import kd.sdk.wtc.wts.business.sw.SwCODQueryDemo;
import kd.sdk.wtc.wts.business.sw.SwCODRespDemo;
import kd.sdk.wtc.wts.business.sw.SwCODServiceDemo;

/**
 * 调班日期变化时校验调班可调范围的表单插件
 */
public class SwCODEditDemo extends HRDataBaseEdit {
    /**
     * 提示标识符，true，则已经提示
     */
    private boolean markTip = false;

    @Override
    public void propertyChanged(PropertyChangedArgs event) {
        super.propertyChanged(event);
        // Only changes with at least one entry are handled. Once a tip has been shown, no later
        // change is checked on this instance.
        if (event.getChangeSet() != null && event.getChangeSet().length > 0){
            if (markTip){
                return;
            }
            //单据字段swdate  调班日期
            Set<String> key = Sets.newHashSet("swdate");
            String name = event.getProperty().getName();
            if (key.contains(name)){
                //调班日期变化，拿到swDate变化后的值
                getModel();
                // The new value is only checked for null. The date that is actually sent is read
                // back from the data entity below.
                Object swdate = event.getChangeSet()[0].getNewValue();
                IFormView parentView = getView().getParentView();
                if (null == swdate){
                    return;
                }
                if (parentView == null){
                    return;
                }
                //获取当单据入参，swDate调班日期、
                DynamicObject dataEntity = getModel().getDataEntity(true);
                DynamicObject parentDataEntity = parentView.getModel().getDataEntity(true);
                Date owndate = dataEntity.getDate("swdate");
                // Both IDs fall back to 0 when the parent field is empty or holds another type.
                long attFileBoId = SwCODServiceDemo.getBaseDataId(parentDataEntity, "attfile");
                long personId = SwCODServiceDemo.getBaseDataId(parentDataEntity, "personid");
                //调用调班可调范围查询sdk
                SwCODServiceDemo service = new SwCODServiceDemo();
                SwCODQueryDemo swCODQuery = new SwCODQueryDemo();
                swCODQuery.setQueryDate(SwCODServiceDemo.toLocalDate(owndate));
                swCODQuery.setAttFileBoId(attFileBoId);
                swCODQuery.setPersonId(personId);
                Map<SwCODQueryDemo, SwCODRespDemo> swCODRespMap = service.passCOD(Lists.newArrayList(swCODQuery));

                    // The lookup works because the same query object served as the map key. A null
                    // response ends the handler without a tip.
                    SwCODRespDemo swCODResp = swCODRespMap.get(swCODQuery);
                    if (swCODResp == null){
                        return;
                    }
                    //校验不通过时只提示一次
                    if (!swCODResp.isPass()){
                        markTip = true;
                        getView().showTipNotification(swCODResp.getErrorInfo());
                    }

            }
        }
    }
}
