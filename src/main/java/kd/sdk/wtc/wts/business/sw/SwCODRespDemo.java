/*
 * Holds the verdict for one shift-swap range query: whether it passed and, if not, the error text
 * shown to the user.
 */
package kd.sdk.wtc.wts.business.sw;

import java.io.Serializable;

import kd.sdk.annotation.SdkPublic;

/**
 * 调班可调范围查询结果
 */
@SdkPublic
public class SwCODRespDemo implements Serializable {

    private static final long serialVersionUID = 1255595385465854969L;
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
