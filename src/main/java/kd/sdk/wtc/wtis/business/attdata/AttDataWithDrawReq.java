/*
 * Serializable request for an attendance data withdraw task;
 * WTISServiceHelper.dispatchAttWithDrawTask passes it to the remote service unchanged.
 */
package kd.sdk.wtc.wtis.business.attdata;

import java.io.Serializable;

import kd.sdk.annotation.SdkPublic;
import kd.sdk.wtc.wtbs.task.AbstractTaskRequest;

/**
 * 考勤数据撤回任务请求参数
 */
@SdkPublic
public class AttDataWithDrawReq extends AbstractTaskRequest implements Serializable {

    private static final long serialVersionUID = -7305946218830712569L;
}
