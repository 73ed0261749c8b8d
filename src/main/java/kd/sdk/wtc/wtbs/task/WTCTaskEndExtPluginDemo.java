/*
 * Sample main-task end plugin that reads the task id and category and serialises the extension
 * parameters to JSON. It leaves one empty branch for wtte_tie and wtis_attpush tasks and writes a
 * debug log line.
 */
package kd.sdk.wtc.wtbs.task;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/**
 * 考勤主任务结束时业务扩展示例
 *
 */
public class WTCTaskEndExtPluginDemo implements WTCTaskEndExtPlugin {

    private static final Log LOG = LogFactory.getLog(WTCTaskEndExtPluginDemo.class);

    /**
     * 考勤任务结束时回调扩展接口
     *
     * @param afterTaskEndEvent Event
     */
    @Override
    public void afterTaskEnd(AfterTaskEndEvent afterTaskEndEvent) {
        Long taskId = afterTaskEndEvent.getTaskId();
        String category = afterTaskEndEvent.getCategory();
        String extParams = SerializationUtils.toJsonString(afterTaskEndEvent.getExtParams());

        // Both categories share one branch, so different handling for each needs a further check
        // on category.
        if (StringUtils.equals(category, "wtte_tie") || StringUtils.equals(category, "wtis_attpush")) {
            // 考勤计算或考勤数据回写任务结束后处理业务
        }
        // The log line is built only when debug output is enabled.
        if (LOG.isDebugEnabled()) {
            LOG.debug("考勤主任务结束扩展接口 taskId={},category={},extParams={}", taskId, category, extParams);
        }
    }
}
