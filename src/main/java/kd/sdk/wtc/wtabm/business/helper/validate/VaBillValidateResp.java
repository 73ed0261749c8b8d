/*
 * Carries the outcome of validating one bill: the bill's dynamic object, a pass flag and a list of
 * error details. All three are set through the constructor and can be replaced through setters. It
 * implements Serializable with a fixed serialVersionUID, so the serialized form stays stable while
 * the fields are unchanged.
 */
package kd.sdk.wtc.wtabm.business.helper.validate;

import java.io.Serializable;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.annotation.SdkInternal;

public class VaBillValidateResp implements Serializable {
    private static final long serialVersionUID = 8681130767133779844L;
    private DynamicObject billDy;
    private boolean success;
    /**
     * Holds the list exactly as the caller passes it, with no copy made and no null check. Readers
     * should allow for null or a list shared with the caller.
     */
    private List<VaBillValidateErrorInfo> vaBillValidateErrorInfos;

    public VaBillValidateResp(DynamicObject billDy, boolean success, List<VaBillValidateErrorInfo> vaBillValidateErrorInfos) {
        this.billDy = billDy;
        this.success = success;
        this.vaBillValidateErrorInfos = vaBillValidateErrorInfos;
    }

    public DynamicObject getBillDy() {
        return billDy;
    }

    public void setBillDy(DynamicObject billDy) {
        this.billDy = billDy;
    }

    public boolean isSuccess() {
        return success;
    }

    @SdkInternal
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<VaBillValidateErrorInfo> getVaBillValidateErrorInfos() {
        return vaBillValidateErrorInfos;
    }

    @SdkInternal
    public void setVaBillValidateErrorInfos(List<VaBillValidateErrorInfo> vaBillValidateErrorInfos) {
        this.vaBillValidateErrorInfos = vaBillValidateErrorInfos;
    }
}
