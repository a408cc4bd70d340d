// Stand-in for the Tencent IM SDK (its native code only loads on Android): keeps the logged-in
// user and each user's conversations in the process, and hands the messages that reach the
// logged-in user to the message listeners (those that reached a user while logged out, at the
// user's next login).
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {

    /**
     * The error code the SDK gives for a login without an identifier or signature.
     */
    public static final int ERR_INVALID_PARAMETERS = 6017;

    private static final TIMManager sInstance = new TIMManager();

    private String mLoginUser;

    /** Conversations by owning user, then by peer. */
    private final Map<String, Map<String, TIMConversation>> mConversations = new HashMap<>();

    private final List<TIMMessageListener> mListeners = new CopyOnWriteArrayList<>();

    /** Messages that reached users while they were logged out, by user. */
    private final Map<String, List<TIMMessage>> mOffline = new HashMap<>();

    public static TIMManager getInstance() {
        return sInstance;
    }

    /** Answers on the main thread, as the SDK does. */
    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            answer(callBack, ERR_INVALID_PARAMETERS, "identifier or userSig is empty");
            return;
        }
        List<TIMMessage> offline;
        synchronized (this) {
            mLoginUser = identifier;
            offline = mOffline.remove(identifier);
        }
        answer(callBack, 0, null);
        if (offline != null) {
            tell(offline);
        }
    }

    /** Adds a listener; one already added is not added again. */
    public void addMessageListener(TIMMessageListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        mListeners.remove(listener);
    }

    /** A message has reached receiver: the listeners hear it now or at receiver's next login. */
    synchronized void received(String receiver, TIMMessage message) {
        if (receiver.equals(mLoginUser)) {
            tell(Collections.singletonList(message));
            return;
        }
        List<TIMMessage> offline = mOffline.get(receiver);
        if (offline == null) {
            offline = new ArrayList<>();
            mOffline.put(receiver, offline);
        }
        offline.add(message);
    }

    /** Tells the listeners in the order they were added, on the main thread, as the SDK does. */
    private void tell(final List<TIMMessage> messages) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (TIMMessageListener listener : mListeners) {
                if (listener.onNewMessages(messages)) {
                    return;
                }
            }
        });
    }

    public void logout(TIMCallBack callBack) {
        mLoginUser = null;
        answer(callBack, 0, null);
    }

    private static void answer(final TIMCallBack callBack, final int code, final String desc) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code == 0) {
                callBack.onSuccess();
            } else {
                callBack.onError(code, desc);
            }
        });
    }

    public String getLoginUser() {
        return mLoginUser;
    }

    /** The logged-in user's conversation with peer, created when new. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return getConversation(mLoginUser == null ? "" : mLoginUser, type, peer);
    }

    synchronized TIMConversation getConversation(String owner, TIMConversationType type, String peer) {
        Map<String, TIMConversation> conversations = mConversations.get(owner);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            mConversations.put(owner, conversations);
        }
        TIMConversation conversation = conversations.get(peer);
        if (conversation == null) {
            conversation = new TIMConversation(owner, type, peer);
            conversations.put(peer, conversation);
        }
        return conversation;
    }

    /** The logged-in user's conversations; none when nobody is logged in. */
    public synchronized List<TIMConversation> getConversationList() {
        Map<String, TIMConversation> conversations = mLoginUser == null ? null : mConversations.get(mLoginUser);
        return conversations == null ? new ArrayList<TIMConversation>() : new ArrayList<>(conversations.values());
    }

    /** Deletes the logged-in user's conversation with peer and its messages. */
    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        Map<String, TIMConversation> conversations = mLoginUser == null ? null : mConversations.get(mLoginUser);
        return conversations != null && conversations.remove(peer) != null;
    }
}
