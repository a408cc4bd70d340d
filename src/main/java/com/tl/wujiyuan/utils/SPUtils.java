/*
 * Wraps one private SharedPreferences file, named by the caller or the default name. Reads return
 * fixed defaults for missing keys. Each write opens its own editor and applies it, so it shows in
 * memory at once and reaches disk asynchronously. Every getInstance call creates a new wrapper,
 * but Android hands back the same SharedPreferences for the same file name, so wrappers for one
 * name see the same data.
 */
package com.tl.wujiyuan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tl.wujiyuan.GlobalFun;

/**
 * One SharedPreferences file: getInstance() is the app's default file, getInstance(name) a named
 * one. Missing strings read as "".
 */
public class SPUtils {

    /**
     * The file name used by getInstance() and therefore by SPStaticUtils.
     */
    private static final String DEFAULT_NAME = "spUtils";

    private final SharedPreferences mSp;

    /**
     * Needs GlobalFun's context to be available before the first call. MODE_PRIVATE keeps the file
     * readable only by this app.
     */
    private SPUtils(String name) {
        mSp = GlobalFun.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    /**
     * There is no caching here; each call makes a new wrapper around the named file.
     */
    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return mSp.getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return mSp.getBoolean(key, false);
    }

    /**
     * apply() is asynchronous, so a read right after this call already sees the new value, but the
     * disk write may still be pending.
     */
    public void put(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }

    /**
     * Removes every key in this one file only; other named files are untouched.
     */
    public void clear() {
        mSp.edit().clear().apply();
    }
}
