/*
 * Sample sub-task end plugin that reads the event's ids and category and turns the extension
 * parameters into JSON. It leaves an empty branch for the wtte_tie category and writes all of
 * these values to a debug log line.
 */
package kd.sdk.wtc.wtbs.task;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/**
 * 考勤子任务结束时业务扩展示例
 *
 */
public class WTCSubTaskEndExtPluginDemo implements WTCSubTaskEndExtPlugin {

    private static final Log LOG = LogFactory.getLog(WTCSubTaskEndExtPluginDemo.class);

    /**
     * 考勤子任务结束时回调扩展接口
     *
     * @param afterSubTaskEndEvent Event
     */
    @Override
    public void afterSubTaskEnd(AfterSubTaskEndEvent afterSubTaskEndEvent) {
        Long taskId = afterSubTaskEndEvent.getTaskId();
        Long subTaskId = afterSubTaskEndEvent.getSubTaskId();
        String category = afterSubTaskEndEvent.getCategory();
        // The JSON string is used only in the debug log line below.
        String extParams = SerializationUtils.toJsonString(afterSubTaskEndEvent.getExtParams());

        // Handling specific to wtte_tie goes in this branch. Every other category only reaches the
        // logging.
        if (StringUtils.equals(category, "wtte_tie")) {
            // 考勤计算子任务结束后处理业务
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("考勤子任务结束扩展接口 taskId={},subTaskId={},category={},extParams={}", taskId, subTaskId, category, extParams);
        }
    }
}
