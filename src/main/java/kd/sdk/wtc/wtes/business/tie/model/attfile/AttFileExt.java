/*
 * An attendance file as the evaluation context gives it to plugins; it declares no members.
 */
package kd.sdk.wtc.wtes.business.tie.model.attfile;

/**
 * 考勤档案扩展实体
 */
public class AttFileExt {
}
