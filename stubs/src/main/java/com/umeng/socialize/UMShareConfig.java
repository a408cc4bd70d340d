// Stand-in for Umeng share: sign-in settings.
package com.umeng.socialize;

public class UMShareConfig {

    /** Every sign-in of the stand-in asks afresh, so this changes nothing. */
    public void isNeedAuthOnGetUserInfo(boolean needAuthOnGetUserInfo) {
    }
}
