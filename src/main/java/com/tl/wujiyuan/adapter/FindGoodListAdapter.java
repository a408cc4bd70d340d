/*
 * Binds product rows for a goods list in a RecyclerView. Each row is a square image, name, sales,
 * price and sold-out overlay, and its layout is chosen by the item's wsType. convert() first
 * writes every value that any layout might show, and writes names and sales into both twin views
 * of each pair. The switch then chooses which views are visible and sets the activity label. Rows
 * are recycled, so every bind sets text and visibility again instead of relying on layout
 * defaults.
 */
package com.tl.wujiyuan.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.NgGoodsListBean;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.ScreenUtils;
import com.tl.wujiyuan.utils.SizeUtils;

import java.util.List;

public class FindGoodListAdapter extends BaseQuickAdapter<NgGoodsListBean.DataBeanX.Goods, BaseViewHolder> {
    public FindGoodListAdapter(List<NgGoodsListBean.DataBeanX.Goods> data) {
        // Each row inflates item_goods_home. The list handed in becomes the adapter's data, which
        // BaseQuickAdapter passes to convert() one item per bound row.
        super(R.layout.item_goods_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NgGoodsListBean.DataBeanX.Goods item) {
        TextView tvGoodsName = (TextView) helper.getView(R.id.tv_goods_name);
        helper.getView(R.id.tv_factory_name).setVisibility(View.GONE);
        ImageView ivGoodImg = helper.getView(R.id.iv_goods_img);
        ViewGroup.LayoutParams imageLinearParams = ivGoodImg.getLayoutParams();
        // Half the screen width minus an 8-unit gap, used as both sides so the image is square.
        // With a 1080 px screen and dp2px(8) returning 24, the side is (1080 − 24) / 2 = 528 px.
        imageLinearParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / 2;
        imageLinearParams.height = imageLinearParams.width;
        ivGoodImg.setLayoutParams(imageLinearParams);
        // Glide loads asynchronously into the recycled ImageView, so a new bind's load takes over
        // the view from the previous item's request.
        Glide.with(mContext).load(item.getGoodsImg()).into(ivGoodImg);
        if (!TextUtils.isEmpty(item.getShopName())) {
            helper.setText(R.id.tv_factory_name, item.getShopName());

        }
        // Written into both sale views because the switch below decides which one shows. An empty
        // value clears both.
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
        Log.e(TAG, "convert: " + item.getMinprice());
        // The current price is set here for every wsType. Cases 4, 5, 6 and 7 do not set it again,
        // so they show this value.
        helper.setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(item.getMinprice()));
        ImageView backGroundImg = helper.getView(R.id.iv_background);
        RelativeLayout ll_product_failure = helper.getView(R.id.rl_product_failure);
        //设置宽高
        ViewGroup.LayoutParams layoutParams = ll_product_failure.getLayoutParams();
        // The sold-out overlay gets the same square size as the image so that it covers the image
        // exactly.
        layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / 2;
        layoutParams.height = layoutParams.width;
        ll_product_failure.setLayoutParams(layoutParams);
        // Only a soldout value of exactly 1 shows the overlay and half-dims iv_background. Every
        // other value hides the overlay and makes the background fully transparent.
        if (item.getSoldout() == 1) {
            ll_product_failure.setVisibility(View.VISIBLE);
            backGroundImg.setAlpha(0.5f);
        } else {
            ll_product_failure.setVisibility(View.GONE);
            backGroundImg.setAlpha(0f);
        }
        ((TextView) helper.getView(R.id.tv_goods_origin_price)).getPaint().setStrikeThruText(true);
        ((TextView) helper.getView(R.id.tv_goods_origin_price)).invalidate();
        // The strike-through is applied on every bind, whether or not the origin price is visible.
        // restoreFirstStyle runs on the label before the switch, so the colour, background and
        // typeface each case sets are applied after it.
        GlobalUtils.restoreFirstStyle(helper.getView(R.id.tv_goods_active));
        //0普通商品，3代销专享，6限时抢购，7大众拼团，8 2人团
        switch (item.getWsType()) {
            // Plain goods show no label and no origin price, and use the second name and sales
            // views.
            case 0:
                helper.setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(item.getMinprice()));

                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale2).setVisibility(View.VISIBLE);


                break;
            // Consignment-exclusive goods get a white label on a rounded background, plus a
            // struck-through origin price. They use the first name and sales views.
            case 3:
                helper.setText(R.id.tv_goods_active, "代销专享");
                helper.setTextColor(R.id.tv_goods_active, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.tv_goods_active, R.drawable.stroke_fillet_agt);
                helper.setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(item.getMinprice()));
                helper.setText(R.id.tv_goods_origin_price,
                        GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getOrigprice())));

                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);

                break;
            // The label text comes straight from actdesc. The origin price stays hidden, so its
            // text is not updated here.
            case 4:
                helper.setText(R.id.tv_goods_active, item.getActdesc());

                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale2).setVisibility(View.VISIBLE);

                break;
            // Builds a "buy X get Y" label from fullnum, freenum and the unit. For example,
            // fullnum 3, freenum 1 and unit 件 give 满3件送1件.
            case 5:
                helper.setText(R.id.tv_goods_active, "满" + item.getFullnum() + item.getGoodsUnit()
                        + "送" + item.getFreenum() + item.getGoodsUnit());

                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale2).setVisibility(View.VISIBLE);

                break;
            // The flash-sale label is red and italic. The typeface is set on the recycled view,
            // which is why the style is restored before the switch.
            case 6:
                helper.setText(R.id.tv_goods_active, "限时抢购");
                helper.setTextColor(R.id.tv_goods_active, mContext.getResources().getColor(R.color.red1));
                helper.setTypeface(R.id.tv_goods_active, Typeface.defaultFromStyle(Typeface.ITALIC));
                helper.setText(R.id.tv_goods_origin_price,
                        GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getOrigprice())));

                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);

                break;
            // Group-buy rows hide both sales views, so no sold count shows even when goodsSales is
            // set.
            case 7:
                helper.setText(R.id.tv_goods_active, "大众拼团");
                helper.setText(R.id.tv_goods_origin_price,
                        GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getOrigprice())));

                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);

                break;
            // Two-person group rows show the origin price and the first name and sales views, like
            // cases 3 and 6.
            case 8:
                helper.setText(R.id.tv_goods_active, "2人团");
                helper.setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(item.getMinprice()));
                helper.setText(R.id.tv_goods_origin_price,
                        GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getOrigprice())));

                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);

                break;
            // For any other wsType the switch changes no visibility, so these views keep whatever
            // the previous item bound to this holder left.
            default:
                break;
        }

    }


}
