/*
 * Binds activity goods into a grid item whose image is a square sized to half the screen width
 * less 8dp. The item also shows shop and goods names, current and struck-through original prices,
 * and a sales count. A sold-out overlay, sized to match the image, is shown or hidden per item.
 */
package com.tl.wujiyuan.adapter.viewpager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.ActInfoBean;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.ScreenUtils;
import com.tl.wujiyuan.utils.SizeUtils;

import java.util.List;

public class TwoGroupListAdapter extends BaseQuickAdapter<ActInfoBean.DataBeanX.Goods, BaseViewHolder> {

    public TwoGroupListAdapter(List<ActInfoBean.DataBeanX.Goods> data) {
        super(R.layout.item_two_group_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActInfoBean.DataBeanX.Goods item) {
        ImageView iv_goods_img = helper.getView(R.id.iv_goods_img);
        ViewGroup.LayoutParams layoutParams = iv_goods_img.getLayoutParams();
        // Half of the screen width minus an 8dp gap, floored by integer division. For example, a
        // 1080px-wide screen at density 3 gives 8dp = 24px, so the width is (1080 - 24) / 2 =
        // 528px. The height is set equal, making the image square.
        layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / 2;
        layoutParams.height = layoutParams.width;
        iv_goods_img.setLayoutParams(layoutParams);

        Glide.with(mContext).load(item.getGoodsImg()).into(iv_goods_img);
        helper.setText(R.id.tv_factory_name, item.getShopName());
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        helper.setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(item.getMinprice()));
        // Builds the text by string concatenation, so a null sales count or unit would appear as
        // the text "null".
        helper.setText(R.id.tv_sale1, "已售" + item.getGoodsSales() + item.getGoodsUnit());

        ((TextView) helper.getView(R.id.tv_goods_origin_price)).getPaint().setStrikeThruText(true);
        ((TextView) helper.getView(R.id.tv_goods_origin_price)).invalidate();
        // The strike-through flag set on the paint above stays on the view, so this price always
        // renders crossed out.
        helper.setText(R.id.tv_goods_origin_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsOrigPrice())));

        ImageView iv_background = helper.getView(R.id.iv_background);
        RelativeLayout rl_product_failure = helper.getView(R.id.rl_product_failure);
        ViewGroup.LayoutParams params = rl_product_failure.getLayoutParams();
        // Uses the same size formula as the image so the overlay covers it exactly.
        params.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / 2;
        params.height = params.width;
        rl_product_failure.setLayoutParams(params);
        // Only soldout == 1 shows the overlay and half-dims the background; any other value hides
        // the overlay and makes the background fully transparent. Both branches are needed because
        // recycled views keep the previous item's state.
        if (item.getSoldout() == 1) {
            rl_product_failure.setVisibility(View.VISIBLE);
            iv_background.setAlpha(0.5f);
        } else {
            rl_product_failure.setVisibility(View.GONE);
            iv_background.setAlpha(0f);
        }
    }
}
