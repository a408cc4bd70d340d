/*
 * Parses a time string into millis and picks a label by how long ago it was, stepping from under a
 * minute to minutes, hours today, yesterday, this year and older years.
 */
package com.tl.wujiyuan.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Message times as people read them: "刚刚", "5分钟前", "3小时前", "昨天 09:30", "05-01 09:30",
 * "2019-05-01".
 */
public class CusTimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    public static String smartTime(String time) {
        long millis = TimeUtils.string2Millis(time);
        // A string that cannot be parsed is shown as given.
        if (millis == -1) {
            return time;
        }
        long now = System.currentTimeMillis();
        long span = now - millis;
        // A future time gives a negative span and skips every relative label.
        if (span >= 0 && span < MINUTE) {
            return "刚刚";
        }
        if (span >= 0 && span < HOUR) {
            return span / MINUTE + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayStart = today.getTimeInMillis();
        Date date = new Date(millis);
        // From an hour ago back to midnight; the division truncates, so 3h40m ago gives 3小时前.
        if (span >= 0 && millis >= todayStart) {
            return span / HOUR + "小时前";
        }
        // Covers the whole previous day; a future time falls through to the dated formats.
        if (millis >= todayStart - 24 * HOUR && millis < todayStart) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        // today still holds the current year after being moved to midnight.
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
