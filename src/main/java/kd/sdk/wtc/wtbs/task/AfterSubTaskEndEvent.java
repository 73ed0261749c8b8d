/*
 * Immutable event passed to sub-task end plugins. It carries the main task id, the sub-task id, a
 * category string that tells the task kind apart, and the task's extension parameters, all stored
 * as given with no checks.
 */
package kd.sdk.wtc.wtbs.task;

import java.util.Map;

import kd.sdk.annotation.SdkPublic;

/**
 * 考勤子任务结束事件
 */
@SdkPublic
public class AfterSubTaskEndEvent {
  private final Long taskId;
  private final Long subTaskId;
  private final String category;
  /**
   * The map reference is kept exactly as passed and returned by getExtParams, so edits made
   * through either side show up in both.
   */
  private final Map<String, Object> extParams;

  /**
   * 考勤子任务结束事件实例
   *
   * @param taskId    主任务id
   * @param subTaskId 子任务id
   * @param category  任务类型区分(wtis_attpush:考勤数据回写 wtte_tie:考勤计算)
   * @param extParams 扩展参数
   */
  public AfterSubTaskEndEvent(Long taskId, Long subTaskId, String category, Map<String, Object> extParams) {
    this.taskId = taskId;
    this.subTaskId = subTaskId;
    this.category = category;
    this.extParams = extParams;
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

  public Map<String, Object> getExtParams() {
    return extParams;
  }
}
