/*
 * Given to TieExecAttendanceExtPlugin after the attendance step: its parameters, and the list of
 * extra item instances the plugin hands back (empty until set).
 */
package kd.sdk.wtc.wtes.business.tie.exexutor.att;

import java.util.ArrayList;
import java.util.List;

import kd.sdk.annotation.SdkPublic;
import kd.sdk.wtc.wtes.business.tie.model.attitem.AttItemInstanceExt;

/**
 * 出勤核算后事件
 */
@SdkPublic
public class AfterExecAttendanceEvent {

    private final AfterExecAttendanceParam param;

    /**扩展输出的考勤项目实例*/
    private List<AttItemInstanceExt> tieDataNodeExtList = new ArrayList<>();

    public AfterExecAttendanceEvent(AfterExecAttendanceParam param) {
        this.param = param;
    }

    public AfterExecAttendanceParam getParam() {
        return param;
    }

    public List<AttItemInstanceExt> getTieDataNodeExtList() {
        return tieDataNodeExtList;
    }

    public void setTieDataNodeExtList(List<AttItemInstanceExt> tieDataNodeExtList) {
        this.tieDataNodeExtList = tieDataNodeExtList;
    }
}
