package com.tl.wujiyuan.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The server's times are strings such as "2020-05-01 09:30:00".
 */
public class TimeUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat format() {
        return new SimpleDateFormat(PATTERN, Locale.getDefault());
    }

    /**
     * Milliseconds of a server time, -1 if it does not parse.
     */
    public static long string2Millis(String time) {
        try {
            return format().parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * Time from now until the given server time, in units of unit milliseconds (1000 gives
     * seconds); negative once it has passed.
     */
    public static long getTimeSpanByNow(String time, int unit) {
        return (string2Millis(time) - System.currentTimeMillis()) / unit;
    }

    /**
     * True once the given server time has passed.
     */
    public static boolean dateDiff(String endTime) {
        return string2Millis(endTime) < System.currentTimeMillis();
    }

    /**
     * A server time without its seconds: "2020-05-01 09:30:00" gives "2020-05-01 09:30".
     */
    public static String getTime(String time) {
        long millis = string2Millis(time);
        if (millis == -1) {
            return time;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
