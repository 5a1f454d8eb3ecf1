package com.zz.hrhs.cabinet.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Millisecond timestamps as local date/time text.
 */
public class NowTimeUtils {

    /**
     * Date and time to the second, e.g. "2020-05-01 08:30:15".
     */
    public static String getFormat(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * Date and time to the minute, e.g. "2020-05-01 08:30".
     */
    public static String getMinuteFormat(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * Date only, e.g. "2020-05-01".
     */
    public static String getDayFormat(long time) {
        return format("yyyy-MM-dd", time);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
