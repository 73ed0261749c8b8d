/*
 * Wraps a roster-view custom control event whose args are a loosely typed map, and gives typed
 * access to it. Each reader checks every level with instanceof and falls back to false, null, an
 * empty collection or the built-in default columns, so malformed args do not cause cast errors
 * there. Person rows come either straight from rosterShiftModelList or, when a groupId is given,
 * from the matching entry of rosterAdminOrgModelsList. Each row's element 0 is a person array
 * whose element 0 is the file ID and whose element 29 holds extension data. Setters change the
 * args map and the row arrays in place, and the dates are read from the page cache of the event's
 * page.
 */
package kd.sdk.wtc.wts.business.roster.view;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.form.IPageCache;
import kd.bos.mvc.SessionManager;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.annotation.SdkPublic;
import kd.sdk.wtc.wtbs.business.custom.OnWTCCustomControlEvent;

import org.apache.commons.lang3.StringUtils;

/**
 * 在考勤排班表中，向表单中传入自定义控件参数如：<br>
 * rosterview：排班表类型，取值('taborg': 按组织展现, 'tabperson': 按人员展现)
 *
 */
@SdkPublic
public class OnRosterViewControlEvent extends OnWTCCustomControlEvent {

    /**
     * Leaves page, control key, event name and args at whatever the superclass defaults are.
     */
    public OnRosterViewControlEvent() {
    }

    public OnRosterViewControlEvent(String pageId, String ctrlKey, String eventName, Object args) {
        // The parent constructor takes no control key, so the key is set separately once the other
        // fields are in place.
        super(pageId, eventName, args);
        setCustomControlKey(ctrlKey);
    }

    /*
     * 是否按人员排班表展示
     */
    public boolean isPersonRosterView() {
        // Args that are not a Map, including null, mean neither view type; isOrgRosterView uses
        // the same guard.
        if (!(getArgs() instanceof Map)) {
            return false;
        }
        // The equals call is made on the constant, so a missing rosterview key yields false
        // instead of a NullPointerException.
        return "tabperson".equals(((Map<?, ?>) getArgs()).get("rosterview"));
    }

    /*
     * 是否按组织排班表展示
     */
    public boolean isOrgRosterView() {
        if (!(getArgs() instanceof Map)) {
            return false;
        }
        return "taborg".equals(((Map<?, ?>) getArgs()).get("rosterview"));
    }

    /*
     * 获取排班表查询的开始日期
     */
    public Date getStartDate() {
        final String pageId = this.getPageId();
        // Reads the yyyy-MM-dd string stored under datepickerstart in this page's cache; when the
        // page has no cache the result is null.
        final IPageCache pageCache = SessionManager.getCurrent().getPageCache(pageId);
        if (pageCache != null) {
            try {
                return HRDateTimeUtils.parseDate(pageCache.get("datepickerstart"), "yyyy-MM-dd");
            } catch (Exception ex) {
                // Any parse failure is rethrown as a business exception that keeps only the
                // message, not the original cause.
                throw new KDBizException(ex.getMessage());
            }
        }
        return null;
    }

    /*
     * 获取排班表查询的结束日期
     */
    public Date getEndDate() {
        // Mirrors getStartDate but reads the datepickerend key.
        final String pageId = this.getPageId();
        final IPageCache pageCache = SessionManager.getCurrent().getPageCache(pageId);
        if (pageCache != null) {
            try {
                return HRDateTimeUtils.parseDate(pageCache.get("datepickerend"), "yyyy-MM-dd");
            } catch (Exception ex) {
                throw new KDBizException(ex.getMessage());
            }
        }
        return null;
    }

    /*
     * 获取排班表中人员对应的档案ID
     */
    @SuppressWarnings("unchecked")
    public List<String> getAttFileBoIds(OnWTCCustomControlEvent event) {
        // Args come from the passed event, not from this one; args that are not a map yield an
        // empty, mutable list.
        Object args = event.getArgs();
        List<String> attFileBoIds = new ArrayList<>();

        if (!(args instanceof Map)) {
            return attFileBoIds;
        }
        Object rosterShiftModelList = getRosterShiftModelList((Map<?, ?>)args);
        // The list is filled in place and the same instance is returned.
        return this.getAttFileBoIdsInRosterModels(attFileBoIds, rosterShiftModelList);
    }

