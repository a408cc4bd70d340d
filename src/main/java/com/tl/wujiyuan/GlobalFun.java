package com.tl.wujiyuan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessageListener;
import com.tl.wujiyuan.common.Constants;
import com.tl.wujiyuan.event.TIMMessageEvent;
import com.tl.wujiyuan.utils.SPStaticUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * App-wide state: the application context, the login state and the chosen town, backed by the
 * default preferences; and the IM's unread count, told to the badges whenever a message arrives.
 */
public class GlobalFun {

    private static final TIMMessageListener UNREAD_LISTENER = msgs -> {
        postUnreadCount();
        return false;
    };

    public static String sCachePath;

    private static Context sContext;
    private static Handler sHandler;
    private static boolean sLogin;
    private static String sTownId;
    private static String sRcToken;
    private static int sAgtState = -1;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        sHandler = new Handler(Looper.getMainLooper());
        sCachePath = sContext.getCacheDir().getAbsolutePath();
        refreshLoginState();
        sTownId = SPStaticUtils.getString("townId");
        sRcToken = SPStaticUtils.getString("rcToken");
        TIMManager.getInstance().addMessageListener(UNREAD_LISTENER);
    }

    /**
     * Posts the logged-in user's unread chat messages over all conversations as a sticky
     * TIMMessageEvent.
     */
    public static void postUnreadCount() {
        long count = 0;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            count += conversation.getUnreadMessageNum();
        }
        EventBus.getDefault().postSticky(new TIMMessageEvent((int) count));
    }

    public static Context getContext() {
        return sContext;
    }

    public static Handler getHandler() {
        return sHandler;
    }

    /**
     * True once the privacy statement was accepted.
     */
    public static boolean isFirstLogin() {
        return SPStaticUtils.getBoolean("isFirstLogin");
    }

    public static boolean isLogin() {
        return sLogin;
    }

    public static void refreshLoginState() {
        sLogin = SPStaticUtils.getBoolean("isLogin");
    }

    /**
     * Drops the stored account and tokens; the location stays.
     */
    public static void logout() {
        String[] keys = {"isLogin", "userId", "nickname", "userIcon", "userPhone", "username", "rcToken",
                Constants.token, Constants.refreshToken, Constants.loginType, Constants.loginUserName};
        for (String key : keys) {
            SPStaticUtils.remove(key);
        }
        sRcToken = null;
        sAgtState = -1;
        refreshLoginState();
    }

    public static String getUserId() {
        return SPStaticUtils.getString("userId");
    }

    public static String getRcToken() {
        return sRcToken;
    }

    public static void setRcToken(String rcToken) {
        sRcToken = rcToken;
    }

    public static String getTownId() {
        return sTownId;
    }

    public static void setTownId(CharSequence townId) {
        sTownId = townId == null ? null : townId.toString();
    }

    /**
     * A town has been located or chosen.
     */
    public static boolean isLocation() {
        return !TextUtils.isEmpty(SPStaticUtils.getString("townId"));
    }

    public static int getAgtState() {
        return sAgtState;
    }

    public static void setAgtState(int agtState) {
        sAgtState = agtState;
    }
}
