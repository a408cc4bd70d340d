/*
 * Binds "buy X get Y" activity goods into rows with a square image, shop and goods names, a sales
 * line, the current price, the activity label and a sold-out overlay sized to match the image.
 */
package com.tl.wujiyuan.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.ActInfoBean;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.ScreenUtils;
import com.tl.wujiyuan.utils.SizeUtils;

import java.util.List;

public class FullGiveListAdapter extends BaseQuickAdapter<ActInfoBean.DataBeanX.Goods, BaseViewHolder> {
    public FullGiveListAdapter(List<ActInfoBean.DataBeanX.Goods> data) {
        super(R.layout.item_full_give_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ActInfoBean.DataBeanX.Goods item) {
        ImageView ivGoodImg = helper.getView(R.id.iv_goods_img);
        ViewGroup.LayoutParams imageLinearParams = ivGoodImg.getLayoutParams();
        // The image side is half the screen width minus an 8-unit gap, used for both width and
        // height. With a 1080 px screen and dp2px(8) returning 24, this gives 528 px.
        imageLinearParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / 2;
        imageLinearParams.height = imageLinearParams.width;
        ivGoodImg.setLayoutParams(imageLinearParams);
        Glide.with(mContext).load(item.getGoodsImg()).into(ivGoodImg);
        helper.setText(R.id.tv_factory_name,item.getShopName());
        helper.setText(R.id.tv_goods_name,item.getGoodsName());
        // No empty check is made here: the sales value and the unit are joined as they are.
        helper.setText(R.id.tv_sale1,"已售" + item.getGoodsSales()+item.getGoodsUnit());
        //现价格
        helper.setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(item.getMinprice()));

        // Example: fullnum 2, freenum 1 and unit 箱 give 满2箱送1箱.
        helper.setText(R.id.tv_goods_active, "满" + item.getFullnum() + item.getGoodsUnit()
                + "送" + item.getFreenum() + item.getGoodsUnit());

        //判断是否售罄
        ImageView backGroundImg = helper.getView(R.id.iv_background);
        RelativeLayout ll_product_failure = helper.getView(R.id.rl_product_failure);
        //设置宽高
        ViewGroup.LayoutParams layoutParams = ll_product_failure.getLayoutParams();
        layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / 2;
        layoutParams.height = layoutParams.width;
        ll_product_failure.setLayoutParams(layoutParams);
        // Only soldout == 1 shows the overlay and dims iv_background to half. Any other value
        // hides the overlay and clears the background.
        if (item.getSoldout() == 1) {
            ll_product_failure.setVisibility(View.VISIBLE);
            backGroundImg.setAlpha(0.5f);
        } else {
            ll_product_failure.setVisibility(View.GONE);
            backGroundImg.setAlpha(0f);
        }
    }


}
