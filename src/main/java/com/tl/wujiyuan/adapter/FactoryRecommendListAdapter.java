/*
 * Binds recommended goods records to square cards in a two-column grid. For each row, convert
 * sizes the image and the sold-out overlay from the screen width, loads the image, and fills the
 * sales, name and price text. It then marks sold-out items and resets the activity label's style
 * before a switch on wsType. That switch picks the label text, whether the struck original price
 * shows, and which of two name views and two sales views are visible.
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
import com.tl.wujiyuan.bean.bean.NgGoodsListBean;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.ScreenUtils;
import com.tl.wujiyuan.utils.SizeUtils;

import java.util.List;

public class FactoryRecommendListAdapter extends BaseQuickAdapter<NgGoodsListBean.DataBeanX.Goods, BaseViewHolder> {


    public FactoryRecommendListAdapter(List<NgGoodsListBean.DataBeanX.Goods> data) {
        // BaseQuickAdapter inflates grid_item_goods for every row and binds the given list through
        // convert.
        super(R.layout.grid_item_goods, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, NgGoodsListBean.DataBeanX.Goods item) {
        TextView factoryName = helper.getView(R.id.tv_goods_name);
        // The shop name is still written below, but this view stays hidden on every card.
        helper.getView(R.id.tv_factory_name).setVisibility(View.GONE);
        ImageView imageView = helper.getView(R.id.iv_goods_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Each image takes half the screen width less 8 dp, with the height set equal to make a
        // square. Example: a 1080 px screen where dp2px(8) is 24 gives (1080 - 24) / 2 = 528 px.
        // Integer division drops any odd pixel.
        layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) /2;
        layoutParams.height = layoutParams.width;
        imageView.setLayoutParams(layoutParams);
        Glide.with(mContext).load(item.getGoodsImg()).into(imageView);

        if (!TextUtils.isEmpty(item.getShopName())) {
            helper.setText(R.id.tv_factory_name, item.getShopName());
        }

        if (!TextUtils.isEmpty(item.getGoodsSales())) {
            helper.setText(R.id.tv_sale1, "已售" + item.getGoodsSales() + item.getGoodsUnit());
            helper.setText(R.id.tv_sale2, "已售" + item.getGoodsSales() + item.getGoodsUnit());
        } else {
            helper.setText(R.id.tv_sale1, "");
            helper.setText(R.id.tv_sale2, "");
        }

        // Both name views get the same text, and the switch below decides which one shows. An
        // empty name leaves whatever text the recycled view already had.
        if (!TextUtils.isEmpty(item.getGoodsName())) {
            helper.setText(R.id.tv_goods_name1, item.getGoodsName());
            helper.setText(R.id.tv_goods_name2, item.getGoodsName());
        }

        helper.setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(item.getMinprice()));

        // 找到变化的控件
        ImageView ivBackground = helper.getView(R.id.iv_background);
        RelativeLayout rlFailure = helper.getView(R.id.rl_product_failure);
        // The failure overlay is sized with the same formula as the image, so it covers the whole
        // picture.
        ViewGroup.LayoutParams params = rlFailure.getLayoutParams();
        params.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / 2;
        params.height = params.width;
        rlFailure.setLayoutParams(params);
        // 商品失效
        if (item.getSoldout() == 1) {
            ivBackground.setAlpha(0.5f);
            rlFailure.setVisibility(View.VISIBLE);
        } else {
            ivBackground.setAlpha(0f);
            rlFailure.setVisibility(View.GONE);
        }

        TextView tvGoodsOriginPrice = helper.getView(R.id.tv_goods_origin_price);
        tvGoodsOriginPrice.getPaint().setStrikeThruText(true);//删除线
        // Redraws the view so the strike-through flag just set on its paint takes effect.
        tvGoodsOriginPrice.invalidate();

        // Restore the label's layout style so a recycled card does not keep another type's style.
        GlobalUtils.restoreFirstStyle(helper.getView(R.id.tv_goods_active));

        // Each listed case sets the visibility of the struck price, the activity label, both name
        // views and both sales views. Cases with a label show tv_goods_name1 and hide
        // tv_goods_name2, while case 0 does the reverse. A wsType outside the listed cases leaves
        // the recycled view's state as it was.
        switch (item.getWsType()) {
            // 普通商品
            case 0:
                helper.setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(item.getMinprice()));
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale2).setVisibility(View.VISIBLE);
                break;
            // 满送商品
            case 5:
                // Example: fullnum 10, freenum 1 and unit 箱 give the label 满10箱送1箱.
                String sale = "满" + item.getFullnum() + item.getGoodsUnit() + "送" + item.getFreenum() + item.getGoodsUnit();
                helper.setText(R.id.tv_goods_active, sale);
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale2).setVisibility(View.VISIBLE);
                break;
            case 4:
                // Case 4 takes its label text straight from the record's actdesc.
                helper.setText(R.id.tv_goods_active, item.getActdesc());
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale2).setVisibility(View.VISIBLE);
                break;
            //限时抢购
            case 6:
                helper.setText(R.id.tv_goods_active, "限时抢购");
                // Only cases 6 and 3 set the label's colour, typeface or background in this
                // switch.
                helper.setTextColor(R.id.tv_goods_active, mContext.getResources().getColor(R.color.red1));
                helper.setTypeface(R.id.tv_goods_active, Typeface.defaultFromStyle(Typeface.ITALIC));
                helper.setText(R.id.tv_goods_origin_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getOrigprice())));
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);
                break;
            //团购活动
            case 7:
                helper.setText(R.id.tv_goods_active, "大众拼团");
                helper.setText(R.id.tv_goods_origin_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getOrigprice())));
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                // Group-buy cards hide both sales views, unlike every other listed case.
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);
                break;
            //二人团
            case 8:
                helper.setText(R.id.tv_goods_active, "2人团");
                helper.setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(item.getMinprice()));
                helper.setText(R.id.tv_goods_origin_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getOrigprice())));
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);
                break;
            //代销专享
            case 3:
                helper.setText(R.id.tv_goods_active, "代销专享");
                helper.setTextColor(R.id.tv_goods_active, mContext.getResources().getColor(R.color.white));
                // Gives the label white text on the stroke_fillet_agt background.
                helper.setBackgroundRes(R.id.tv_goods_active,R.drawable.stroke_fillet_agt);
                helper.setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(item.getMinprice()));
                helper.setText(R.id.tv_goods_origin_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getOrigprice())));
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);
                break;
        }
    }

}
