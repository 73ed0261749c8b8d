/*
 * A logical punch card of a calculation day as the evaluation context gives it to plugins; it declares
 * no members.
 */
package kd.sdk.wtc.wtes.business.tie.model.card;

/**
 * 逻辑卡扩展实体
 */
public class LogicCardExt {
}
