/*
 * Binds flash-sale goods rows. Each row shows the image, shop, name, sold count, a struck-through
 * original price, a red current price and a sold-out overlay. refreshTime() drives a per-row
 * countdown with two phases: before the sale starts it counts down to the start, and when that
 * countdown ends it calls itself again to switch to counting down to the end. Both phases restyle
 * the shared background, label and CountdownView of the row.
 */
package com.tl.wujiyuan.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.ActInfoBean;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.TimeUtils;

import java.util.List;

public class FlashSaleListAdapter extends BaseQuickAdapter<ActInfoBean.DataBeanX.Goods, BaseViewHolder> {
    public FlashSaleListAdapter(List<ActInfoBean.DataBeanX.Goods> data) {
        super(R.layout.item_flash_sale_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActInfoBean.DataBeanX.Goods item) {
        ImageView ivGoodImg = helper.getView(R.id.iv_goods_img);
        Glide.with(mContext).load(item.getGoodsImg()).into(ivGoodImg);
        helper.setText(R.id.tv_factory_name,item.getShopName());
        helper.setText(R.id.tv_goods_name,item.getGoodsName());
        // The sold count and unit are joined with no empty check, so whatever getGoodsSales() and
        // getGoodsUnit() return is appended as text.
        helper.setText(R.id.tv_goods_sales,"已抢" + item.getGoodsSales()+item.getGoodsUnit());
        //原价格
        TextView tvOrigPrice = (TextView) helper.getView(R.id.tv_goods_origin_price);
        // The origin price appears only when a value is present. The strike-through flag is ORed
        // into the existing paint flags, so the other flags are kept.
        if (!TextUtils.isEmpty(item.getGoodsOrigPrice())) {
            tvOrigPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsOrigPrice())));
            tvOrigPrice.setPaintFlags(tvOrigPrice.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
            tvOrigPrice.setVisibility(View.VISIBLE);
        } else {
            tvOrigPrice.setVisibility(View.GONE);
        }

        //现价格
        TextView tvCurPrice = (TextView) helper.getView(R.id.tv_goods_cur_price);
        // The red span covers the whole formatted string, from 0 to its length, so every character
        // of the current price is red.
        SpannableString spannableString = GlobalUtils.getChangePrice1(NumberUtils.stringToDoublePrice(item.getMinprice()));
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCurPrice.setText(spannableString);
        //判断是否售罄
        ImageView backGroundImg = helper.getView(R.id.iv_background);
        RelativeLayout ll_product_failure = helper.getView(R.id.rl_product_failure);
        // A soldout value of 1 shows the overlay and half-dims iv_background. Any other value
        // hides the overlay and clears the background.
        if (item.getSoldout() == 1) {
            ll_product_failure.setVisibility(View.VISIBLE);
            backGroundImg.setAlpha(0.5f);
        } else {
            ll_product_failure.setVisibility(View.GONE);
            backGroundImg.setAlpha(0f);
        }
        LinearLayout llBg = helper.getView(R.id.ll_bg);
        final TextView tv = helper.getView(R.id.tv_goods_active_start);
        final CountdownView cdView = helper.getView(R.id.countdownView);
        // The views are passed as finals so that the countdown callbacks created inside
        // refreshTime can restyle this same row later.
        refreshTime(llBg, tv, cdView, item.getActStartTime(), item.getActEndTime());

    }

    private void refreshTime(final LinearLayout llBg, final TextView tv, final CountdownView cdView,
                             final String comStartTime, final String comEndTime) {

        // If either time string is empty, the method returns without touching the views, so they
        // keep the state from the previous bind.
        if (!TextUtils.isEmpty(comStartTime) && !TextUtils.isEmpty(comEndTime)) {

            //倒计时时间
            try {
                cdView.setVisibility(View.VISIBLE);
                long startTime = TimeUtils.string2Millis(comStartTime);
                long endTime = TimeUtils.string2Millis(comEndTime);
                // A negative result means the start time has passed, and the sale is running.
                // Example: start 10:00, now 10:05 gives −5 min, so the row counts down to the end
                // time.
                long startTimeLong = startTime - System.currentTimeMillis();
                if (startTimeLong < 0) {
                    tv.setText("距离结束");
                    llBg.setBackground(GlobalUtils.getDrawable(R.drawable.stroke_fillet_red_flash));
                    tv.setBackground(GlobalUtils.getDrawable(R.drawable.bg_fillet_red_flash));
                    tv.setTextColor(mContext.getResources().getColor(R.color.white));
                    cdView.dynamicShow(new DynamicConfig.Builder()
                            .setTimeTextColor(GlobalUtils.getColor(R.color.red))
                            .setSuffixTextColor(GlobalUtils.getColor(R.color.red))
                            .setSuffixTextSize(9)
                    .setBackgroundInfo(new DynamicConfig.BackgroundInfo().setColor(GlobalUtils.getColor(R.color.red)))
                            .build());
                    // The countdown length is computed from the end time against the current
                    // clock, not from startTimeLong.
                    cdView.start(endTime - System.currentTimeMillis());
                    cdView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        // When the end-phase countdown finishes, the label becomes "活动已结束" and the
                        // countdown view is hidden. Nothing re-runs refreshTime after this.
                        @Override
                        public void onEnd(CountdownView cv) {//倒计时结束回调
                            tv.setText("活动已结束");
                            cdView.setVisibility(View.GONE);

                        }
                    });

                } else {
                    tv.setText("距离开始");
                    llBg.setBackground(GlobalUtils.getDrawable(R.drawable.stroke_fillet_9b_8));
                    tv.setBackground(GlobalUtils.getDrawable(R.drawable.bg_fillet_9b_8));
                    tv.setTextColor(mContext.getResources().getColor(R.color.white));
                    cdView.dynamicShow(new DynamicConfig.Builder()
                            .setTimeTextColor(GlobalUtils.getColor(R.color.color_9B))
                            .setSuffixTextColor(GlobalUtils.getColor(R.color.color_9B))
                            .setSuffixTextSize(9)
                                    .setBackgroundInfo(new DynamicConfig.BackgroundInfo().setColor(GlobalUtils.getColor(R.color.color_9B)))
                            .build());
                    // Before the start, the grey-styled countdown runs for the remaining
                    // milliseconds until the start time. For example, start 10:00 and now 09:30
                    // give 1,800,000 ms.
                    cdView.start(startTime - System.currentTimeMillis());
                    cdView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {//倒计时结束回调

                            // Running refreshTime again once the start countdown ends re-reads the
                            // clock, so the end-phase branch is taken when the start time has
                            // passed.
                            refreshTime(llBg, tv, cdView, comStartTime, comEndTime);
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception in the block is only printed. The views keep whatever changes were
                // already made, including the countdown being set visible.
                e.printStackTrace();
            }
        }

    }
}
