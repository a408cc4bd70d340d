/*
 * Keeps the running Application in a static field and starts GlobalFun with it once the process
 * begins.
 */
package com.tl.wujiyuan.app;

import android.app.Application;
import android.content.Context;

import com.tl.wujiyuan.GlobalFun;

public class BaseApplication extends Application {

    private static BaseApplication sInstance;

    /**
     * Null until onCreate has run.
     */
    public static Context instance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        GlobalFun.init(this);
    }
}
