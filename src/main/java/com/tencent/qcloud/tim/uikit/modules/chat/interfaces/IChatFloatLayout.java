/*
 * Declares what a chat screen layout must offer: it takes a ChatInfo, loads messages, sends a
 * MessageInfo with a retry flag, exits the chat and exposes its child parts.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.interfaces;

import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.base.ILayout;
import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputFloatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Extending ILayout means implementers must also meet that base contract. The getters return the
 * NoticeLayout, MessageLayout, InputFloatLayout and goods-info LinearLayout themselves, so callers
 * work with those components directly.
 */
public interface IChatFloatLayout extends ILayout {

    /**
     * 设置聊天信息
     * @param chatInfo 聊天信息
     */
    void setChatInfo(ChatInfo chatInfo);

    /**
     * 获取顶部提示条
     */
    NoticeLayout getNoticeLayout();

    /**
     * 获取消息列表
     */
    MessageLayout getMessageLayout();

    /**
     * 获取输入区域
     */
    InputFloatLayout getInputLayout();

    /**
     * 退出聊天
     */
    void exitChat();

    /**
     * 发送消息
     * @param message
     * @param retry
     */
    void sendMessage(MessageInfo message, boolean retry);

    /**
     * 加载消息
     */
    void loadMessages();

    /**
     * 初始化默认设置
     */
    void initDefault();

    /**
     * 获取商品信息的layout
     */
    LinearLayout getGoodsInfoLayout();

}
