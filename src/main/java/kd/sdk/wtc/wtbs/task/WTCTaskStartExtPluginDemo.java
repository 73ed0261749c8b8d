/*
 * Sample plugin run before a main task starts. It reads the task id and category, leaves an empty
 * branch for wtte_tie, and logs both values at info level for every category.
 */
package kd.sdk.wtc.wtbs.task;

import kd.bos.dataentity.utils.StringUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/**
 * 考勤主任务开始前业务扩展示例
 */
public class WTCTaskStartExtPluginDemo implements WTCTaskStartExtPlugin {

    private static final Log LOG = LogFactory.getLog(WTCTaskStartExtPluginDemo.class);

    @Override
    public void beforeTaskStart(BeforeTaskStartEvent beforeTaskStartEvent) {
        Long taskId = beforeTaskStartEvent.getTaskId();
        String category = beforeTaskStartEvent.getCategory();
        if (StringUtils.equals(category, "wtte_tie")) {
            // 形成考勤计算任务后处理业务
        }
        LOG.info("考勤主任务开始扩展接口 taskId={},category={}", taskId, category);
    }
}
