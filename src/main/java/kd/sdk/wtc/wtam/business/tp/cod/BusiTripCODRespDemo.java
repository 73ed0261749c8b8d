/*
 * Holds the verdict for one business-trip query: whether it passed and, if not, the error text
 * shown to the user.
 */
package kd.sdk.wtc.wtam.business.tp.cod;

import java.io.Serializable;

import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class BusiTripCODRespDemo implements Serializable {

    private static final long serialVersionUID = -6045127789310452286L;
    private boolean pass;
    private String errorInfo;

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
