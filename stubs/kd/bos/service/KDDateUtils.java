/* Stand-in for the host platform's KDDateUtils: the system time zone is the JVM's. */
package kd.bos.service;

import java.util.TimeZone;

public class KDDateUtils {
    public static TimeZone getSysTimeZone() {
        return TimeZone.getDefault();
    }
}
