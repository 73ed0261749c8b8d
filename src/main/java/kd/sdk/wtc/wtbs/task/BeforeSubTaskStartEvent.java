/*
 * Immutable event given to plugins before a sub-task starts. It carries only the main task id, the
 * sub-task id and the category, and unlike the end event it has no extension parameters.
 */
package kd.sdk.wtc.wtbs.task;

import kd.sdk.annotation.SdkPublic;

/**
 * 考勤子任务开始事件
 */
@SdkPublic
public class BeforeSubTaskStartEvent {
  private final Long taskId;
  private final Long subTaskId;
  private final String category;

  /**
   * 考勤子任务开始事件实例
   *
   * @param taskId    主任务id
   * @param subTaskId 子任务id
   * @param category  任务类型区分(wtis_attpush:考勤数据回写 wtte_tie:考勤计算)
   */
  public BeforeSubTaskStartEvent(Long taskId, Long subTaskId, String category) {
    this.taskId = taskId;
    this.subTaskId = subTaskId;
    this.category = category;
  }

  public Long getTaskId() {
    return taskId;
  }

  public Long getSubTaskId() {
    return subTaskId;
  }

  public String getCategory() {
    return category;
  }
}
