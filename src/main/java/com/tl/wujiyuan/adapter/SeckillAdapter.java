/*
 * Binds each flash-sale goods entry into an item_seckill grid cell. The product image and the
 * sold-out overlay are sized to the same square, a quarter of the usable screen width, so the
 * overlay covers the image exactly. The sold-out flag switches the overlay and a half-transparent
 * background on or off. A three-part coloured line shows the sale price. The original price is
 * struck through. BaseQuickAdapter calls convert for each row it binds, and recycled holders are
 * reused, so every view state set here is set on both branches.
 */
package com.tl.wujiyuan.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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

public class SeckillAdapter extends BaseQuickAdapter<ActInfoBean.DataBeanX.Goods, BaseViewHolder> {

    public SeckillAdapter(List<ActInfoBean.DataBeanX.Goods> data) {
        super(R.layout.item_seckill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActInfoBean.DataBeanX.Goods item) {
        ImageView mIvGoodsImg = helper.getView(R.id.iv_goods_img);
        ViewGroup.LayoutParams ivLayoutParams = mIvGoodsImg.getLayoutParams();
        // Four equal columns after 56dp of margins and gaps, using integer division: on a 1080px
        // screen at density 3, 56dp is 168px, so the width is (1080 - 168) / 4 = 228px. The height
        // is then copied from it to keep the cell square.
        ivLayoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(56)) / 4;
        ivLayoutParams.height = ivLayoutParams.width;
        mIvGoodsImg.setLayoutParams(ivLayoutParams);

        ImageView mIvBackground = helper.getView(R.id.iv_background);
        RelativeLayout relativeLayout = helper.getView(R.id.rl_product_failure);
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        // Same formula as the image, so the sold-out overlay lies exactly over the picture.
        layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(56)) / 4;
        layoutParams.height = layoutParams.width;
        relativeLayout.setLayoutParams(layoutParams);

        //商品如果抢光了，展示抢光
        if (item.getSoldout() == 1) {
            // Only a sold-out value of exactly 1 shows the overlay and dims the background to half
            // alpha. Any other value takes the else branch.
            relativeLayout.setVisibility(View.VISIBLE);
            mIvBackground.setAlpha(0.5f);
        } else {
            // The reset is needed because holders are recycled: without it, a row reused from a
            // sold-out item would keep showing the overlay.
            relativeLayout.setVisibility(View.GONE);
            mIvBackground.setAlpha(0f);
        }

        TextView curPrice = helper.getView(R.id.tv_curPrice);
        SpannableString rushToBuy = new SpannableString("抢购价");
        ForegroundColorSpan BlackSpan = new ForegroundColorSpan(Color.BLACK);
        rushToBuy.setSpan(BlackSpan, 0, rushToBuy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setText replaces whatever a recycled holder showed, and the following appends build on
        // it in order: black label, red price, black currency unit.
        curPrice.setText(rushToBuy);

        //现价
        SpannableString curPriceRMB = GlobalUtils.getChangePrice(NumberUtils.stringToDoublePrice(item.getMinprice()));
        // The red span covers the whole formatted price returned by GlobalUtils.getChangePrice,
        // overriding its colour but keeping any other spans it carries.
        ForegroundColorSpan RedSpan = new ForegroundColorSpan(Color.RED);
        curPriceRMB.setSpan(RedSpan, 0, curPriceRMB.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        curPrice.append(curPriceRMB);

        SpannableString rmb = new SpannableString("元");
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
        rmb.setSpan(blackSpan, 0, rmb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        curPrice.append(rmb);
        //现价end

        Glide.with(mContext).load(item.getGoodsImg()).into((ImageView) helper.getView(R.id.iv_goods_img));
        // Original price text, prefixed with the original-price label and formatted by
        // GlobalUtils.getPrice.
        helper.setText(R.id.tv_origPrice, "原价" + GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsOrigPrice())));
        TextView origPrice = helper.getView(R.id.tv_origPrice);
        // ORs in the strike-through flag so that the paint's other flags, such as anti-aliasing,
        // are kept.
        origPrice.getPaint().setFlags(origPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

}
