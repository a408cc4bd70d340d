/*
 * Binds one group-buy goods card per item: a square image sized to half the screen width, shop and
 * goods names, current and struck-through original prices, a sales progress bar, a sold-out
 * overlay and a countdown. convert fills the fixed fields and then passes the start and end time
 * strings to refreshTime, which chooses between a countdown to the start and a countdown to the
 * end. When the start countdown finishes, its listener calls refreshTime again with the same
 * strings, so the card moves on to the end countdown without a new bind.
 */
package com.tl.wujiyuan.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.tl.wujiyuan.utils.ScreenUtils;
import com.tl.wujiyuan.utils.SizeUtils;
import com.tl.wujiyuan.utils.TimeUtils;
import com.tl.wujiyuan.view.GroupProgress;

import java.util.List;

public class GroupListAdapter extends BaseQuickAdapter<ActInfoBean.DataBeanX.Goods, BaseViewHolder> {
    /**
     * Every row uses the item_group_list layout, and the given list becomes the adapter's data.
     */
    public GroupListAdapter(List<ActInfoBean.DataBeanX.Goods> data) {
        super(R.layout.item_group_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActInfoBean.DataBeanX.Goods item) {
        ImageView imageView = helper.getView(R.id.iv_goods_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Two cards share a row after 8dp is taken off the screen width; at 1080 px wide and 3x
        // density this is (1080 - 24) / 2 = 528 px, used for both width and height.
        final int w = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / 2;
        layoutParams.width = w;
        layoutParams.height = w;
        imageView.setLayoutParams(layoutParams);
        Glide.with(mContext).load(item.getGoodsImg()).into(imageView);
        helper.setText(R.id.tv_factory_name, item.getShopName());
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        helper.setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(item.getMinprice()));
        TextView tvGoodsOriginPrice = helper.getView(R.id.tv_goods_origin_price);
        // With an original price, the text is set, strike-through is ORed into the label's
        // existing paint flags and the label is made visible again, since a recycled row may have
        // hidden it; with none, the label is hidden.
        if (!TextUtils.isEmpty(item.getGoodsOrigPrice())) {
            tvGoodsOriginPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsOrigPrice())));
            tvGoodsOriginPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvGoodsOriginPrice.setVisibility(View.VISIBLE);
        }else {
            tvGoodsOriginPrice.setVisibility(View.GONE);
        }
        GroupProgress progress =  helper.getView(R.id.groupProgress);
        // Zero sales sets the bar to 0 without calling getGoRatio. Otherwise the returned string
        // is parsed, so a ratio of "0.35" would set 35.
        if (item.getGoSales() == 0) {
            progress.setProgress(0);
        }else {
            String ratio = NumberUtils.getGoRatio(item.getGoSales(), item.getGoNum());
            // A parsed ratio of 1 or more is clamped to 100. Below that, the ratio is multiplied
            // by 100 before it is set.
            if (Double.parseDouble(ratio)>=1) {
                progress.setProgress(100);
            }else {
                progress.setProgress(Float.parseFloat(ratio)*100);
            }
        }

        ImageView iv_background = helper.getView(R.id.iv_background);
        RelativeLayout rl_product_failure = helper.getView(R.id.rl_product_failure);
        ViewGroup.LayoutParams layoutParams1 = rl_product_failure.getLayoutParams();
        // The sold-out overlay is given the same square size as the product image.
        final int w1 = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / 2;
        layoutParams1.width = w1;
        layoutParams1.height = w1;
        rl_product_failure.setLayoutParams(layoutParams1);
        // Only a sold-out value of 1 shows the overlay and sets the background alpha to 0.5; any
        // other value hides the overlay and makes the background fully transparent.
        if (item.getSoldout()==1){
            rl_product_failure.setVisibility(View.VISIBLE);
            iv_background.setAlpha(0.5f);
        }else{
            rl_product_failure.setVisibility(View.GONE);
            iv_background.setAlpha(0f);
        }
        final TextView timeDec = helper.getView(R.id.tv_active_start);
        final CountdownView countdownView = helper.getView(R.id.countdownView);
        refreshTime(timeDec,countdownView,item.getStarttime(),item.getEndtime());
    }
    /**
     * 刷新时间功能
     */
    private void refreshTime(final TextView timeDec, final CountdownView countdownView, final String goStartTime, final String goEndTime) {
        // Both strings must be non-empty; if either is empty nothing here runs, so the label and
        // countdown keep whatever state an earlier bind gave them.
        if (!TextUtils.isEmpty(goStartTime)
                && !TextUtils.isEmpty(goEndTime)) {
            // Any exception from parsing the times is caught and printed before the countdown is
            // made visible, so the views are also left unchanged in that case.
            try {
                // 获取到开始时间和结束时间戳
                long startTime = TimeUtils
                        .string2Millis(goStartTime);
                long endTime = TimeUtils
                        .string2Millis(goEndTime);
                // 计算出开始时间的剩余时间
                long startRestTime = startTime
                        - System.currentTimeMillis();
                countdownView.setVisibility(View.VISIBLE);
                // Example: a start ten seconds in the past gives startRestTime = -10000, so this
                // branch shows the yellow label and counts down to endTime instead.
                if (startRestTime < 0) {// 已经开始了计算结束时间的剩余时间
                    timeDec.setText("距离结束");
                    timeDec.setTextColor(mContext.getResources().getColor(R.color.color_font_yellow));
                    countdownView.dynamicShow(new DynamicConfig.Builder()
                            .setSuffixTextColor(GlobalUtils.getColor(R.color.color_font_yellow)).build());
                    long endRestTime = endTime
                            - System.currentTimeMillis();// 活动剩余多少时间
                    countdownView.start(endRestTime);
                    // When the end countdown runs out, the label switches to the finished text and
                    // the countdown is hidden; nothing restarts it after that.
                    countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            timeDec.setText("活动已结束");
                            countdownView.setVisibility(View.GONE);
                        }
                    });
                }else {
                    timeDec.setText("距离开始");
                    timeDec.setTextColor(mContext.getResources().getColor(R.color.color_9B));
                    countdownView.dynamicShow(new DynamicConfig.Builder()
                            .setSuffixTextColor(GlobalUtils.getColor(R.color.color_9B)).build());
                    // The remaining time is read from the clock again rather than reusing
                    // startRestTime, so it stays current even though a few calls ran in between.
                    countdownView.start(startTime - System.currentTimeMillis());
                    // On reaching the start, refreshTime runs again with the same strings; by then
                    // the clock has reached startTime, so unless the difference is exactly zero
                    // the end-countdown branch is taken.
                    countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            refreshTime(timeDec,countdownView, goStartTime, goEndTime);
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
