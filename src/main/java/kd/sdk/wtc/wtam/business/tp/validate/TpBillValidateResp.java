/*
 * Serializable holder for the validation outcome of one business-trip application bill: the bill
 * data, a success flag and the list of error details. The constructor sets all three fields. The
 * setters for success and for the error list are marked @SdkInternal.
 */
package kd.sdk.wtc.wtam.business.tp.validate;

import java.io.Serializable;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.annotation.SdkInternal;

/**
 * <p>出差申请单校验结果信息。</p>
 */
public class TpBillValidateResp implements Serializable {

    /**
     * The explicit serialVersionUID keeps serialized instances readable across compatible class
     * changes.
     */
    private static final long serialVersionUID = 8681130767133779844L;

    /**
     * No null checks are made. The list reference is stored as given, so later changes made
     * through it show up in this object.
     */
    public TpBillValidateResp(DynamicObject billDy, boolean success,
                              List<TpBillValidateErrorInfo> tpBillValidateErrorInfos) {
        this.billDy = billDy;
        this.success = success;
        this.tpBillValidateErrorInfos = tpBillValidateErrorInfos;
    }

    /**
     * 出差申请单数据
     */
    private DynamicObject billDy;

    /**
     * 是否校验成功，true校验通过
     */
    private boolean success;

    /**
     * 校验错误信息
     */
    private List<TpBillValidateErrorInfo> tpBillValidateErrorInfos;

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

    public List<TpBillValidateErrorInfo> getTpBillValidateErrorInfos() {
        return tpBillValidateErrorInfos;
    }

    @SdkInternal
    public void setTpBillValidateErrorInfos(List<TpBillValidateErrorInfo> tpBillValidateErrorInfos) {
        this.tpBillValidateErrorInfos = tpBillValidateErrorInfos;
    }
}
