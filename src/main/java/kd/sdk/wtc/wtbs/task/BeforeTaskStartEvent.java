/*
 * Immutable event given to plugins before a main task starts, holding just the task id and the
 * category string.
 */
package kd.sdk.wtc.wtbs.task;

import kd.sdk.annotation.SdkPublic;

/**
 * 考勤任务开始事件
 */
@SdkPublic
public class BeforeTaskStartEvent {

  private final Long taskId;
  private final String category;

  /**
   * 考勤任务开始事件实例
   *
   * @param taskId   任务id
   * @param category 任务类型区分
   */
  public BeforeTaskStartEvent(Long taskId, String category) {
    this.taskId = taskId;
    this.category = category;
  }

  public Long getTaskId() {
    return taskId;
  }

  public String getCategory() {
    return category;
  }
}
