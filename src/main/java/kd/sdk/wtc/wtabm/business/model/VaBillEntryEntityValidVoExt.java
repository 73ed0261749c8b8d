/*
 * One entry of a leave bill in a card-match task, with its valid time slices.
 */
package kd.sdk.wtc.wtabm.business.model;

import java.util.List;

public class VaBillEntryEntityValidVoExt {

    private List<VaEntryValidTimeVoExt> vaEntryValidTimeVoList;

    public List<VaEntryValidTimeVoExt> getVaEntryValidTimeVoList() {
        return vaEntryValidTimeVoList;
    }

    public void setVaEntryValidTimeVoList(List<VaEntryValidTimeVoExt> vaEntryValidTimeVoList) {
        this.vaEntryValidTimeVoList = vaEntryValidTimeVoList;
    }
}
