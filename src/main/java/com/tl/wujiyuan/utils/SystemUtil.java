package com.tl.wujiyuan.utils;

import android.os.Build;

public class SystemUtil {

    /**
     * The brand whose devices get the download page in their own app market.
     */
    public static final String deviceName = "HUAWEI";

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
