// Stand-in for the Tencent IM SDK (its native code only loads on Android): one user's conversation with a peer, its messages kept in the process.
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
            synchronized (peerConversation) {
                peerConversation.messages.add(msg.copyFor(peerConversation));
            }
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

    synchronized boolean removeMessage(TIMMessage msg) {
        return messages.remove(msg);
    }
}
