/*
 * Stand-in for the host platform's BusinessDataServiceHelper: holds the one in-memory store of rows by entity
 * name (filled by the host part through save) and loads the rows matching all filters. loadFields plays the
 * host loading a bill for an operation: only the requested fields, and entry rows with their requested fields.
 */
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {
    private static final Map<String, List<DynamicObject>> STORE = new HashMap<>();

    public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
        return rows(entityName).stream()
                .filter(row -> filters == null || Stream.of(filters).allMatch(f -> f.test(row)))
                .toArray(DynamicObject[]::new);
    }

    public static DynamicObject loadFields(DynamicObject stored, Collection<String> fieldKeys) {
        DynamicObject loaded = new DynamicObject(stored.getEntityName());
        for (String key : fieldKeys) {
            Object value = stored.get(key);
            if (value instanceof DynamicObjectCollection) {
                for (DynamicObject row : (DynamicObjectCollection) value) {
                    loaded.getDynamicObjectCollection(key).add(loadFields(row, fieldKeys));
                }
            } else if (value != null) {
                loaded.set(key, value);
            }
        }
        return loaded;
    }

    public static void save(DynamicObject... rows) {
        for (DynamicObject row : rows) {
            rows(row.getEntityName()).add(row);
        }
    }

    public static List<DynamicObject> rows(String entityName) {
        return STORE.computeIfAbsent(entityName, k -> new ArrayList<>());
    }
}
