/*
 * Stand-in for the host platform's QueryServiceHelper: the stored rows matching the filters, as flat rows keyed
 * by the selected names (a reference gives its id).
 */
package kd.bos.servicehelper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {
    public static DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters) {
        DynamicObjectCollection result = new DynamicObjectCollection();
        for (DynamicObject row : BusinessDataServiceHelper.load(entityName, selectFields, filters)) {
            DynamicObject flat = new DynamicObject(entityName);
            for (String name : selectFields.split(",")) {
                Object value = row.get(name);
                flat.set(name, value instanceof DynamicObject ? ((DynamicObject) value).get("id") : value);
            }
            result.add(flat);
        }
        return result;
    }

    public static DynamicObject queryOne(String entityName, String selectFields, QFilter[] filters) {
        DynamicObjectCollection rows = query(entityName, selectFields, filters);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
