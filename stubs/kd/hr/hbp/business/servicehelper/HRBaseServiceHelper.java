/* Stand-in for the host platform's HRBaseServiceHelper: loads, queries and deletes one entity's rows in the shared store. */
package kd.hr.hbp.business.servicehelper;

import java.util.Arrays;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class HRBaseServiceHelper {
    private final String entityName;

    public HRBaseServiceHelper(String entityName) {
        this.entityName = entityName;
    }

    public DynamicObject[] loadDynamicObjectArray(Object[] pks) {
        return loadDynamicObjectArray(new QFilter("id", "in", Arrays.asList(pks)).toArray());
    }

    public DynamicObject[] loadDynamicObjectArray(QFilter[] filters) {
        return BusinessDataServiceHelper.load(entityName, null, filters);
    }

    /**
     * selectFields is ignored here, so whole stored rows come back, while the platform's query
     * loads only the selected fields.
     */
    public DynamicObject[] query(String selectFields, QFilter[] filters) {
        return BusinessDataServiceHelper.load(entityName, selectFields, filters);
    }

    public void deleteByFilter(QFilter[] filters) {
        BusinessDataServiceHelper.rows(entityName).removeAll(Arrays.asList(loadDynamicObjectArray(filters)));
    }
}
