/*
 * Static entry points that start attendance summary, push and withdraw tasks. Each forwards its
 * request to the IPayAttDataService business service of the wtc/wtis app and casts the reply to
 * DispatchTaskResp.
 */
package kd.sdk.wtc.wtis.business.helper;

import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.sdk.annotation.SdkService;
import kd.sdk.wtc.wtbs.task.DispatchTaskResp;
import kd.sdk.wtc.wtis.business.attdata.AttDataPushReq;
import kd.sdk.wtc.wtis.business.attdata.AttDataWithDrawReq;
import kd.sdk.wtc.wtis.business.task.AttSumTaskReq;

/**
 * 工时假期集成服务
 *
 */
@SdkService(name = "工时假期集成服务")
public class WTISServiceHelper {

    /**
     * 发起考勤汇总任务
     *
     * @param attSumTaskReq
     * @return
     */
    public static DispatchTaskResp dispatchAttSumTask(AttSumTaskReq attSumTaskReq) {
        // The request is wrapped in a one-element argument array; a reply of any other type fails
        // the cast with ClassCastException.
        return (DispatchTaskResp) HRMServiceHelper.invokeBizService("wtc", "wtis", "IPayAttDataService", "dispatchAttSumTask",
                new Object[]{attSumTaskReq});
    }

    /**
     * 发起考勤推送任务
     *
     * @param attDataPushReq
     * @return
     */
    public static DispatchTaskResp dispatchAttPushTask(AttDataPushReq attDataPushReq) {
        // The remote method is genAttDataPushTask, not this helper's own name; the string must
        // match the service's method name.
        return (DispatchTaskResp) HRMServiceHelper.invokeBizService("wtc", "wtis", "IPayAttDataService", "genAttDataPushTask",
                new Object[]{attDataPushReq});
    }

    /**
     * 发起考勤数据撤回任务
     *
     * @param attDataWithDrawReq
     * @return
     */
    public static DispatchTaskResp dispatchAttWithDrawTask(AttDataWithDrawReq attDataWithDrawReq) {
        // Likewise the remote name here is genAttDataWithDrawTask.
        return (DispatchTaskResp) HRMServiceHelper.invokeBizService("wtc", "wtis", "IPayAttDataService", "genAttDataWithDrawTask",
                new Object[]{attDataWithDrawReq});
    }
}
