/*
 * Static entry points that start quota calculation tasks. Each method sends its request object as
 * the only argument to one operation of the wtc/wtte QTTaskService through
 * HRMServiceHelper.invokeBizService, then casts the returned Object to the type it declares.
 */
package kd.sdk.wtc.wtte.business.qttask;

import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.sdk.annotation.SdkService;

@SdkService(name = "定额核算任务助手")
public class QTTaskHelper {

  /**
   * 普通定额核算任务
   */
  public static long startQTTask(QTTaskReq qtTaskReq) {
    // The returned Object is cast to long, which unboxes the service's result.
    return (long) HRMServiceHelper.invokeBizService("wtc", "wtte",
            "QTTaskService", "genTask",
            new Object[]{qtTaskReq});
  }
  public static QTTaskStartRes startQTTask(QTTaskStartReq qtTaskStartReq) {
    return (QTTaskStartRes) HRMServiceHelper.invokeBizService("wtc", "wtte",
            "QTTaskService", "startTask",
            new Object[]{qtTaskStartReq});
  }

  /**
   * Same service as startTask but calls the startDcTask operation with a QTDcTaskStartReq.
   */
  public static QTTaskStartRes startQTDcTask(QTDcTaskStartReq qtDcTaskStartReq) {

    return (QTTaskStartRes) HRMServiceHelper.invokeBizService("wtc", "wtte",
            "QTTaskService", "startDcTask",
            new Object[]{qtDcTaskStartReq});
  }
}
