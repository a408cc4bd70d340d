// Stand-in for Umeng share (WeChat sign-in, a service not reachable here): answers with the profile set in the system property
// umeng.wechat.profile as "openid,name,iconurl[,unionid[,gender]]", and with onCancel when none is set.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    public static final String PROFILE_PROPERTY = "umeng.wechat.profile";

    /** The action code the SDK reports for fetching a user's profile. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final String profile = System.getProperty(PROFILE_PROPERTY);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (profile == null || profile.trim().isEmpty()) {
                    listener.onCancel(platform, ACTION_GET_PROFILE);
                    return;
                }
                String[] parts = profile.split(",", -1);
                String openId = parts[0].trim();
                Map<String, String> data = new HashMap<>();
                data.put("openid", openId);
                data.put("name", parts.length > 1 ? parts[1].trim() : "");
                data.put("iconurl", parts.length > 2 ? parts[2].trim() : "");
                data.put("unionid", parts.length > 3 && !parts[3].trim().isEmpty() ? parts[3].trim() : openId);
                data.put("gender", parts.length > 4 ? parts[4].trim() : "");
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }
}
