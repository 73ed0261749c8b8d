/*
 * Roster post-generation plugin that, only for operation type D3, overwrites the shift of each
 * generated roster row with the shift found on January 1 of the current year for the same
 * attendance file. It loads those January 1 rows in one query and indexes them by attendance file
 * id. It then updates the event's rows in place.
 */
package kd.sdk.wtc.wts.business.roster;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * @desc: 排班DEMO示例
 */
public class RosterAfterGenDataExtPluginDemo implements RosterAfterGenDataExtPlugin {

    /**
     * 操作类型为D3时，将生成的排班数据的班次设置为当前年份1月1日排班数据的班次
     *
     * @param onRosterAfterGenDataEvent
     */
    @Override
    public void afterGenData(OnRosterAfterGenDataEvent onRosterAfterGenDataEvent) {
        String operateType = onRosterAfterGenDataEvent.getOperateType();
        if ("D3".equals(operateType)) {
            //获取当前年份1月1日
            Calendar instance = Calendar.getInstance();
            // Sets year, month, day, hour, minute and second but not milliseconds, which keep the
            // value from getInstance(), hence the next line; the date uses the default time zone.
            instance.set(instance.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0);
            instance.set(Calendar.MILLISECOND, 0);
            List<Long> attFileBoIds = onRosterAfterGenDataEvent.getAttFileBoIds();
            //查询当前年份1月1日排班数据
            DynamicObject[] planRosterDys = BusinessDataServiceHelper.load("wts_personroster", "attfilebase,shift",
                    new QFilter[]{
                            new QFilter("iscurrentversion", "=", "1"),
                            new QFilter("rostertype", "=", "0"),
                            new QFilter("attfilebase", "in", attFileBoIds),
                            new QFilter("rosterdate", "=", instance.getTime())
                    });
            // If one attendance file has several January 1 rows, the merge function keeps the
            // later one.
            Map<Long, DynamicObject> dyMap = Arrays.stream(planRosterDys)
                    .collect(Collectors.toMap(dy -> dy.getLong("attfilebase.id"),
                            Function.identity(), (o1, o2) -> o2));
            //循环将班次设置为和1月1日班次一致
            for (DynamicObject rosterDataDy : onRosterAfterGenDataEvent.getRosterDataDys()) {
                long attfileBoId = getBaseDataId(rosterDataDy, "attfilebase");
                long shift = getBaseDataId(rosterDataDy, "shift");
                /**
                 * 无班次或缺少1月1日排班数据时不更新
                 */
                DynamicObject firstDayOfNowYearPlanRosterData = dyMap.get(attfileBoId);
                if (shift == 0 || firstDayOfNowYearPlanRosterData == null) {
                    continue;
                }
                long setShiftId = getBaseDataId(firstDayOfNowYearPlanRosterData, "shift");
                //1月1日班次不为空，则设置到当前排班数据上
                if (setShiftId != 0) {
                    // The whole shift reference from the January 1 row is copied, not just its id;
                    // e.g. a row with shift 5 and a January 1 shift 9 ends up referencing shift 9.
                    rosterDataDy.set("shift", firstDayOfNowYearPlanRosterData.get("shift"));
                }
            }
        }
    }

    /**
     * 获取动态对象某个基础信息字段的id值
     *
     * @param dynamicObject 动态对象
     * @param baseDataKey   基础信息字段key
     * @return 基础信息字段Id
     */
    public static long getBaseDataId(DynamicObject dynamicObject, String baseDataKey) {
        // Handles Integer, Long and DynamicObject values, taking the id property of a
        // DynamicObject; null or any other type returns 0, which callers treat as no value.
        Object obj = dynamicObject.get(baseDataKey);
        if (obj instanceof Integer) {
            return Long.parseLong(obj + "");
        }

        if (obj instanceof Long) {
            return (Long) obj;
        }

        if (obj instanceof DynamicObject) {
            return ((DynamicObject) obj).getLong("id");
        }

        return 0;
    }


}
