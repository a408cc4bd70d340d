/*
 * Renders custom chat messages as goods cards inside a Tencent IM UIKit chat. customizeChatLayout
 * stores the application context in a static field and registers a CustomMessageDraw, which holds
 * the ChatLayout, as the message layout's custom draw listener. For each custom message, onDraw
 * parses the first element's bytes as JSON into ChatGoods, inflates a fresh card view and fills
 * it. It then wires a long press to the item popup and a click to a goods detail screen chosen by
 * goods type. customizeChatLayout must run before any card is drawn, since onDraw reads the static
 * context.
 */
package com.tl.wujiyuan.helper;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.bean.ChatGoods;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.app.BaseApplication;
import com.tl.wujiyuan.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GroupGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.TwoGroupDetailActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.DisplayUtil;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;

public class ChatLayoutHelper {
    private final static String TAG = ChatLayoutHelper.class.getSimpleName();
    /**
     * mContext is static and holds the application context, so onDraw relies on it being set
     * before any custom message is drawn. Each CustomMessageDraw keeps its own layout.
     */
    private static Context mContext;


    /**
     * Call this before the chat shows messages, because CustomMessageDraw reads mContext and
     * the layout.
     */
    public static void customizeChatLayout(Context context, ChatLayout layout) {

        // The application context is stored instead of the passed one, so the static field does
        // not keep an activity alive.
        mContext = context.getApplicationContext();

        // 设置自定义消息渲染时的回调
        MessageLayout messageLayout = layout.getMessageLayout();
        messageLayout.setAvatar(R.drawable.ic_more_file);
        // The outer class sets the private mChatLayout field directly; there is no setter or
        // constructor argument.
        CustomMessageDraw customMessageDraw = new CustomMessageDraw();
        customMessageDraw.mChatLayout = layout;
        // Once this listener is registered, the message layout calls onDraw for each custom
        // message it shows.
        messageLayout.setOnCustomMessageDrawListener(customMessageDraw);

        layout.getInputLayout();
        new InputMoreActionUnit();
    }

    /**
     * 消息自定义渲染
     */
    public static class CustomMessageDraw implements IOnCustomMessageDrawListener {

