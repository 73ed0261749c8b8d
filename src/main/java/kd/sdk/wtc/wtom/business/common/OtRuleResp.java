/*
 * Holds the result of one overtime-rule lookup: the query that produced it, the matched plan and
 * basic-configuration objects, the date ranges in which the rule and the plan matched, and a list
 * of `OtRuleCalInfo` settlement entries. It is a mutable serializable bean with no checks. Two
 * getter/setter pairs, `getOtRuleCalInfos`/`setOtRuleCalInfos` and
 * `getOtRuleCalInfoParams`/`setOtRuleCalInfoParams`, read and write the same single field. It
 * defines no `equals` or `hashCode`, so instances compare by identity.
 */
package kd.sdk.wtc.wtom.business.common;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

public class OtRuleResp implements Serializable {

    private static final long serialVersionUID = -8616239487181508468L;

    /**
     * 原始传入参数
    */
    private OtRuleQuery otRuleQuery;
    /**
     * 默认计划
     */
    private DynamicObject planDy;
    /**
     * 默认基础配置
     */
    private DynamicObject ruleDy;
    /**
     * 规则命中的日期范围
     */
    private Date ruleEffectStart;
    /**
     * End of the rule's matched range, paired with `ruleEffectStart`; nothing here requires either
     * to be set or checks that start is not after end.
     */
    private Date ruleEffectEnd;
    /**
     * 计划命中的日期范围
     */
    private Date planEffectStart;
    /**
     * End of the plan's matched range, paired with `planEffectStart`, with the same lack of checks
     * as the rule range.
     */
    private Date planEffectEnd;

    /**
     * 加班结算规则信息
     */
    private List<OtRuleCalInfo> otRuleCalInfos;

    public DynamicObject getPlanDy() {
        return planDy;
    }

    public void setPlanDy(DynamicObject planDy) {
        this.planDy = planDy;
    }

    public DynamicObject getRuleDy() {
        return ruleDy;
    }

    public void setRuleDy(DynamicObject ruleDy) {
        this.ruleDy = ruleDy;
    }

    public OtRuleQuery getOtRuleQuery() {
        return otRuleQuery;
    }

    public void setOtRuleQuery(OtRuleQuery otRuleQuery) {
        this.otRuleQuery = otRuleQuery;
    }

    /**
     * Same field as `getOtRuleCalInfos`; it returns the stored list reference, so changes made by
     * a caller are seen through both getters.
     */
    public List<OtRuleCalInfo> getOtRuleCalInfoParams() {
        return otRuleCalInfos;
    }

    public Date getRuleEffectStart() {
        return ruleEffectStart;
    }

    public void setRuleEffectStart(Date ruleEffectStart) {
        this.ruleEffectStart = ruleEffectStart;
    }

    public Date getRuleEffectEnd() {
        return ruleEffectEnd;
    }

    public void setRuleEffectEnd(Date ruleEffectEnd) {
        this.ruleEffectEnd = ruleEffectEnd;
    }

    public Date getPlanEffectStart() {
        return planEffectStart;
    }

    public void setPlanEffectStart(Date planEffectStart) {
        this.planEffectStart = planEffectStart;
    }

    public Date getPlanEffectEnd() {
        return planEffectEnd;
    }

    public void setPlanEffectEnd(Date planEffectEnd) {
        this.planEffectEnd = planEffectEnd;
    }

    public List<OtRuleCalInfo> getOtRuleCalInfos() {
        return otRuleCalInfos;
    }

    public void setOtRuleCalInfos(List<OtRuleCalInfo> otRuleCalInfos) {
        this.otRuleCalInfos = otRuleCalInfos;
    }

    /**
     * Writes the same field as `setOtRuleCalInfos`, so whichever of the two is called last decides
     * the list.
     */
    public void setOtRuleCalInfoParams(List<OtRuleCalInfo> otRuleCalInfos) {
        this.otRuleCalInfos = otRuleCalInfos;
    }

    @Override
    public String toString() {
        // Embeds the nested query's own `toString` and the list's `toString`, so the output can be
        // long for many settlement entries.
        return "OtRuleResp{" +
                "otRuleQuery=" + otRuleQuery +
                ", planDy=" + planDy +
                ", ruleDy=" + ruleDy +
                ", ruleEffectStart=" + ruleEffectStart +
                ", ruleEffectEnd=" + ruleEffectEnd +
                ", planEffectStart=" + planEffectStart +
                ", planEffectEnd=" + planEffectEnd +
                ", otRuleCalInfos=" + otRuleCalInfos +
                '}';
    }
}