    @SuppressWarnings("unchecked")
    private Object getRosterShiftModelList(Map<?, ?> args) {
        // A direct rosterShiftModelList list takes priority; groupId is consulted only when that
        // key is absent or is not a list.
        Object rosterShiftModelList = args.get("rosterShiftModelList");
        if (rosterShiftModelList instanceof List) {
            return rosterShiftModelList;
        }
        Object groupIdObj = args.get("groupId");
        // A null or empty groupId leads to null, which the later readers treat as no rows.
        if (groupIdObj != null && StringUtils.isNotEmpty(groupIdObj.toString())) {
            Object rosterAdminOrgModelsListObj = args.get("rosterAdminOrgModelsList");
            if (rosterAdminOrgModelsListObj instanceof List) {
                List<Object> rosterAdminOrgModelsList = (List<Object>)rosterAdminOrgModelsListObj;
                for (Object adminOrgModelObj : rosterAdminOrgModelsList) {
                    if (!(adminOrgModelObj instanceof Object[])) {
                        continue;
                    }
                    Object[] adminOrgModel = (Object[])adminOrgModelObj;
                    // Element 0 of each org entry is compared with groupId using equals, so the
                    // types must match as well (a String groupId never equals a Long element).
                    // Element 3 holds that org's row list, the first match wins, and arrays
                    // shorter than 4 are skipped.
                    if (adminOrgModel.length >= 4 && groupIdObj.equals(adminOrgModel[0])) {
                        return adminOrgModel[3];
                    }
                }
            }
        }
        return null;
    }

    /**
     * 从排班表中获取档案id<br>
     * groupId不传或为空代表按人员排班表展示，取所有人员<br>
     * 按组织排班表展现时需传groupId<br>
     * 此处为按人员排班表时，获取列表中人员档案ID<br>
     * @param attFileBoIds     要返回的人员档案ID
     * @param rosterShiftModelList        按人员排班表展现时传递的数据集合
     * @return 人员档案ID
     */
    private List<String> getAttFileBoIdsInRosterModels(List<String> attFileBoIds, Object rosterShiftModelList) {
        List<Object[]> personInfos = getPersonInfos(rosterShiftModelList);
        for (Object[] personInfo : personInfos) {
            // Only non-empty String IDs are collected, in row order; duplicate IDs are kept.
            Object idObj = personInfo[0];
            if (idObj instanceof String) {
                if (HRStringUtils.isNotEmpty(idObj.toString())) {
                    attFileBoIds.add(idObj.toString());
                }
            }
        }
        return attFileBoIds;
    }

    /**
     * 从排班表中获取人员数据
     *
     * @return 人员列表
     */
    private List<Object[]> getPersonInfos(Object rosterShiftModelListObj) {
        // Null or non-list input yields an empty list.
        if (!(rosterShiftModelListObj instanceof List)) {
            return new ArrayList<>(0);
        }
        List<?> rosterShiftModelList = (List<?>)rosterShiftModelListObj;
        List<Object[]> personModelList = new ArrayList<>(rosterShiftModelList.size());
        // Rows that are not arrays, are empty, or whose first element is not a non-empty array are
        // dropped without error. The person arrays that remain are the same objects held in the
        // model list.
        rosterShiftModelList.forEach(model -> {
            if (!(model instanceof Object[])) {
                return;
            }
            if (((Object[])model).length <= 0) {
                return;
            }
            Object personObj = ((Object[])model)[0];
            if (!(personObj instanceof Object[])) {
                return;
            }
            if (((Object[])personObj).length <= 0) {
                return;
            }
            personModelList.add((Object[])personObj);
        });
        return personModelList;
    }

    /*
     * 设置考勤班表左侧人员列信息
     */
    @SuppressWarnings("unchecked")
    public void setPersonColumns(List<Map<String, Object>> personColumns) {
        if (!(getArgs() instanceof Map)) {
            return;
        }
        // When showConfig is missing it is created and attached, so whenever args is a map the
        // columns are always stored.
        Object showConfig = ((Map<?, ?>) getArgs()).get("showConfig");
        Map<String, Object> showConfigMap;
        if (showConfig instanceof Map) {
            showConfigMap = (Map<String, Object>)showConfig;
        } else {
            showConfigMap = new HashMap<>();
            ((Map<String, Object>) getArgs()).put("showConfig", showConfigMap);
        }
        showConfigMap.put("personColumns", personColumns);
    }

    /*
     * 获取考勤班表左侧人员列信息
     */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> getPersonColumns() {
        // Each missing level falls back to a freshly built default list. A stored list is returned
        // as is, so editing it changes the args.
        if (!(getArgs() instanceof Map)) {
            return getDefaultColumns();
        }
        Object showConfig = ((Map<?, ?>) getArgs()).get("showConfig");
        if (!(showConfig instanceof Map)) {
            return getDefaultColumns();
        }
        Object personColumns = ((Map<?, ?>) showConfig).get("personColumns");
        if (personColumns instanceof List) {
            return (List<Map<String, Object>>)personColumns;
        }
        return getDefaultColumns();
    }

