/*
 * Demo plugin that builds the roster's left person columns from the current user's saved list
 * setting for wtp_attfilebase, then fills them with values queried from those file records. Column
 * order, each column's dataIndex and the order of values in each person's extension array all come
 * from the same loop, so they stay aligned.
 */
package kd.sdk.wtc.wts.business.roster.view;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.user.UserConfigServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.wtc.wtbs.business.custom.OnWTCCustomControlEvent;
import kd.sdk.wtc.wtbs.business.custom.WTCCustomControlExtPlugin;

public class RosterViewCustomDataExtPluginDemo implements WTCCustomControlExtPlugin {
    @Override
    public void setCustomData(OnWTCCustomControlEvent onWTCCustomControlEvent) {
        // Assumes the framework passes an OnRosterViewControlEvent; any other type fails with a
        // ClassCastException.
        OnRosterViewControlEvent event = (OnRosterViewControlEvent)onWTCCustomControlEvent;
        setColumnByFileList(onWTCCustomControlEvent, event);
    }

    private void setColumnByFileList(OnWTCCustomControlEvent onWTCCustomControlEvent, OnRosterViewControlEvent event) {
        String attFileBaseListSetting = UserConfigServiceHelper
                .getSetting(RequestContext.get().getCurrUserId(), "wtp_attfilebase");
        // When no setting is saved, the roster keeps its default columns.
        if (HRStringUtils.isNotEmpty(attFileBaseListSetting)) {
            List<Map<String, Object>> columnMapList = SerializationUtils.fromJsonStringToList(attFileBaseListSetting, Map.class);
            List<Map<String, Object>> personColumns = new ArrayList<>(columnMapList.size());
            // 固定列数
            int fixedNum = 0;
            // 字段index排序
            int dataIndex = 0;
            LinkedHashMap<String, Integer> dataIndexMap = new LinkedHashMap<>();
            // Keeps only entries whose visible value is the Integer 11 or 9 and skips textname.
            // Kept columns get consecutive dataIndex values starting at 0, and fixedNum counts the
            // kept columns flagged fixed.
            for (int i = 0; i < columnMapList.size(); i++) {
                Map<String, Object> columnMap = columnMapList.get(i);
                // 判断是否选中，只显示选中的
                if (!(columnMap.get("visible") instanceof Integer)
                        || (11 != (Integer)columnMap.get("visible") && 9 != (Integer)columnMap.get("visible"))) {
                    continue;
                }
                String listFieldKey = (String)columnMap.get("listFieldKey");
                // 排班表不显示textname列
                if ("textname".equals(listFieldKey)) {
                    continue;
                }
                String caption = (String)columnMap.get("caption");
                dataIndexMap.put(listFieldKey, dataIndex);
                Map<String, Object> map = event.genColumnMap(listFieldKey, caption, dataIndex++);
                // Overrides the helper's default so that these columns can be filtered.
                map.put("filter", "1");
                personColumns.add(map);
                if (Boolean.TRUE.equals(columnMap.get("fixed"))) {
                    fixedNum++;
                }
            }

            // If no column is selected, the default columns remain in place.
            if (personColumns.isEmpty()) {
                return;
            }
            // 限制最大列数
            personColumns = personColumns.stream().limit(13).collect(Collectors.toList());
            // 设置人员左侧列数据，也可以说是设置过滤列
            event.setPersonColumns(personColumns);
            // 设置固定列数
            event.setFixedColumnNum(fixedNum);
            // Each ID is later parsed with Long.parseLong for the query filter, so it must be
            // numeric.
            List<String> attFileBoIds = event.getAttFileBoIds(onWTCCustomControlEvent);
            // 从档案获取扩展信息
            HRBaseServiceHelper fileHelper = new HRBaseServiceHelper("wtp_attfilebase");
            Set<String> fieldSet = new LinkedHashSet<>(dataIndexMap.keySet());
            fieldSet.add("boid");
            // 选择字段及过滤
            DynamicObject[] dynamicObjects = fileHelper.query(String.join(",", fieldSet),
                    new QFilter[]{new QFilter("id", "in",
                            attFileBoIds.stream().map(Long::parseLong).collect(Collectors.toList()))});
            // The query filters on id, but the results are keyed by boid for lookup; when two rows
            // share a boid, the later row wins.
            Map<String, DynamicObject> dyMap =
                    Arrays.stream(dynamicObjects).collect(Collectors.toMap(dy -> dy.getString("boid"), Function.identity(), (o1, o2) -> o2));
            Map<String, Object[]> extDataMap = new LinkedHashMap<>();
            for (String fileBoId : attFileBoIds) {
                DynamicObject fileDy = dyMap.get(fileBoId);
                if (fileDy != null) {
                    // Values follow dataIndexMap key order, so value n lines up with the column
                    // whose dataIndex is n. As with the columns, only the first 13 are kept, and a
                    // person with no file record gets an empty array.
                    Object[] extData = dataIndexMap.keySet().stream().map(fileDy::getString).limit(13).toArray();
                    extDataMap.put(fileBoId, extData);
                } else {
                    extDataMap.put(fileBoId, new Object[0]);
                }
            }
            // 设置扩展列的值
            event.setPersonExtendData(extDataMap);
        }
    }
}
