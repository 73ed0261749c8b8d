/*
 * Sample plugin run before a sub-task starts. It reads the event's ids and category, leaves an
 * empty branch for wtte_tie, and logs the three values at info level.
 */
package kd.sdk.wtc.wtbs.task;

import kd.bos.dataentity.utils.StringUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/**
 * 考勤子任务开始前业务扩展示例
 */
public class WTCSubTaskStartExtPluginDemo implements WTCSubTaskStartExtPlugin {

    private static final Log LOG = LogFactory.getLog(WTCSubTaskStartExtPluginDemo.class);

    @Override
    public void beforeSubTaskStart(BeforeSubTaskStartEvent beforeSubTaskStartEvent) {
        Long taskId = beforeSubTaskStartEvent.getTaskId();
        Long subTaskId = beforeSubTaskStartEvent.getSubTaskId();
        String category = beforeSubTaskStartEvent.getCategory();
        if (StringUtils.equals(category, "wtte_tie")) {
            // 形成考勤计算任务后处理业务
        }
        // Logged for every category, not only wtte_tie.
        LOG.info("考勤子任务开始扩展接口 taskId={},subTaskId={},category={}", taskId, subTaskId, category);
    }
}
