/*
 * One error detail of TpBillValidateResp; the SDK reads no member of it.
 */
package kd.sdk.wtc.wtam.business.tp.validate;

import java.io.Serializable;

public class TpBillValidateErrorInfo implements Serializable {
    private static final long serialVersionUID = 7520961348870413659L;
}
