/*
 * Stand-in for the host platform's DynamicObject: a map-backed record of one entity. A dotted key not stored
 * as such walks references; numeric getters give 0 when unset and read a reference as its "id".
 */
package kd.bos.dataentity.entity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DynamicObject {
    private final String entityName;
    private final Map<String, Object> values = new HashMap<>();

    /**
     * This stub is built from a bare entity name, while the platform's DynamicObject is built from
     * its DynamicObjectType.
     */
    public DynamicObject(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }

    /**
     * A key never set gives null here, with no check against an entity type, unlike the platform's
     * DynamicObject, which resolves keys through its type.
     */
    public Object get(String key) {
        int dot = key.indexOf('.');
        if (values.containsKey(key) || dot < 0) {
            return values.get(key);
        }
        Object ref = values.get(key.substring(0, dot));
        return ref instanceof DynamicObject ? ((DynamicObject) ref).get(key.substring(dot + 1)) : null;
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public long getLong(String key) {
        return number(key).longValue();
    }

    public int getInt(String key) {
        return number(key).intValue();
    }

    public BigDecimal getBigDecimal(String key) {
        Number n = number(key);
        return n instanceof BigDecimal ? (BigDecimal) n : new BigDecimal(n.toString());
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public Date getDate(String key) {
        return (Date) get(key);
    }

    public DynamicObjectCollection getDynamicObjectCollection(String key) {
        return (DynamicObjectCollection) values.computeIfAbsent(key, k -> new DynamicObjectCollection());
    }

    private Number number(String key) {
        Object value = get(key);
        if (value instanceof DynamicObject) {
            value = ((DynamicObject) value).get("id");
        }
        if (value == null) {
            return 0;
        }
        return value instanceof Number ? (Number) value : new BigDecimal(value.toString());
    }
}