    /*
     * 初始化固定列数（考勤班表左侧人员列信息固定列数）
     */
    @SuppressWarnings("unchecked")
    public void setFixedColumnNum(int fixedColumnNum) {
        // Takes effect only during the initdata event, and only when showConfig is already a map;
        // otherwise the value is dropped without error.
        if (!"initdata".equals(getEventName())) {
            return;
        }
        Object showConfig = ((Map<?, ?>) getArgs()).get("showConfig");
        if (showConfig instanceof Map) {
            ((Map<Object, Object>) showConfig).put("fixedColumnNum", fixedColumnNum);
        }
    }

    /*
     * 获取人员扩展数据，可以添加自定义人员列的数据<br>
     * 按人员排班表展现时传递的数据集合中，指定位置的对象用于存储人员扩展数据<br>
     * @return 人员扩展数据(key: 员工内码 value: 扩展列的自定义值)
     */
    public LinkedHashMap<String, Object[]> getPersonExtendData() {
        Object args = getArgs();
        if (!(args instanceof Map)) {
            return new LinkedHashMap<>(0);
        }
        Object rosterShiftModelList = getRosterShiftModelList((Map<?, ?>)args);
        return this.getPersonExtendDataInRosterModels(rosterShiftModelList);
    }

    /**
     * 从排班表中获取人员扩展数据<br>
     * @return 人员扩展数据(key: 员工内码 value: 扩展列的自定义值)
     */
    private LinkedHashMap<String, Object[]> getPersonExtendDataInRosterModels(Object rosterShiftModelList) {
        List<Object[]> personInfos = getPersonInfos(rosterShiftModelList);
        // Keys keep row order; a later row with the same ID replaces the value but keeps the first
        // position.
        final LinkedHashMap<String, Object[]> retMap = Maps.newLinkedHashMapWithExpectedSize(personInfos.size());
        for (Object[] personObjArr : personInfos) {
            if (personObjArr.length <= 0) {
                continue;
            }
            Object idObj = personObjArr[0];
            if (!(idObj instanceof String)) {
                continue;
            }
            if (!HRStringUtils.isNotEmpty(idObj.toString())) {
                continue;
            }
            final Object[] extData;
            // A person array shorter than 30, or a non-array value at slot 29, maps the ID to an
            // empty array, so every valid person still appears. For example, a 12-element person
            // array gives an empty array.
            if (personObjArr.length >= 30 && personObjArr[29] instanceof Object[]) {
                extData = (Object[])personObjArr[29];
            } else {
                extData = new Object[0];
            }
            retMap.put(idObj.toString(), extData);
        }
        return retMap;
    }

    /*
     * 设置人员扩展数据，可以添加自定义人员列的数据<br>
     * 按人员排班表展现时传递的数据集合中，指定位置的对象用于存储人员扩展数据<br>
     * extendDataMap 人员扩展数据(key 员工内码, value 扩展列的自定义值)
     */
    public void setPersonExtendData(Map<String, Object[]> extendDataMap) {
        Object args = getArgs();
        if (!(args instanceof Map)) {
            return;
        }
        // Uses the same row lookup as the getter, so both resolve groupId the same way.
        this.setExtendDataMap(extendDataMap, getRosterShiftModelList((Map<?, ?>)args));
    }

    /*
     * 生成考勤班表左侧人员列默认参数
     */
    public Map<String, Object> genColumnMap(String key, String name, int dataIndex) {
        // Columns built this way are extension columns: they are not filterable, not hidden, and
        // read their value from position dataIndex of the person's extension array.
        return genColumnMap(key, name, false, true, dataIndex, false);
    }

    /**
     * 生成考勤班表左侧人员列控件参数<br>
     *
     * @param key        字段标识
     * @param name       字段名称
     * @param isFilter   是否支持过滤
     * @param isExtCol   是否扩展列(不取员工字段)
     * @param dataIndex  数据索引号
     * @param isClosable 是否隐藏
     * @return 列参数
     */
    private Map<String, Object> genColumnMap(String key, String name, boolean isFilter, boolean isExtCol, int dataIndex,
                                             boolean isClosable) {
        Map<String, Object> columnMap = new HashMap<>(8);
        columnMap.put("key", key);
        columnMap.put("name", name);
        columnMap.put("filter", isFilter ? "1" : "0");
        columnMap.put("isExtCol", isExtCol ? "1" : "0");
        // dataIndex is stored only for extension columns; employee-field columns omit it, so the
        // value passed for them has no effect.
        if (isExtCol) {
            columnMap.put("dataIndex", dataIndex);
        }
        columnMap.put("hide", isClosable ? "1" : "0");
        return columnMap;
    }

