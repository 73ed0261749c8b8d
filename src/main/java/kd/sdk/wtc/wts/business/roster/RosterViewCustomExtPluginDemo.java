/*
 * Custom control plugin for the wts_rosterview page that rewrites the args map in place. On
 * initdata it switches off parts of the display configuration. On every qualifying event it finds
 * the list of roster rows and reads each row's attendance file id. It then loads those files in
 * one query and stores seven label/value pairs per row under personInfoList. All changes are made
 * directly on the maps and lists passed in.
 */
package kd.sdk.wtc.wts.business.roster;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.IFormView;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.mvc.SessionManager;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sdk.wtc.wtbs.business.custom.WTCCustomControlExtPlugin;

import org.apache.commons.lang3.StringUtils;

/**
 * 排班看板扩展插件
 */
public class RosterViewCustomExtPluginDemo implements WTCCustomControlExtPlugin {
    private static final Log LOG = LogFactory.getLog(RosterViewCustomExtPluginDemo.class);

    @Override
    public void setCustomData(String pageId, String eventName, Object args) {
        LOG.info("RosterViewCustomExtDemo.params:{},{}", pageId, eventName);
        // Only a HashMap args is handled, since the helpers below cast to it; anything else is
        // ignored.
        if (!(args instanceof HashMap)) {
            return;
        }
        // The view is fetched without its plugins only to read its entity id; other forms using
        // the same control are left untouched.
        IFormView formView = SessionManager.getCurrent().getViewNoPlugin(pageId);
        if (formView == null || !"wts_rosterview".equals(formView.getEntityId())) {
            return;
        }

        this.setShowConfig(args, eventName);
        this.setPersonInfos(args);
    }

    /**
     * 初始化时设置显示配置
     * @param args
     * @param eventName
     */
    @SuppressWarnings("rawtypes")
    private void setShowConfig(Object args, String eventName) {
        if (!"initdata".equals(eventName)) {
            return;
        }
        // Entries are changed only where each level really is a Map; missing plan or actual maps
        // are skipped, but hideRosterType is set whenever showConfig is a Map.
        HashMap<String, Object> argsMap = (HashMap<String, Object>) args;
        Object showConfigObj = argsMap.get("showConfig");
        if (showConfigObj instanceof Map) {
            // 1 默认不显示计划排班
            Object planMapObj = ((Map) showConfigObj).get("plan");
            if (planMapObj instanceof Map) {
                ((Map) planMapObj).put("visible", false);
            }
            // 2 默认不显示实际排班
            Object actualMapObj = ((Map) showConfigObj).get("actual");
            if (actualMapObj instanceof Map) {
                ((Map) actualMapObj).put("visible", false);
                // 2.1 默认不勾选
                ((Map) actualMapObj).put("checked", false);
            }

            // 3 默认不显示排班类型
            ((Map) showConfigObj).put("hideRosterType", true);
        }
    }

    /**
     * 加入人员信息辅助排班
     * @param args 插件参数
     */
    @SuppressWarnings("unchecked")
    private void setPersonInfos(Object args) {
        HashMap<String, Object> argsMap = (HashMap<String, Object>) args;
        Object rosterShiftModelListObj = argsMap.get("rosterShiftModelList");
        // A top-level rosterShiftModelList wins; only when it is absent are the group's rows
        // looked up.
        if (rosterShiftModelListObj instanceof List) {
            setPersonInfos(argsMap, (List<Object>)rosterShiftModelListObj);
            return;
        }

        Object groupIdObj = argsMap.get("groupId");
        if (groupIdObj == null || StringUtils.isEmpty(groupIdObj.toString())) {
            return;
        }
        Object rosterAdminOrgModelsListObj = argsMap.get("rosterAdminOrgModelsList");
        if (!(rosterAdminOrgModelsListObj instanceof List)) {
            return;
        }

        List<Object> rosterAdminOrgModelsList = (List<Object>)rosterAdminOrgModelsListObj;
        for (Object adminOrgModelObj : rosterAdminOrgModelsList) {
            if (!(adminOrgModelObj instanceof Object[])) {
                continue;
            }
            Object[] adminOrgModel = (Object[])adminOrgModelObj;
            // The rows sit at index 3 of the first admin org model whose index 0 equals groupId;
            // equals also compares types, so a Long id does not match a String one, and later
            // matches are ignored.
            if (adminOrgModel.length >= 4 && groupIdObj.equals(adminOrgModel[0])) {
                setPersonInfos(argsMap, (List<Object>)adminOrgModel[3]);
                return;
            }
        }
    }

