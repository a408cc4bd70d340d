/*
 * Reads the app's own version code and version name from the package manager, using the context's
 * own package name.
 */
package com.tl.wujiyuan.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionUtils {

    public static int getAppVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return getPackageInfo(context).versionCode;
    }

    public static String getAppVersionName(Context context) throws PackageManager.NameNotFoundException {
        return getPackageInfo(context).versionName;
    }

    private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        // Flag 0 requests no extra package data. The lookup is for the app's own package, but the
        // checked exception still has to be declared.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }
}
