package com.tl.wujiyuan.ui.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.common.Constants;
import com.tl.wujiyuan.utils.SPStaticUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: the stored user logged in as LoginActivity does, MainActivity as the
 * app starts it on a tab, and the views and started screens to look at.
 */
public final class MainTabs {

    public static final int PURCHASE_ORDER = 3;
    public static final int MESSAGES = 4;
    public static final int MINE = 5;

    private MainTabs() {
    }

    /** The shop owner whose cart, orders and messages the data file holds (an approved agent). */
    public static void logIn(ShopServer server) {
        logIn(server, "13800000001", "u1001");
    }

    public static void logIn(ShopServer server, String username, String userId) {
        String[] tokens = server.tokensFor(username);
        SPStaticUtils.put(Constants.token, tokens[0]);
        SPStaticUtils.put(Constants.refreshToken, tokens[1]);
        SPStaticUtils.put("userId", userId);
        SPStaticUtils.put("isLogin", true);
        GlobalFun.refreshLoginState();
    }

    /** The town the splash screen located and stored: 西湖区 of the data file. */
    public static void locateHomeTown() {
        SPStaticUtils.put("town", "西湖区");
        SPStaticUtils.put("townId", "330106");
        GlobalFun.init(RuntimeEnvironment.getApplication());
    }

    /**
     * A shop's text to a user, sent as the shop's app would (logged in to the IM as the shop); the
     * user is then logged in to the IM again, as the app does.
     */
    public static void shopSends(String shopImId, String userId, String text) {
        TIMManager.getInstance().login(shopImId, "sig-" + shopImId, null);
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, userId).sendMessage(message, null);
        TIMManager.getInstance().login(userId, "sig-" + userId, null);
    }

    /** The IM as a new user finds it: the user's conversations deleted, logged out, no count told. */
    public static void endChats() {
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, conversation.getPeer());
        }
        TIMManager.getInstance().logout(null);
        EventBus.getDefault().removeAllStickyEvents();
    }

    public static ActivityController<MainActivity> startOnTab(int tab) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        startedScreens();
        controller.get().setPageSelected(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    public static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getName());
    }

    /** The views under root with this id, in layout order. */
    public static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    public static String text(View root, int id, int index) {
        return ((TextView) views(root, id).get(index)).getText().toString();
    }

    public static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.isShown();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The screens started since the last call, as their intents. */
    public static List<Intent> startedScreens() {
        List<Intent> started = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) {
                started.add(intent);
            }
        }
        return started;
    }

    /** The one screen started since the last call. */
    public static Intent startedScreen(Class<?> screen) {
        List<Intent> started = startedScreens();
        if (started.size() != 1 || !screen.getName().equals(started.get(0).getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getName() + ", started " + started);
        }
        return started.get(0);
    }

    /** The screen an intent names, started as Android starts it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A user's tap, and what it posts to the main looper. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user confirms the dialog last shown. */
    public static void confirmDialog() {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** A finger's tap on the view, through the window, which hands it to whatever lies on top there. */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's pull on a refresh layout: down (dy > 0) refreshes, up (dy < 0) loads more. */
    public static void pull(View layout, float dy) {
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x, y + dy / 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
