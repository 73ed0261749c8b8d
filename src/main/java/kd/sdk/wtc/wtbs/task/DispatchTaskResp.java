/*
 * Reply of the host's task dispatch services, returned as is by WTISServiceHelper; no members are
 * read here.
 */
package kd.sdk.wtc.wtbs.task;

import kd.sdk.annotation.SdkPublic;

/**
 * 任务发起结果
 */
@SdkPublic
public class DispatchTaskResp {
}
