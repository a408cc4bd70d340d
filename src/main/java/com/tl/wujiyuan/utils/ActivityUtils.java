/*
 * Builds explicit intents for screens, copying a bundle's extras in when one is given, and starts
 * them either from a passed activity or from the application context. The chat starters put the
 * ChatInfo, and optionally the goods, under ChatActivity's extra keys.
 */
package com.tl.wujiyuan.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.qcloud.tim.uikit.bean.ChatGoods;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.ui.activity.ChatActivity;

/**
 * Starts screens, from the application context when no activity is given.
 */
public class ActivityUtils {

    public static void startActivity(Class<? extends Activity> clz) {
        // Delegates with no extras.
        startActivity(clz, null);
    }

    public static void startActivity(Class<? extends Activity> clz, Bundle bundle) {
        Intent intent = new Intent(GlobalFun.getContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Android rejects a start from a context that is not an activity unless this flag is set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GlobalFun.getContext().startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<? extends Activity> clz, Bundle bundle) {
        Intent intent = new Intent(activity, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> clz, int requestCode) {
        startActivityForResult(activity, clz, requestCode, null);
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> clz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back to this activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startChatActivity(Activity activity, ChatInfo chatInfo) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra(ChatActivity.CHAT_INFO, chatInfo);
        activity.startActivity(intent);
    }

    /**
     * Opens the chat with the goods card ready to send; goods is null while the detail has not
     * loaded, and the chat then opens without it.
     */
    public static void startChatActivityForGoods(Activity activity, ChatInfo chatInfo, ChatGoods goods, int goodsType) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra(ChatActivity.CHAT_INFO, chatInfo);
        if (goods != null) {
            // The type is set on the caller's own goods object before it goes into the intent, so
            // that object is changed too.
            goods.setGoodsType(goodsType);
            intent.putExtra(ChatActivity.CHAT_GOODS, goods);
        }
        activity.startActivity(intent);
    }
}
