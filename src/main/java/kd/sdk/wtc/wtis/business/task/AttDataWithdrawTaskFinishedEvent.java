/*
 * Carries the outcome of a withdraw task to extension plugins: the task id, extra parameters, and
 * the attendance file ids that succeeded and those that failed.
 */
package kd.sdk.wtc.wtis.business.task;

import java.util.List;
import java.util.Map;

import kd.sdk.annotation.SdkPublic;

/**
 * @description: 考勤数据撤回任务结束后事件
 *
 *
 */
@SdkPublic
public class AttDataWithdrawTaskFinishedEvent {
    private final Long taskId;
    private final Map<String, Object> extParams;
    private List<Long> successAttFileBoids;
    private List<Long> failedAttFileBoids;

    /**
     * The lists and map are stored as given, with no copy and no null check, so getters may return
     * null and share the caller's collections.
     */
    public AttDataWithdrawTaskFinishedEvent(Long taskId, Map<String, Object> extParams,
                                            List<Long> successAttFileBoids, List<Long> failedAttFileBoids) {
        this.taskId = taskId;
        this.extParams = extParams;
        this.successAttFileBoids = successAttFileBoids;
        this.failedAttFileBoids = failedAttFileBoids;
    }

    public Long getTaskId() {
        return taskId;
    }

    public Map<String, Object> getExtParams() {
        return extParams;
    }

    public List<Long> getSuccessAttFileBoids() {
        return successAttFileBoids;
    }

    public List<Long> getFailedAttFileBoids() {
        return failedAttFileBoids;
    }
}
