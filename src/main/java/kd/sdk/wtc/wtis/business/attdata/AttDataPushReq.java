/*
 * Serializable request for an attendance data push task; WTISServiceHelper.dispatchAttPushTask
 * passes it to the remote service unchanged.
 */
package kd.sdk.wtc.wtis.business.attdata;

import java.io.Serializable;

import kd.sdk.annotation.SdkPublic;
import kd.sdk.wtc.wtbs.task.AbstractTaskRequest;

/**
 * 考勤数据推送任务请求参数
 */
@SdkPublic
public class AttDataPushReq extends AbstractTaskRequest implements Serializable {

    private static final long serialVersionUID = -8538340817593673871L;
}
