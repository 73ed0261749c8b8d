/*
 * An attendance person as the evaluation context gives it to plugins; it declares no members.
 */
package kd.sdk.wtc.wtes.business.tie.model.attenperson;

/**
 * 考勤人员扩展实体
 */
public class AttendPersonExt {
}
