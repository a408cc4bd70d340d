/*
 * Binds each goods entry of a two-column grid, sizing the picture and the sold-out overlay as
 * squares, filling shop, name, sales and price, then using the goods' wsType to choose the
 * promotion label, the struck-through original price and which of the paired name and sales views
 * show. Each bind runs on a holder that may last have shown another entry, so each branch below
 * sets every text or visibility it relies on. The switch writes tv_goods_active's text and look,
 * after that view's style is restored.
 */
package com.tl.wujiyuan.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.WsGoodsListBean;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.ScreenUtils;
import com.tl.wujiyuan.utils.SizeUtils;

import java.util.List;

/**
 * Adapter for the classified goods grid; each row is one WsGoodsListBean goods entry.
 */
public class ClassifyGoodsListAdapter extends BaseQuickAdapter<WsGoodsListBean.DataBeanX.Goods, BaseViewHolder> {

    /**
     * The given list becomes the adapter's data and each row inflates grid_item_goods.
     */
    public ClassifyGoodsListAdapter(List<WsGoodsListBean.DataBeanX.Goods> data) {
        super(R.layout.grid_item_goods, data);
    }

    /**
     * Called per visible row; layout sizing comes first, so the image load and overlay use the
     * square size.
     */
    @Override
    protected void convert(BaseViewHolder helper, WsGoodsListBean.DataBeanX.Goods item) {
        ImageView imageView = helper.getView(R.id.iv_goods_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Half of the screen width after subtracting SizeUtils.dp2px(8); for example a 1080 px
        // screen with an 8 dp gap of 24 px gives (1080 - 24) / 2 = 528 px, and the height copies
        // it so the cell is square.
        layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / 2;
        layoutParams.height = layoutParams.width;
        imageView.setLayoutParams(layoutParams);
        Glide.with(mContext)
                .load(item.getGoodsImg())
                .into((ImageView) helper.getView(R.id.iv_goods_img));
        // The fields below are only written when non-empty; an empty shop name, sales or name
        // clears its views, while an empty price leaves the text the view held before.
        if (!TextUtils.isEmpty(item.getShopName())) {
            helper.setText(R.id.tv_factory_name, item.getShopName());
        } else {
            helper.setText(R.id.tv_factory_name, "");
        }
        if (!TextUtils.isEmpty(item.getGoodsSales())) {
            helper.setText(R.id.tv_sale1, "已售" + item.getGoodsSales() + item.getGoodsUnit());
            helper.setText(R.id.tv_sale2, "已售" + item.getGoodsSales() + item.getGoodsUnit());
        } else {
            helper.setText(R.id.tv_sale1, "");
            helper.setText(R.id.tv_sale2, "");
        }

        if (!TextUtils.isEmpty(item.getGoodsName())) {
            helper.setText(R.id.tv_goods_name1, item.getGoodsName());
            helper.setText(R.id.tv_goods_name2, item.getGoodsName());
        } else {
            helper.setText(R.id.tv_goods_name1, "");
            helper.setText(R.id.tv_goods_name2, "");
        }

        if (!TextUtils.isEmpty(item.getGoodsCurPrice())) {
            helper.setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(item.getGoodsCurPrice()));
        }

        // The sold-out overlay gets the same half-screen square as the picture so it covers it
        // exactly.
        ImageView iv_background = helper.getView(R.id.iv_background);
        RelativeLayout rl_product_failure = helper.getView(R.id.rl_product_failure);
        ViewGroup.LayoutParams layoutParams1 = rl_product_failure.getLayoutParams();
        layoutParams1.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / 2;
        layoutParams1.height = layoutParams1.width;
        rl_product_failure.setLayoutParams(layoutParams1);
        // Sold-out value 1 shows the overlay and dims iv_background to half opacity; any other
        // value hides the overlay and makes the background fully transparent.
        if (item.getSoldout() == 1) {//失效
            rl_product_failure.setVisibility(View.VISIBLE);
            iv_background.setAlpha(0.5f);
        } else {
            rl_product_failure.setVisibility(View.GONE);
            iv_background.setAlpha(0f);
        }

        ((TextView) helper.getView(R.id.tv_goods_origin_price)).getPaint().setStrikeThruText(true);
        ((TextView) helper.getView(R.id.tv_goods_origin_price)).invalidate();

        // Runs before the switch because cases 6 and 3 change this label's colour, typeface or
        // background, and a recycled holder would otherwise carry them into rows of other types.
        GlobalUtils.restoreFirstStyle(helper.getView(R.id.tv_goods_active));

        // Type 0 shows name2 and sale2 with no label; types 7, 8, 6 and 3 show the label, the
        // original price and name1, with sale1 for 8, 6 and 3 and no sales for 7; types 4 and 5
        // show the label, name1 and sale2 without the original price. A type not listed here keeps
        // the visibilities of whatever row the holder last showed.
        switch (item.getWsType()) {
            case 0://普通商品
                helper.setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(item.getGoodsCurPrice()));
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale2).setVisibility(View.VISIBLE);
                break;
            // The current price here comes only from the non-empty check above.
            case 7://团购商品
                helper.setText(R.id.tv_goods_active, "大众拼团");
                helper.setText(R.id.tv_goods_origin_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsOrigPrice())));
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);
                break;
            case 8://2人团商品
                helper.setText(R.id.tv_goods_active, "2人团");
                helper.setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(item.getGoodsCurPrice()));
                helper.setText(R.id.tv_goods_origin_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsOrigPrice())));
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);
                break;

            case 6://限时抢购商品
                helper.setText(R.id.tv_goods_active, "限时抢购");
                helper.setTextColor(R.id.tv_goods_active, mContext.getResources().getColor(R.color.red1));
                helper.setTypeface(R.id.tv_goods_active, Typeface.defaultFromStyle(Typeface.ITALIC));
                helper.setText(R.id.tv_goods_origin_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsOrigPrice())));
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);
                break;
            // The original price for this type is read from getOrigprice, not getGoodsOrigPrice as
            // in cases 7, 8 and 6.
            case 3://代销专享商品
                helper.setText(R.id.tv_goods_active, "代销专享");
                helper.setTextColor(R.id.tv_goods_active, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.tv_goods_active, R.drawable.stroke_fillet_agt);
                helper.setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(item.getGoodsCurPrice()));
                helper.setText(R.id.tv_goods_origin_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getOrigprice())));
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);
                break;
            case 4://满减商品
                // The label text is the goods' own activity description, so it may differ per
                // item.
                helper.setText(R.id.tv_goods_active, item.getActdesc());
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale2).setVisibility(View.VISIBLE);
                break;
            case 5://买赠商品
                // Builds a buy-and-get label from the counts and unit; with fullnum 10, freenum 1
                // and unit 件 it reads 满10件送1件.
                helper.setText(R.id.tv_goods_active, "满" + item.getFullnum() + item.getGoodsUnit() + "送" + item.getFreenum() + item.getGoodsUnit());
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale2).setVisibility(View.VISIBLE);
                break;
        }
    }
}
