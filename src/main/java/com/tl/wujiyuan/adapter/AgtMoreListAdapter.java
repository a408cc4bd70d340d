/*
 * Binds sale goods to two-column grid cells. Each cell gets a square image and a sold-out overlay
 * of the same size, the goods name, and the floor price converted from cents. Items whose soldout
 * flag is 1 show the overlay over a half-transparent background.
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
import com.tl.wujiyuan.bean.bean.AgtSaleGoodsListBean;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.ScreenUtils;
import com.tl.wujiyuan.utils.SizeUtils;

import java.util.List;

public class AgtMoreListAdapter extends BaseQuickAdapter<AgtSaleGoodsListBean.DataBeanX.Goods, BaseViewHolder> {
    public AgtMoreListAdapter(List<AgtSaleGoodsListBean.DataBeanX.Goods> list) {
        super(R.layout.item_agt_more_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgtSaleGoodsListBean.DataBeanX.Goods item) {

        ImageView ivImg = helper.getView(R.id.iv_goods_img);
        ViewGroup.LayoutParams pp = ivImg.getLayoutParams();
        // Half the screen width minus 8dp: a 1080px screen at 3x density gives (1080 - 24) / 2 =
        // 528px, and the height copies the width to make a square.
        pp.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / 2;
        pp.height = pp.width;
        ivImg.setLayoutParams(pp);

        Glide.with(mContext).load(item.getGoodsImg()).into(ivImg);
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        helper.setText(R.id.tv_goods_cur_price, "商品底价：¥" + NumberUtils.stringToDoublePrice(item.getGoodsCurPrice()));

        ImageView ivBackground = helper.getView(R.id.iv_background);
        RelativeLayout ProductFailure = helper.getView(R.id.rl_product_failure);
        ViewGroup.LayoutParams pp1 = ProductFailure.getLayoutParams();
        // The overlay uses the same square size so that it covers the image exactly.
        pp1.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / 2;
        pp1.height = pp1.width;
        ProductFailure.setLayoutParams(pp1);
        // Both branches set visibility and alpha because recycled holders keep the state of the
        // item they showed before. Any soldout value other than 1 counts as available.
        if (item.getSoldout() == 1) {
            ProductFailure.setVisibility(View.VISIBLE);
            ivBackground.setAlpha(0.5f);
        } else {
            ProductFailure.setVisibility(View.GONE);
            ivBackground.setAlpha(0.0f);
        }
    }

}
