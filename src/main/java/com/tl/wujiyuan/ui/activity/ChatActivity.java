package com.tl.wujiyuan.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.bean.ChatGoods;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.helper.ChatLayoutHelper;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;

/**
 * The chat with the peer of the ChatInfo passed as "chatInfo". When a goods card comes as
 * "chatGoods", it is shown above the input and sent to the peer as a custom message on request.
 * Leaving the chat tells the badges the unread count, now without this conversation's messages.
 */
public class ChatActivity extends BaseActivity {

    public static final String CHAT_INFO = "chatInfo";
    public static final String CHAT_GOODS = "chatGoods";

    private ChatLayout chatLayout;
    private ChatInfo mChatInfo;

    @Override
    protected int getLayout() {
        return R.layout.activity_chat;
    }

    @Override
    protected CharSequence getTitleContent() {
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra(CHAT_INFO);
        if (chatInfo != null && !TextUtils.isEmpty(chatInfo.getChatName())) {
            return chatInfo.getChatName();
        }
        return "客服";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra(CHAT_INFO);
        if (mChatInfo == null) {
            finish();
            return;
        }
        chatLayout = findViewById(R.id.chat_layout);
        ChatLayoutHelper.customizeChatLayout(this, chatLayout);
        chatLayout.setChatInfo(mChatInfo);
        ChatGoods chatGoods = (ChatGoods) getIntent().getSerializableExtra(CHAT_GOODS);
        if (chatGoods != null) {
            showGoods(chatGoods);
        }
    }

    /**
     * The goods bar: image, name and price, and a button that sends the goods as a custom
     * message (its JSON, as ChatLayoutHelper reads it) and then hides the bar.
     */
    private void showGoods(final ChatGoods chatGoods) {
        View goodsView = LayoutInflater.from(this).inflate(R.layout.layout_chat_goods, chatLayout.getGoodsInfoLayout(), false);
        ImageView ivGoodsImg = goodsView.findViewById(R.id.iv_chat_goods_img);
        TextView tvGoodsName = goodsView.findViewById(R.id.tv_chat_goods_name);
        TextView tvGoodsPrice = goodsView.findViewById(R.id.tv_chat_goods_price);
        if (!ListUtil.isEmpty(chatGoods.getGoodsImg())) {
            Glide.with(this).load(chatGoods.getGoodsImg().get(0)).into(ivGoodsImg);
        }
        tvGoodsName.setText(chatGoods.getGoodsName());
        tvGoodsPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(chatGoods.getGoodsPrice1())));
        goodsView.findViewById(R.id.tv_send_goods).setOnClickListener(v -> {
            chatLayout.sendMessage(MessageInfoUtil.buildCustomMessage(new Gson().toJson(chatGoods)), false);
            chatLayout.getGoodsInfoLayout().setVisibility(View.GONE);
        });
        chatLayout.getGoodsInfoLayout().removeAllViews();
        chatLayout.getGoodsInfoLayout().addView(goodsView);
        chatLayout.getGoodsInfoLayout().setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (chatLayout != null) {
            chatLayout.exitChat();
            GlobalFun.postUnreadCount();
        }
        super.onDestroy();
    }
}
