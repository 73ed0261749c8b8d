/*
 * Reply of the host's quota task start operations, returned as is by QTTaskHelper; no members are
 * read here.
 */
package kd.sdk.wtc.wtte.business.qttask;

import kd.sdk.annotation.SdkPublic;

/**
 * 定额核算任务发起结果
 */
@SdkPublic
public class QTTaskStartRes {
}
