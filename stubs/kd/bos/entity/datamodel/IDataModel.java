/*
 * Stand-in for the host platform's IDataModel: a form's data, holding one bill and the keys of its
 * entry collections.
 */
package kd.bos.entity.datamodel;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

public class IDataModel {
    private final DynamicObject bill;
    private final String[] entryKeys;

    public IDataModel(DynamicObject bill, String... entryKeys) {
        this.bill = bill;
        this.entryKeys = entryKeys;
    }

    public Object getValue(String key) {
        return bill.get(key);
    }

    /** Reads the key from that row of the first entry whose row holds it. */
    public Object getValue(String key, int row) {
        for (String entryKey : entryKeys) {
            List<DynamicObject> rows = bill.getDynamicObjectCollection(entryKey);
            Object value = row < rows.size() ? rows.get(row).get(key) : null;
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    public DynamicObject getDataEntity() {
        return bill;
    }

    public DynamicObject getDataEntity(boolean includeLazyLoadProp) {
        return bill;
    }
}
