/*
 * Forwards reads and writes to the default preferences file. Each call builds a fresh SPUtils for
 * that file, so no wrapper object is kept here.
 */
package com.tl.wujiyuan.utils;

/**
 * Static access to the app's default preferences (see SPUtils.getInstance()).
 */
public class SPStaticUtils {

    /**
     * A missing key reads as an empty string, not null.
     */
    public static String getString(String key) {
        return SPUtils.getInstance().getString(key);
    }

    public static String getString(String key, String defaultValue) {
        return SPUtils.getInstance().getString(key, defaultValue);
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean(String key) {
        return SPUtils.getInstance().getBoolean(key);
    }

    /**
     * The write is applied asynchronously by SPUtils.
     */
    public static void put(String key, String value) {
        SPUtils.getInstance().put(key, value);
    }

    public static void put(String key, boolean value) {
        SPUtils.getInstance().put(key, value);
    }

    public static void remove(String key) {
        SPUtils.getInstance().remove(key);
    }
}
