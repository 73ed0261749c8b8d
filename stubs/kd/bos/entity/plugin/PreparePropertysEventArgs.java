/*
 * Stand-in for the host platform's PreparePropertysEventArgs (no members are used).
 */
package kd.bos.entity.plugin;

public class PreparePropertysEventArgs {
}