    /**
     * 设置人员扩展的数据
     */
    private void setExtendDataMap(Map<String, Object[]> extendDataMap, Object rosterShiftModelList) {
        if (!(rosterShiftModelList instanceof List)) {
            return;
        }
        ((List<?>)rosterShiftModelList).forEach(model -> {
            if (!(model instanceof Object[])) {
                return;
            }
            if (((Object[])model).length <= 0) {
                return;
            }
            Object personObj = ((Object[])model)[0];
            if (!(personObj instanceof Object[])) {
                return;
            }
            if (((Object[])personObj).length <= 0) {
                return;
            }
            Object[] personObjArr = (Object[])personObj;
            Object idObj = personObjArr[0];
            if (!(idObj instanceof String)) {
                return;
            }
            if (!HRStringUtils.isNotEmpty(idObj.toString())) {
                return;
            }
            // Persons without an entry in extendDataMap keep their current slot 29 untouched.
            Object[] extData = extendDataMap.get(idObj.toString());
            if (extData == null) {
                return;
            }
            // Arrays of 30 or more elements are written in place. A shorter array is copied into a
            // new 30-slot array that replaces element 0 of the row, because a Java array cannot
            // grow. For example, a 12-element array keeps elements 0–11, has nulls in 12–28 and
            // gets the data at 29.
            if (personObjArr.length >= 30) {
                personObjArr[29] = extData;
            } else {
                Object[] newObjArr = new Object[30];
                System.arraycopy(personObjArr, 0, newObjArr, 0, personObjArr.length);
                newObjArr[29] = extData;
                ((Object[])model)[0] = newObjArr;
            }
        });
    }

    /**
     * 考勤班表左侧人员列默认字段
     */
    private List<Map<String, Object>> getDefaultColumns() {
        // Built fresh on every call, with labels loaded through ResManager. Only attendance status
        // and the two roster-hours columns are not filterable, and none of these columns is an
        // extension column.
        List<Map<String, Object>> defaultPersonColumns = new ArrayList<>();
        defaultPersonColumns.add(
                genColumnMap("attperson.number", ResManager.loadKDString("工号", "AbstractRosterViewCustomExtPlugin_0", "sdk-wtc",
                        new Object[] {}), true, false, 0, false));
        defaultPersonColumns.add(
                genColumnMap("number", ResManager.loadKDString("档案编号", "AbstractRosterViewCustomExtPlugin_1", "sdk-wtc",
                        new Object[] {}), true, false, 0, false));
        defaultPersonColumns.add(
                genColumnMap("org.name", ResManager.loadKDString("考勤管理组织", "AbstractRosterViewCustomExtPlugin_2", "sdk-wtc",
                        new Object[] {}), true, false, 0, false));
        defaultPersonColumns.add(
                genColumnMap("company.name", ResManager.loadKDString("所属公司", "AbstractRosterViewCustomExtPlugin_3", "sdk-wtc",
                        new Object[] {}), true, false, 0, false));
        defaultPersonColumns.add(
                genColumnMap("adminorg.name", ResManager.loadKDString("行政组织", "AbstractRosterViewCustomExtPlugin_4", "sdk-wtc",
                        new Object[] {}), true, false, 0, false));
        defaultPersonColumns.add(genColumnMap("affiliateadminorg.name",
                ResManager.loadKDString("挂靠行政组织", "AbstractRosterViewCustomExtPlugin_5", "sdk-wtc", new Object[] {}), true,
                false, 0, false));
        defaultPersonColumns.add(
                genColumnMap("empgroup.name", ResManager.loadKDString("考勤人员组", "AbstractRosterViewCustomExtPlugin_6",
                        "sdk-wtc", new Object[] {}), true, false, 0, false));
        defaultPersonColumns.add(
                genColumnMap("job.name", ResManager.loadKDString("职位", "AbstractRosterViewCustomExtPlugin_7", "sdk-wtc",
                        new Object[] {}), true, false, 0, false));
        defaultPersonColumns.add(
                genColumnMap("position.name", ResManager.loadKDString("岗位", "AbstractRosterViewCustomExtPlugin_8", "sdk-wtc",
                        new Object[] {}), true, false, 0, false));
        defaultPersonColumns.add(
                genColumnMap("atttag.attendstatus", ResManager.loadKDString("考勤状态", "AbstractRosterViewCustomExtPlugin_9", "sdk-wtc",
                        new Object[]{}), false, false, 0, false));
        defaultPersonColumns.add(
                genColumnMap("atttag.name", ResManager.loadKDString("考勤标识", "AbstractRosterViewCustomExtPlugin_10", "sdk-wtc",
                        new Object[]{}), true, false, 0, false));
        defaultPersonColumns.add(
                genColumnMap("rostertime", ResManager.loadKDString("排班时数(实际)", "AbstractRosterViewCustomExtPlugin_11", "sdk-wtc",
                        new Object[]{}), false, false, 0, false));
        defaultPersonColumns.add(
                genColumnMap("planRosterTime", ResManager.loadKDString("排班时数(计划)", "AbstractRosterViewCustomExtPlugin_12", "sdk-wtc",
                        new Object[]{}), false, false, 0, false));
        return defaultPersonColumns;
    }
}
