// Stand-in for TUIKit: the whole chat screen (notice bar, message list, goods-info bar, input bar) over an IM SDK conversation; shows the peer's new messages as they arrive and keeps the conversation read while open.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatFloatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputFloatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatLayout extends LinearLayout implements IChatFloatLayout {

    private final NoticeLayout noticeLayout;
    private final MessageLayout messageLayout;
    private final LinearLayout goodsInfoLayout;
    private final InputFloatLayout inputLayout;
    private TIMConversation conversation;
    private final TIMMessageListener newMessages = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            for (TIMMessage message : msgs) {
                if (conversation != null && message.getConversation() == conversation) {
                    messageLayout.addMessage(MessageInfoUtil.createMessageInfo(message));
                    conversation.setReadMessage(message, null);
                }
            }
            return false;
        }
    };

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        noticeLayout = new NoticeLayout(context);
        addView(noticeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        goodsInfoLayout = new LinearLayout(context);
        goodsInfoLayout.setOrientation(VERTICAL);
        addView(goodsInfoLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputLayout = new InputFloatLayout(context);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputLayout.setMessageHandler(new InputFloatLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                ChatLayout.this.sendMessage(msg, false);
            }
        });
        initDefault();
    }

    @Override
    public void initDefault() {
        noticeLayout.setVisibility(GONE);
        goodsInfoLayout.setVisibility(GONE);
        inputLayout.clearInput();
    }

    @Override
    public void setChatInfo(ChatInfo chatInfo) {
        conversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        TIMManager.getInstance().addMessageListener(newMessages);
        loadMessages();
    }

    @Override
    public NoticeLayout getNoticeLayout() {
        return noticeLayout;
    }

    @Override
    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    @Override
    public InputFloatLayout getInputLayout() {
        return inputLayout;
    }

    @Override
    public LinearLayout getGoodsInfoLayout() {
        return goodsInfoLayout;
    }

    @Override
    public void loadMessages() {
        if (conversation == null) {
            return;
        }
        conversation.getMessage(Integer.MAX_VALUE, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastLongMessage(desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                List<MessageInfo> list = new ArrayList<>();
                for (TIMMessage message : timMessages) {
                    list.add(MessageInfoUtil.createMessageInfo(message));
                }
                Collections.reverse(list);
                messageLayout.setMessages(list);
                conversation.setReadMessage(null, null);
            }
        });
    }

    @Override
    public void sendMessage(final MessageInfo message, boolean retry) {
        if (conversation == null || message == null) {
            return;
        }
        if (retry) {
            message.getTIMMessage().remove();
        }
        conversation.sendMessage(message.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastLongMessage("发送失败：" + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                if (retry) {
                    loadMessages();
                } else {
                    messageLayout.addMessage(message);
                }
            }
        });
    }

    @Override
    public void exitChat() {
        TIMManager.getInstance().removeMessageListener(newMessages);
        conversation = null;
        messageLayout.setMessages(new ArrayList<MessageInfo>());
    }
}
