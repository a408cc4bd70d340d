// Stand-in for the Tencent IM SDK (its native code only loads on Android): one user's conversation with a peer, its messages and unread count kept in the process.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {

    /** The error code the SDK gives when no user is logged in. */
    public static final int ERR_NOT_LOGGED_IN = 6014;

    private final String owner;
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    /** How many of the newest messages, all from the peer, the owner has not read. */
    private long unread;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public synchronized TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * Sends msg to the peer: it is stored in this conversation and in the peer's conversation with
     * this user.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null || !user.equals(owner)) {
            if (callback != null) {
                callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        msg.markSent(owner, this);
        synchronized (this) {
            messages.add(msg);
        }
        if (!peer.equals(owner)) {
            TIMConversation peerConversation = TIMManager.getInstance().getConversation(peer, type, owner);
            TIMMessage copy = msg.copyFor(peerConversation);
            synchronized (peerConversation) {
                peerConversation.messages.add(copy);
                peerConversation.unread++;
            }
            TIMManager.getInstance().received(peer, copy);
        }
        if (callback != null) {
            callback.onSuccess(msg);
        }
    }

    /**
     * Up to count messages sent before lastMsg (or the newest ones when lastMsg is null), newest
     * first.
     */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        List<TIMMessage> result = new ArrayList<>();
        synchronized (this) {
            int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(messages.get(i));
            }
        }
        callback.onSuccess(result);
    }

    public synchronized long getUnreadMessageNum() {
        return unread;
    }

    /** Marks the messages up to lastRead read, all of them when lastRead is null. */
    public void setReadMessage(TIMMessage lastRead, TIMCallBack callback) {
        synchronized (this) {
            int index = lastRead == null ? messages.size() - 1 : messages.indexOf(lastRead);
            unread = Math.min(unread, messages.size() - 1 - index);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    synchronized boolean removeMessage(TIMMessage msg) {
        return messages.remove(msg);
    }
}
