/*
 * Holds the verdict for one make-up sign query: whether it passed and, if not, the error text
 * shown to the user. passCOD builds results through the no-argument constructor and the setters,
 * so the query, plan and rule references stay null there; only the three-argument constructor sets
 * them.
 */
package kd.sdk.wtc.wtpm.business.cod;

import java.io.Serializable;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.annotation.SdkPublic;

/**
 * 提供SignCODResp的数据结果。
 *
 */
@SdkPublic
public class SignCODRespDemo implements Serializable {

    private static final long serialVersionUID = 8546418682255347082L;
    private SignCODQueryDemo signCODQueryDemo;
    private DynamicObject planDy;
    private DynamicObject ruleDy;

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

    @Override
    public int hashCode() {
        // Hash and equals use only pass and errorInfo, so two failing responses with the same
        // message are equal even when they belong to different queries or rules.
        return Objects.hash(pass,errorInfo);
    }

    private boolean pass;
    private String errorInfo;

    public SignCODRespDemo(SignCODQueryDemo signCODQueryDemo, DynamicObject planDy, DynamicObject ruleDy) {
        this.signCODQueryDemo = signCODQueryDemo;
        this.planDy = planDy;
        this.ruleDy = ruleDy;
    }

    public SignCODRespDemo() {
    }

    public SignCODQueryDemo getSignCODQueryDemo() {
        return signCODQueryDemo;
    }

    public DynamicObject getPlanDy() {
        return planDy;
    }

    public DynamicObject getRuleDy() {
        return ruleDy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof, unlike the class check in SignCODQueryDemo, also accepts subclasses as
        // equal.
        if (!(o instanceof SignCODRespDemo)) {
            return false;
        }
        SignCODRespDemo signCODRespDemo = (SignCODRespDemo) o;
        return pass == signCODRespDemo.pass && Objects.equals(errorInfo, signCODRespDemo.errorInfo);
    }
}
