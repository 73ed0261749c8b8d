/*
 * Serializable request for starting a quota calculation task by organization and period rather
 * than by dates. QTTaskHelper.startQTTask(QTTaskStartReq) passes it to the startTask operation. It
 * holds the organization id, the generation mode and calculation period as free strings, two
 * grouping ids, the save-intermediate-results flag, a description and two optional id filters.
 * Nothing here checks the strings or the pairing of the ids; the object only carries them.
 */
package kd.sdk.wtc.wtte.business.qttask;

import java.io.Serializable;
import java.util.Set;

import kd.sdk.annotation.SdkPublic;
import kd.sdk.wtc.wtbs.task.AbstractTaskRequest;

@SdkPublic
public class QTTaskStartReq extends AbstractTaskRequest implements Serializable {
    private static final long serialVersionUID = 2877422225146842327L;
    private long orgId; //核算组织
    /**
     * genMode and calPeriod are plain strings. Their allowed values are not limited by this class.
     */
    private String genMode; //生成方式
    private String calPeriod; //核算周期
    /**
     * qtTiePlanId and tiePlanId are two separate ids. Setting one does not fill the other.
     */
    private long qtTiePlanId; //定额项目分组
    private long tiePlanId; //假期分组
    private boolean saveStep; //是否保存中间结果
    private String desc; //任务描述
    private Set<Long> attFileBoIds; //假期专员人员的id，为空时忽略该条件
    /**
     * Quota type filter, in the same form as QTTaskReq.qtTypeIds.
     */
    private Set<Long> qtTypeIds;

    /**
     * Leaves the strings and sets null, the ids 0 and saveStep false.
     */
    public QTTaskStartReq() {
    }

    public long getOrgId() {
        return this.orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getGenMode() {
        return this.genMode;
    }

    public void setGenMode(String genMode) {
        this.genMode = genMode;
    }

    public String getCalPeriod() {
        return this.calPeriod;
    }

    public void setCalPeriod(String calPeriod) {
        this.calPeriod = calPeriod;
    }

    public long getQtTiePlanId() {
        return this.qtTiePlanId;
    }

    public void setQtTiePlanId(long qtTiePlanId) {
        this.qtTiePlanId = qtTiePlanId;
    }

    public long getTiePlanId() {
        return this.tiePlanId;
    }

    public void setTiePlanId(long tiePlanId) {
        this.tiePlanId = tiePlanId;
    }

    public boolean isSaveStep() {
        return this.saveStep;
    }

    public void setSaveStep(boolean saveStep) {
        this.saveStep = saveStep;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Set<Long> getAttFileBoIds() {
        return this.attFileBoIds;
    }

    /**
     * Keeps the caller's Set reference, so changes made later to that set show through this
     * request.
     */
    public void setAttFileBoIds(Set<Long> attFileBoIds) {
        this.attFileBoIds = attFileBoIds;
    }

    public Set<Long> getQtTypeIds() {
        return this.qtTypeIds;
    }

    public void setQtTypeIds(Set<Long> qtTypeIds) {
        this.qtTypeIds = qtTypeIds;
    }

    /**
     * Quotes the string fields (genMode, calPeriod, desc) with single quotes, so a null prints as
     * 'null'. The ids and sets print unquoted.
     */
    public String toString() {
        return "QTTaskStartReq{orgId=" + this.orgId + ", genMode='" + this.genMode + '\'' + ", calPeriod='" + this.calPeriod + '\'' + ", qtTiePlanId=" + this.qtTiePlanId + ", tiePlanId=" + this.tiePlanId + ", saveStep=" + this.saveStep + ", desc='" + this.desc + '\'' + ", attFileBoIds=" + this.attFileBoIds + ", qtTypeIds=" + this.qtTypeIds + '}';
    }
}
