/*
 * Holds the verdict for one leave query: whether it passed and, if not, the error text shown to
 * the user.
 */
package kd.sdk.wtc.wtabm.business.cod;

import java.io.Serializable;

import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class VaCODRespDemo implements Serializable {

    private static final long serialVersionUID = 2731958410264857301L;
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
