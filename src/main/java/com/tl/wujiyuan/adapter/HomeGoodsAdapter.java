/*
 * Binds home-page recommended goods into three card kinds picked by item type: type 0 uses
 * item_goods_home_1, while types 3 and 6 share item_goods_home and differ only in the badge set in
 * convert. convert first fills the fields that every kind has (square image, shop name, sold-out
 * overlay, sold count, names, current price, strike-through on the original price). The switch on
 * the view type then decides which name, sales and price labels are shown and fills the badge and
 * original price for types 3 and 6.
 */
package com.tl.wujiyuan.adapter;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.RecomGoodsListBean;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.ScreenUtils;
import com.tl.wujiyuan.utils.SizeUtils;

import java.util.List;

public class HomeGoodsAdapter extends BaseMultiItemQuickAdapter<RecomGoodsListBean.DataBeanX.DataBean, BaseViewHolder> {

    public HomeGoodsAdapter(List<RecomGoodsListBean.DataBeanX.DataBean> data) {
        super(data);
        // Each item type reported by the data must be one of the three registered here, because
        // the view type that convert switches on is the layout key.
        addItemType(0, R.layout.item_goods_home_1);
        // Types 3 and 6 map to the same layout file, which is why both cases below can use the
        // same view ids.
        addItemType(3, R.layout.item_goods_home);
        addItemType(6, R.layout.item_goods_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecomGoodsListBean.DataBeanX.DataBean item) {
//获取imageView
        ImageView imageView = helper.getView(R.id.iv_goods_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // 12dp per side is taken off the screen width before halving: at 1080 px and 3x density
        // this gives (1080 - 72) / 2 = 504 px square.
        final int w = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(12 * 2)) / 2;
        layoutParams.width = w;
        layoutParams.height = w;
        imageView.setLayoutParams(layoutParams);
        // An empty image URL clears the image. An empty shop name skips the bind, so the view is left as is.
        if (!TextUtils.isEmpty(item.getGoodsimg())) {
            Glide.with(mContext).load(item.getGoodsimg()).into(imageView);
        } else {
            Glide.with(mContext).load((String) null).into(imageView);
        }
        if (!TextUtils.isEmpty(item.getShopname())) {
            helper.setText(R.id.tv_factory_name, item.getShopname());
        }
        ImageView iv_background = helper.getView(R.id.iv_background);
        RelativeLayout rl_product_failure = helper.getView(R.id.rl_product_failure);
        ViewGroup.LayoutParams layoutParams1 = rl_product_failure.getLayoutParams();
        // The overlay is sized to the same square as the goods image.
        final int w1 = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(12 * 2)) / 2;
        layoutParams1.width = w1;
        layoutParams1.height = w1;
        rl_product_failure.setLayoutParams(layoutParams1);
        // Only a sold-out value of 1 shows the overlay at half alpha on the background; any other
        // value hides it and makes the background fully transparent.
        if (item.getSoldout()==1){
            rl_product_failure.setVisibility(View.VISIBLE);
            iv_background.setAlpha(0.5f);
        }else{
            rl_product_failure.setVisibility(View.GONE);
            iv_background.setAlpha(0f);
        }
//        6(团购) 3(代销)  0(普通)
        helper.setText(R.id.tv_sale2, "已售" + item.getGoodssales() + item.getGoodsunit());
        // The name is written to both name labels, and the switch decides which one is visible.
        if (!TextUtils.isEmpty(item.getGoodsname())) {
            helper.setText(R.id.tv_goods_name1, item.getGoodsname());
            helper.setText(R.id.tv_goods_name2, item.getGoodsname());
        }
        //商品现价
        if (!TextUtils.isEmpty(item.getMinprice())) {
            helper.setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(item.getMinprice()));
        }
        //商品原价
        TextView goods_origin_price = helper.getView(R.id.tv_goods_origin_price);
        // setFlags adds strike-through to the paint's existing flags. invalidate then
        // redraws the label.
        goods_origin_price.getPaint().setFlags(goods_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //删除线
        goods_origin_price.invalidate();
        // Type 0 shows tv_goods_name2 and tv_sale2 with no original price, while types 3 and 6
        // show tv_goods_name1, tv_sale1, the badge and the original price; a type outside these
        // three only gets the common fields.
        switch (helper.getItemViewType()) {
            case 0://普通商品
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.VISIBLE);
                break;
            case 3://代销
                TextView goods_active = helper.getView(R.id.tv_goods_active);
                helper.setText(R.id.tv_goods_active, "代销专享");
                helper.setText(R.id.tv_sale1, "已售" + item.getGoodssales() + item.getGoodsunit());
                helper.setTextColor(R.id.tv_goods_active, mContext.getResources().getColor(R.color.white));
                goods_active.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_fillet_agt));

                helper.setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(item.getMinprice()));
                // The original price is formatted through GlobalUtils.getPrice without an empty
                // check, unlike the current price above.
                helper.setText(R.id.tv_goods_origin_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getOrigprice())));

                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);
                break;
            case 6://团购
                TextView groupTv = helper.getView(R.id.tv_goods_active);
                helper.setText(R.id.tv_goods_active, "限时抢购");
                helper.setText(R.id.tv_sale1, "已售" + item.getGoodssales() + item.getGoodsunit());
                helper.setTextColor(R.id.tv_goods_active, mContext.getResources().getColor(R.color.red1));
                // Only the type 6 badge is italic and red; type 3 gets white text on the
                // stroke_fillet_agt background.
                groupTv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));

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
