/* Stand-in for the host platform's HRDateTimeUtils: parses and formats dates with SimpleDateFormat. */
package kd.hr.hbp.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HRDateTimeUtils {
    public static Date parseDate(String date) throws ParseException {
        return parseDate(date, "yyyy-MM-dd");
    }

    public static Date parseDate(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(date);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
