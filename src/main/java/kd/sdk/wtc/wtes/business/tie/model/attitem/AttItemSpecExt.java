/*
 * An attendance item definition as the evaluation context gives it to plugins; it declares no
 * members.
 */
package kd.sdk.wtc.wtes.business.tie.model.attitem;

/**
 * 考勤项目扩展实体
 */
public class AttItemSpecExt {
}
