/*
 * Immutable event handed to main-task end plugins. It holds the task id, its category and the
 * extension parameters, stored exactly as passed.
 */
package kd.sdk.wtc.wtbs.task;

import java.util.Map;

import kd.sdk.annotation.SdkPublic;

/**
 * 考勤任务结束事件
 */
@SdkPublic
public class AfterTaskEndEvent {

  private final Long taskId;
  private final String category;
  /**
   * No copy is made, so changes to the caller's map are visible through getExtParams.
   */
  private final Map<String, Object> extParams;

  /**
   * 考勤任务结束事件实例
   *
   * @param taskId    任务id
   * @param category  任务类型区分
   * @param extParams 任务扩展参数
   */
  public AfterTaskEndEvent(Long taskId, String category, Map<String, Object> extParams) {
    this.taskId = taskId;
    this.category = category;
    this.extParams = extParams;
  }

  public Long getTaskId() {
    return taskId;
  }

  public String getCategory() {
    return category;
  }

  /**
   * 获取任务扩展参数
   *
   * @return 任务扩展参数
   */
  public Map<String, Object> getExtParams() {
    return extParams;
  }
}
