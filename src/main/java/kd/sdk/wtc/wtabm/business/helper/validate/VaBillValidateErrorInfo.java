/*
 * One error detail of VaBillValidateResp; the SDK reads no member of it.
 */
package kd.sdk.wtc.wtabm.business.helper.validate;

import java.io.Serializable;

public class VaBillValidateErrorInfo implements Serializable {
    private static final long serialVersionUID = -3381705902635247112L;
}
