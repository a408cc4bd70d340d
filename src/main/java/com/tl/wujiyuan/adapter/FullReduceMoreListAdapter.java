/*
 * Binds rows of goods for a spend-and-save activity, showing image, name, sales with
 * getGoodsunit(), current price and a sold-out overlay.
 */
package com.tl.wujiyuan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.FullGoodsListBean;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;

import java.util.List;

public class FullReduceMoreListAdapter extends BaseQuickAdapter<FullGoodsListBean.DataBeanX.Goods, BaseViewHolder> {
    public FullReduceMoreListAdapter(List<FullGoodsListBean.DataBeanX.Goods> data) {
        super(R.layout.item_full_reduce_more_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FullGoodsListBean.DataBeanX.Goods item) {
        ImageView ivGoodImg = helper.getView(R.id.iv_goods_img);
        Glide.with(mContext).load(item.getGoodsImg()).into(ivGoodImg);
        helper.setText(R.id.tv_goods_name,item.getGoodsName());
        // The sales text is written to tv_sale2 only, joining the value and the unit with no empty
        // check.
        helper.setText(R.id.tv_sale2,"已售" + item.getGoodsSales()+item.getGoodsunit());
        //现价格
        helper.setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(item.getGoodsCurPrice()));
        //判断是否售罄
        ImageView backGroundImg = helper.getView(R.id.iv_background);
        RelativeLayout ll_product_failure = helper.getView(R.id.rl_product_failure);
        // Only soldout == 1 shows the overlay and half-dims iv_background. Any other value hides
        // the overlay and clears the background.
        if (item.getSoldout() == 1) {
            ll_product_failure.setVisibility(View.VISIBLE);
            backGroundImg.setAlpha(0.5f);
        } else {
            ll_product_failure.setVisibility(View.GONE);
            backGroundImg.setAlpha(0f);
        }
    }
}