    private void setPersonInfos(HashMap<String, Object> argsMap, List<Object> rosterShiftModelList) {
        if (rosterShiftModelList == null) {
            return;
        }
        // One id is added per row, 0 when it cannot be read, so fileBoIds and personInfoList stay
        // aligned with rosterShiftModelList by index.
        List<Long> fileBoIds = new ArrayList<>(rosterShiftModelList.size());
        for(Object objs : rosterShiftModelList) {
            long fileBoId = 0;
            if (objs instanceof Object[] && ((Object[])objs).length > 0) {
                Object personObj = ((Object[])objs)[0];
                if (personObj instanceof Object[] && ((Object[])personObj).length > 0) {
                    try {
                        // The id is the first element of the row's first element, parsed from its
                        // text; a non-numeric value is logged and the id is left as 0.
                        fileBoId = Long.parseLong(((Object[])personObj)[0].toString());
                    } catch (NumberFormatException nfEx) {
                        LOG.info("rosterShiftModelList.personInfo.convertFail:{}", personObj);
                    }
                }
            }
            fileBoIds.add(fileBoId);
        }

        List<List<List<String>>> personInfoList = new ArrayList<>(rosterShiftModelList.size());
        HRBaseServiceHelper fileQueryHelper = new HRBaseServiceHelper("wtp_attfilebase");
        // Zero ids are dropped from the query, and rows whose file is not loaded get an empty
        // list, e.g. ids [123, 0] give [seven pairs, []].
        DynamicObject[] fileDys = fileQueryHelper.loadDynamicObjectArray(fileBoIds.stream()
                .filter(id -> id != 0)
                .toArray());
        // When ids repeat, the last loaded object is kept.
        Map<Long, DynamicObject> fileDyMap = Arrays.stream(fileDys).collect(Collectors.toMap(dy -> dy.getLong("id"),
                Function.identity(), (v1, v2) -> v2));
        for (Long fileBoId : fileBoIds) {
            List<List<String>> personInfos = new ArrayList<>();
            DynamicObject fileDy = fileDyMap.get(fileBoId);
            if (fileDy == null) {
                personInfoList.add(personInfos);
                continue;
            }
            // Each pair is a localized label followed by the value, read through reference paths
            // such as org.name or empposorgrel.company.name.
            personInfos.add(Lists.newArrayList(ResManager.loadKDString("姓名", "RosterViewCustomExtDemo_1", "sdk-wtc"),
                    getDefaultStr(fileDy.getString("name"))));
            personInfos.add(Lists.newArrayList(ResManager.loadKDString("工号", "RosterViewCustomExtDemo_2", "sdk-wtc"),
                    getDefaultStr(fileDy.getString("personnum"))));

            personInfos.add(Lists.newArrayList(ResManager.loadKDString("考勤管理组织", "RosterViewCustomExtDemo_3", "sdk-wtc"),
                    getDefaultStr(fileDy.getString("org.name"))));
            personInfos.add(Lists.newArrayList(ResManager.loadKDString("所属公司", "RosterViewCustomExtDemo_4", "sdk-wtc"),
                    getDefaultStr(fileDy.getString("empposorgrel.company.name"))));

            personInfos.add(Lists.newArrayList(ResManager.loadKDString("行政组织", "RosterViewCustomExtDemo_5", "sdk-wtc"),
                    getDefaultStr(fileDy.getString("empposorgrel.adminorg.name"))));
            personInfos.add(Lists.newArrayList(ResManager.loadKDString("岗位", "RosterViewCustomExtDemo_6", "sdk-wtc"),
                    getDefaultStr(fileDy.getString("empposorgrel.position.name"))));
            personInfos.add(Lists.newArrayList(ResManager.loadKDString("职位", "RosterViewCustomExtDemo_7", "sdk-wtc"),
                    getDefaultStr(fileDy.getString("empposorgrel.job.name"))));

            personInfoList.add(personInfos);
        }
        // Replaces any earlier personInfoList in the args map.
        argsMap.put("personInfoList", personInfoList);
    }

    /**
     * 默认字符串的获取
     * @param str 原字符串
     * @return 转换后的字符串
     */
    private String getDefaultStr(String str) {
        // Null and empty strings both become the localized placeholder, so every pair has a
        // non-empty value.
        return StringUtils.isNotEmpty(str) ? str : ResManager.loadKDString("无", "RosterViewCustomExtDemo_0", "sdk-wtc");
    }
}
