/*
 * Reads a finished withdraw task's id and its success and failure file id lists, and logs them
 * together with the extra parameters at debug level.
 */
package kd.sdk.wtc.wtis.business.task;

import java.util.List;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/**
 * {@link AttDataWithdrawTaskFinishedExtPlugin} 的扩展接口Demo
 *
 *
 */
public class AttDataWithdrawTaskFinishedExtPluginDemo implements AttDataWithdrawTaskFinishedExtPlugin {

    private static final Log LOG = LogFactory.getLog(AttDataWithdrawTaskFinishedExtPluginDemo.class);

    @Override
    public void afterTaskFinished(AttDataWithdrawTaskFinishedEvent withdrawTaskFinishedEvent) {
        // 当前任务Id
        Long taskId = withdrawTaskFinishedEvent.getTaskId();
        // 成功的考勤档案id
        List<Long> successAttFileBoids = withdrawTaskFinishedEvent.getSuccessAttFileBoids();
        // Both lists are checked for null before size, because the event passes them through
        // unchanged and either may be null.
        if (null != successAttFileBoids && successAttFileBoids.size() > 0) {

        }
        // 失败的考勤档案id
        List<Long> failedAttFileBoids = withdrawTaskFinishedEvent.getFailedAttFileBoids();
        if (null != failedAttFileBoids && failedAttFileBoids.size() > 0) {

        }
        // The guard skips formatting the lists and map when debug logging is off.
        if (LOG.isDebugEnabled()) {
            // 拓展参数
            LOG.debug("考勤数据撤回任务结束扩展接口 taskId={},successAttFileBoids={},failedAttFileBoids={}, extParams={}"
                    , taskId, successAttFileBoids, failedAttFileBoids, withdrawTaskFinishedEvent.getExtParams());
        }

    }
}
