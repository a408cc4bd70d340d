// Stand-in for TUIKit: loads the logged-in user's IM SDK conversations as a ConversationProvider (customer service, then pinned, then newest), brings the last loaded one up to date when messages arrive, pins and deletes them.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A process-wide singleton that builds conversation rows from the IM SDK's C2C peers. A peer is
 * listed if it has a last message or is the customer-service peer. Pins are kept only in memory as
 * user/peer keys. Every new message rebuilds the most recently loaded provider, keeping the titles
 * and icons that were already shown.
 */
public class ConversationManagerKit {

    private static final ConversationManagerKit sInstance = new ConversationManagerKit();

    /** Pinned conversations as "user/peer". */
    private final Set<String> topConversations = new HashSet<>();
    private String kefuId;
    private ConversationProvider lastProvider;
    /** Rebuilds the last loaded list, keeping the titles and pictures the app gave its rows. */
    private final TIMMessageListener newMessages = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            if (lastProvider != null) {
                List<ConversationInfo> list = buildList();
                for (ConversationInfo info : list) {
                    for (ConversationInfo shown : lastProvider.getDataSource()) {
                        if (shown.getId().equals(info.getId())) {
                            info.setTitle(shown.getTitle());
                            info.setIconUrl(shown.getIconUrl());
                        }
                    }
                }
                lastProvider.setDataSource(list);
            }
            return false;
        }
    };

    public static ConversationManagerKit getInstance() {
        return sInstance;
    }

    /** The customer-service peer, listed first even before any message is exchanged. */
    public void setKefuId(String kefuId) {
        this.kefuId = kefuId;
    }

    /** Answers onSuccess with a ConversationProvider, on the main thread. */
    public void loadConversation(final IUIKitCallBack callBack) {
        final ConversationProvider provider = new ConversationProvider();
        provider.setDataSource(buildList());
        lastProvider = provider;
        TIMManager.getInstance().addMessageListener(newMessages);
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(provider);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            answer.run();
        } else {
            new Handler(Looper.getMainLooper()).post(answer);
        }
    }

    private synchronized List<ConversationInfo> buildList() {
        String user = TIMManager.getInstance().getLoginUser();
        List<ConversationInfo> list = new ArrayList<>();
        if (user == null) {
            return list;
        }
        boolean hasKefu = false;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            TIMMessage last = conversation.getLastMsg();
            boolean isKefu = conversation.getPeer().equals(kefuId);
            if (last != null || isKefu) {
                list.add(toInfo(user, conversation.getPeer(), last));
                hasKefu |= isKefu;
            }
        }
        if (!hasKefu && !TextUtils.isEmpty(kefuId)) {
            list.add(toInfo(user, kefuId, null));
        }
        sort(list);
        return list;
    }

    /** Orders conversations: customer service first, then pinned ones, then by newest message. */
    void sort(List<ConversationInfo> list) {
        Collections.sort(list, new Comparator<ConversationInfo>() {
            @Override
            public int compare(ConversationInfo a, ConversationInfo b) {
                boolean aKefu = a.getId().equals(kefuId);
                if (aKefu != b.getId().equals(kefuId)) {
                    return aKefu ? -1 : 1;
                }
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                return Long.compare(b.getLastMessageTime(), a.getLastMessageTime());
            }
        });
    }

    private ConversationInfo toInfo(String user, String peer, TIMMessage last) {
        ConversationInfo info = new ConversationInfo();
        info.setId(peer);
        info.setTitle(peer);
        info.setTop(topConversations.contains(user + "/" + peer));
        if (last != null) {
            info.setLastMessage(MessageInfoUtil.createMessageInfo(last));
            info.setLastMessageTime(last.timestamp());
        }
        return info;
    }

    synchronized void setConversationTop(ConversationInfo info) {
        String key = TIMManager.getInstance().getLoginUser() + "/" + info.getId();
        info.setTop(!info.isTop());
        if (info.isTop()) {
            topConversations.add(key);
        } else {
            topConversations.remove(key);
        }
    }

    void deleteConversation(ConversationInfo info) {
        TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, info.getId());
    }
}
