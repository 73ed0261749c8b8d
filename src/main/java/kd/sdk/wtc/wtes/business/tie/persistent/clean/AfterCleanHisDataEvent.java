/*
 * Given to the deprecated TieCleanHisDataExtPlugin.afterCleanHisData hook after historical results
 * are cleaned: the subjects whose results were cleaned.
 */
package kd.sdk.wtc.wtes.business.tie.persistent.clean;

import java.util.List;

import kd.sdk.annotation.SdkPublic;
import kd.sdk.wtc.wtes.business.tie.model.common.TieAttSubjectExt;

/**
 * 清理历史核算结果数据后事件（已弃用）
 */
@SdkPublic
public class AfterCleanHisDataEvent {

    /**核算对象*/
    private final List<TieAttSubjectExt> attSubjects;

    public AfterCleanHisDataEvent(List<TieAttSubjectExt> attSubjects) {
        this.attSubjects = attSubjects;
    }

    public List<TieAttSubjectExt> getAttSubjects() {
        return attSubjects;
    }
}
