package com.tl.wujiyuan.utils;

/**
 * Click debouncing and version comparison.
 */
public class Utils {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long sLastClickTime;

    /**
     * True for a click within a second of the last accepted one; such a click is to be dropped.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /**
     * Compares dotted versions part by part as numbers: -1 when version1 is older, 0 when equal,
     * 1 when newer. "1.0.2" against "1.0.10" gives -1; a missing part counts as 0.
     */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            int v1 = i < parts1.length ? Integer.parseInt(parts1[i].trim()) : 0;
            int v2 = i < parts2.length ? Integer.parseInt(parts2[i].trim()) : 0;
            if (v1 != v2) {
                return v1 < v2 ? -1 : 1;
            }
        }
        return 0;
    }
}
