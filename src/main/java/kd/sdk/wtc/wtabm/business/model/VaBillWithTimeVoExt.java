/*
 * One leave bill of a card-match task, with its entries and their valid time slices.
 */
package kd.sdk.wtc.wtabm.business.model;

import java.util.List;

public class VaBillWithTimeVoExt {

    private List<VaBillEntryEntityValidVoExt> entryEntities;

    public List<VaBillEntryEntityValidVoExt> getEntryEntities() {
        return entryEntities;
    }

    public void setEntryEntities(List<VaBillEntryEntityValidVoExt> entryEntities) {
        this.entryEntities = entryEntities;
    }
}
