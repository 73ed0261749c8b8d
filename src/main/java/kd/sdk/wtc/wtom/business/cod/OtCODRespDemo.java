/*
 * Holds the verdict for one overtime query: whether it passed and, if not, the error text shown to
 * the user.
 */
package kd.sdk.wtc.wtom.business.cod;

public class OtCODRespDemo {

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