        /**
         * This is the layout whose message list the long-press popup is shown on; it is set only
         * by customizeChatLayout.
         */
        private ChatLayout mChatLayout;

        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo, final int position) {
            // 开发者可以根据自己的需求自定义自己的消息展示样式
            TIMCustomElem elem = (TIMCustomElem) messageInfo.getTIMMessage().getElement(0);
            ChatGoods customMessage;
            // A parse failure is logged and turns into null, so a bad payload still produces an
            // empty card instead of stopping the draw.
            try {
                customMessage = new Gson().fromJson(new String(elem.getData()), ChatGoods.class);
            } catch (Exception e) {
                Log.e(TAG, "invalid json: " + new String(elem.getData()));
                customMessage = null;
            }
            if (null == customMessage) {
                Log.e(TAG, "No Custom Data: " + new String(elem.getData()));
            }

            LayoutInflater inflater = LayoutInflater.from(BaseApplication.instance());
            // A new view is inflated on every call, so visibility changes made for one message
            // never carry over to another.
            View customView = inflater.inflate(R.layout.test_custom_message_layout1, null, false);
            // The card gets a fixed size built from 200 and 300 passed through DisplayUtil.dip2px
            // with the static context.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(mContext, 200), DisplayUtil.dip2px(mContext, 300));
            customView.setLayoutParams(params);

            // The card is added even when customMessage is null; it then keeps the layout's
            // defaults and has no click handlers.
            parent.addMessageContentView(customView);

            ImageView iv_goods_img = customView.findViewById(R.id.iv_goods_img);
            TextView tv_goods_name = customView.findViewById(R.id.tv_goods_name);
            TextView tv_goods_type = customView.findViewById(R.id.tv_goods_type);
            TextView tv_goods_price = customView.findViewById(R.id.tv_goods_price);
            TextView tv_goods_sales = customView.findViewById(R.id.tv_goods_sales);
            TextView tv_goods_price_original = customView.findViewById(R.id.tv_goods_price_original);

            if (customMessage != null) {
                // The strike-through is set as a paint flag, and invalidate makes the view redraw
                // with it.
                tv_goods_price_original.getPaint().setStrikeThruText(true);//删除线
                tv_goods_price_original.invalidate();
                tv_goods_price_original.setText("¥" + NumberUtils.stringToDoublePrice(customMessage.getGoodsPrice2()));
                // Only the first entry of the image list is loaded into the card.
                Glide.with(BaseApplication.instance()).load(customMessage.getGoodsImg().get(0)).into(iv_goods_img);
                tv_goods_name.setText(customMessage.getGoodsName());
                tv_goods_price.setText(NumberUtils.stringToDoublePrice(customMessage.getGoodsPrice1()));
                // Sales come as a string and are parsed to an int: "12" hides the count, while
                // "45" shows "已售45". The text is set either way.
                if (Integer.parseInt(customMessage.getGoodsSales()) < 30) {
                    tv_goods_sales.setVisibility(View.GONE);
                }else {
                    tv_goods_sales.setVisibility(View.VISIBLE);
                }
                tv_goods_sales.setText("已售" + customMessage.getGoodsSales());
                Log.e(TAG, "onDraw: " + customMessage.getGoodsType() );
                // Type codes 0, 4, 5, 6, 7 and 8 are handled, and the click handler below uses the
                // same codes. Any other code leaves both views as inflated.
                switch (customMessage.getGoodsType()) {
                    case 0://普通商品
                        tv_goods_price_original.setVisibility(View.GONE);
                        // INVISIBLE, unlike GONE, keeps the label's space in the card.
                        tv_goods_type.setVisibility(View.INVISIBLE);
                        break;
                    case 4://满减
                        tv_goods_price_original.setVisibility(View.GONE);
                        tv_goods_type.setText(customMessage.getmActDesc());
                        break;
                    case 5://满赠
                        tv_goods_price_original.setVisibility(View.GONE);
                        tv_goods_type.setText(customMessage.getmActDesc());
                        break;
                    case 6://限时抢购
                        tv_goods_price_original.setVisibility(View.VISIBLE);
                        tv_goods_type.setText("限时抢购");
                        break;
                    case 7://大众拼团
                        tv_goods_price_original.setVisibility(View.VISIBLE);
                        tv_goods_type.setText("大众拼团");
                        break;
                    case 8://2人团
                        tv_goods_price_original.setVisibility(View.VISIBLE);
                        tv_goods_type.setText("2人团");
                        break;
                }
                customView.setClickable(true);
                customView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press, so the click listener does not
                        // also fire. The popup is given position - 1 and the message.
                        mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, v);
                        return true;
                    }
                });
                // customMessage is assigned in more than one place, so it is not effectively final
                // and cannot be captured by the anonymous listener; this final copy can.
                final ChatGoods chatGoods = customMessage;
                customView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Each detail screen receives the goods id under the key "goodsId".
                        bundle.putString("goodsId", chatGoods.getGoodsId());
                        if (chatGoods.getGoodsType() == 0) {
                            ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                        } else if (chatGoods.getGoodsType() == 4) {
                            ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                        } else if (chatGoods.getGoodsType() == 5) {
                            ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                        } else if (chatGoods.getGoodsType() == 6) {
                            ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                        } else if (chatGoods.getGoodsType() == 7) {
                            ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                        } else if (chatGoods.getGoodsType() == 8) {
                            ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                        }
                    }
                });
            }
        }
    }

    public static class CustomMessageData {

        int version = 1;
        String text = "欢迎加入云通信IM大家庭！";
        String link = "https://cloud.tencent.com/document/product/269/3794";
    }
}
