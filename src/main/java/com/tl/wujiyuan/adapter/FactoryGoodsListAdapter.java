/*
 * Binds each goods record to a card in the factory goods list and picks the price, sales and timer
 * views to show from the record's wssubtype. For each bound row, convert loads the image, dims
 * sold-out items and fills the sales and price text. A first switch then toggles views per
 * subtype, and a second switch puts a tag drawable before the name. For subtypes 3 and 6 it passes
 * the start and end times to refreshTime. refreshTime counts down to the start in grey, then calls
 * itself to count down to the end in the subtype's colour, and hides the timer when that countdown
 * ends.
 */
package com.tl.wujiyuan.adapter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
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
import com.tl.wujiyuan.bean.bean.ShopGoodsListBean;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.TextImageUtils;
import com.tl.wujiyuan.utils.TimeUtils;

import java.util.List;

public class FactoryGoodsListAdapter extends BaseQuickAdapter<ShopGoodsListBean.DataBeanX.Goods, BaseViewHolder> {

    private int position;
    /**
     * Holds the name text built by the latest convert call. It is reassigned on every bind, so no
     * row's value carries over to another.
     */
    private SpannableString text;

    /**
     * BaseQuickAdapter inflates factory_goods_item_goods for every row and binds the given list
     * through convert.
     */
    public FactoryGoodsListAdapter(List<ShopGoodsListBean.DataBeanX.Goods> data) {
        super(R.layout.factory_goods_item_goods, data);

    }

    @Override
    public long getItemId(int position) {
        // Records the last position asked for, then returns the base adapter's id unchanged.
        this.position = position;
        return super.getItemId(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopGoodsListBean.DataBeanX.Goods item) {
        // The factory name is hidden on every card in this list.
        helper.getView(R.id.tv_factory_name).setVisibility(View.GONE);
        ImageView imageView = helper.getView(R.id.iv_goods_img);
        // An empty image URL clears the image.
        if (!TextUtils.isEmpty(item.getImg())) {
            Glide.with(mContext).load(item.getImg()).into(imageView);
        } else {
            Glide.with(mContext).load((String) null).into(imageView);
        }

        ImageView ivBackground = helper.getView(R.id.iv_background);
        RelativeLayout rlFailure = helper.getView(R.id.rl_product_failure);
        // 商品失效
        if (item.getSoldout() == 1) {
            ivBackground.setAlpha(0.5f);
            rlFailure.setVisibility(View.VISIBLE);
        } else {
            ivBackground.setAlpha(0f);
            rlFailure.setVisibility(View.GONE);
        }

        // Both sales views get the same text, and the subtype switch below picks which one is
        // visible. Example: sales "12" and unit "件" give "已售12件".
        if (!TextUtils.isEmpty(item.getSales())) {
            helper.setText(R.id.tv_sale1, "已售" + item.getSales() + item.getUnit());
            helper.setText(R.id.tv_sale2, "已售" + item.getSales() + item.getUnit());
        } else {
            helper.setText(R.id.tv_sale1, "");
            helper.setText(R.id.tv_sale2, "");
        }


        String sale = "";
        // This is replaced at the end of convert by the tagged text held in text.
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_goods_name1, item.getName());
        }

        // Shows minprice formatted by NumberUtils for every subtype; cases 8 and 3 set the same
        // value again.
        helper.setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(item.getMinprice()));
        TextView tvGoodsOriginPrice = helper.getView(R.id.tv_goods_origin_price);
        // setStrikeThruText adds strike-through and keeps the paint's other flags.
        tvGoodsOriginPrice.getPaint().setStrikeThruText(true);//删除线
        // Each listed case sets all five of rl_time, the struck price, tv_sale1, tv_sale2 and
        // tv_sale_message. A subtype outside 0, 3, 4, 5, 6, 7 and 8 leaves them as the recycled
        // view had them. Cases 3, 6, 7 and 8 show the original price and tv_sale1; the rest show
        // tv_sale2 instead.
        switch (item.getWssubtype()) {
            // 普通商品
            case 0:
                helper.getView(R.id.rl_time).setVisibility(View.INVISIBLE);
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale_message).setVisibility(View.GONE);
                break;
            // 满送商品
            case 5:
                // Example: fullnum 10, freenum 1 and unit 箱 give 满10箱送1箱.
                sale = "满" + item.getFullnum() + item.getUnit() + "送" + item.getFreenum() + item.getUnit();
                helper.getView(R.id.rl_time).setVisibility(View.INVISIBLE);
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale_message).setVisibility(View.GONE);
                break;
            //团购活动
            case 7:
                Log.e(TAG, "convert:团购 "+item.getOrigprice());
                helper.getView(R.id.rl_time).setVisibility(View.INVISIBLE);
                helper.setText(R.id.tv_goods_origin_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getOrigprice())));
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale_message).setVisibility(View.GONE);
                break;
            //限时抢购
            case 6:
                // Subtype 6 is the only case that shows both the timer row and the sale message.
                helper.getView(R.id.rl_time).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_goods_origin_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getOrigprice())));
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale_message).setVisibility(View.VISIBLE);
                break;
            case 4:
                helper.getView(R.id.rl_time).setVisibility(View.INVISIBLE);
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale_message).setVisibility(View.GONE);
                break;
            //二人团
            case 8:
                Log.e(TAG, "convert:二人 "+item.getOrigprice());
                helper.getView(R.id.rl_time).setVisibility(View.INVISIBLE);
                helper.setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(item.getMinprice()));
                helper.setText(R.id.tv_goods_origin_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getOrigprice())));
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale_message).setVisibility(View.GONE);
                break;
            //代销专享
            case 3:
                // Like subtype 6, this shows the timer row, but it keeps the sale message hidden.
                helper.getView(R.id.rl_time).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(item.getMinprice()));
                helper.setText(R.id.tv_goods_origin_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getOrigprice())));
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale_message).setVisibility(View.GONE);
                break;
        }
        // Starts from the plain name, or an empty string when the name is empty, so subtypes
        // without a tag still show a name.
        text = new SpannableString(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        // String.valueOf of an int is never empty, so the switch below runs on every bind.
        if (!TextUtils.isEmpty(String.valueOf(item.getWssubtype()))) {
            // Only subtypes 0, 3 and 6 get a tag drawable before the name; all others keep the
            // plain text built above.
            switch (item.getWssubtype()) {
                case 0:
                    text = TextImageUtils.getText(mContext, item.getName(), R.drawable.ic_pur_goods_goods_mj_tag,false);
                    break;
                case 3:
                    text = TextImageUtils.getText(mContext, item.getName(), R.drawable.ic_agt_goods_tag,true);
                    // Subtype 3 times its countdown from the csg start and end times, while
                    // subtype 6 uses the activity times.
                    refreshTime(item.getWssubtype(), (LinearLayout) helper.getView(R.id.ll_bg),(TextView) helper.getView(R.id.tv_goods_active_start), (CountdownView) helper.getView(R.id.countdownView), item.getCsgStartTime(), item.getCsgEndTime());
                    break;
                case 6:
                    text = TextImageUtils.getText(mContext, item.getName(), R.drawable.ic_pur_goods_qg_tag,true);
                    refreshTime(item.getWssubtype(), (LinearLayout) helper.getView(R.id.ll_bg),(TextView) helper.getView(R.id.tv_goods_active_start), (CountdownView) helper.getView(R.id.countdownView), item.getActStarttime(), item.getActEndtime());
                    break;
            }
        }
        // Written last, so it overrides the plain name set earlier in convert.
        helper.setText(R.id.tv_goods_name1, text);
    }

    //倒计时结束后再启动定时倒计时
    private void refreshTime(int wsType, LinearLayout llBg, TextView timeDec, CountdownView countdownView, String comStartTime, String comEndTime) {
        // If either time is empty, nothing here changes, and a recycled countdown view keeps
        // whatever it showed before.
        if (!TextUtils.isEmpty(comStartTime) && !TextUtils.isEmpty(comEndTime)) {
            try {
                countdownView.setVisibility(View.VISIBLE);
                // Any exception thrown while parsing or setting up is caught at the end and only
                // printed.
                long startCutDownTime = TimeUtils.string2Millis(comStartTime);
                long endCutDownTime = TimeUtils.string2Millis(comEndTime);

                // Once the start has passed, the view counts down to the end instead. Example:
                // start 10:00, end 12:00 and now 11:00 give a negative start difference and a
                // countdown of 7,200,000 ms.
                if ((startCutDownTime - System.currentTimeMillis()) < 0) {
                    timeDec.setText("结束倒计时");
                    DynamicConfig config;
                    // Subtype 3 uses the color_f60 styling for its running phase; every other
                    // subtype passed in uses red.
                    if (wsType == 3){//代销专享活动菜单结束样式
                        llBg.setBackground(GlobalUtils.getDrawable(R.drawable.stroke_fillet_factory_agt));
                        timeDec.setBackground(GlobalUtils.getDrawable(R.drawable.bg_fillet_factory_agt));
                        timeDec.setTextColor(mContext.getResources().getColor(R.color.white));
                        config = new DynamicConfig.Builder()
                                .setTimeTextColor(GlobalUtils.getColor(R.color.color_f60))
                                .setSuffixTextColor(GlobalUtils.getColor(R.color.color_f60))
                                .setSuffixTextSize(9)
                                .setBackgroundInfo(new DynamicConfig.BackgroundInfo().setColor(GlobalUtils.getColor(R.color.color_f60)))
                                .build();
                    }else {
                        llBg.setBackground(GlobalUtils.getDrawable(R.drawable.stroke_fillet_red_flash));
                        timeDec.setBackground(GlobalUtils.getDrawable(R.drawable.bg_fillet_red_flash));
                        timeDec.setTextColor(mContext.getResources().getColor(R.color.white));
                        config = new DynamicConfig.Builder()
                                .setTimeTextColor(GlobalUtils.getColor(R.color.red))
                                .setSuffixTextColor(GlobalUtils.getColor(R.color.red))
                                .setSuffixTextSize(9)
                                .setBackgroundInfo(new DynamicConfig.BackgroundInfo().setColor(GlobalUtils.getColor(R.color.red)))
                                .build();
                    }

                    countdownView.dynamicShow(config);
                    // The remaining time is taken from the clock at bind time, so rebinding the
                    // row restarts the countdown from a fresh value.
                    countdownView.start(endCutDownTime - System.currentTimeMillis());

                    countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView view) {
                            // When the end is reached, the label reads 活动已结束 and the countdown is
                            // hidden.
                            timeDec.setText("活动已结束");
                            countdownView.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // Before the start, the label and digits use the grey color_9B style. Example:
                    // start 10:00 and now 09:30 give a countdown of 1,800,000 ms.
                    timeDec.setText("距离开始");
                    llBg.setBackground(GlobalUtils.getDrawable(R.drawable.stroke_fillet_9b_8));
                    timeDec.setBackground(GlobalUtils.getDrawable(R.drawable.bg_fillet_9b_8));
                    timeDec.setTextColor(mContext.getResources().getColor(R.color.white));
                    DynamicConfig configWaitStart = new DynamicConfig.Builder()
                            .setTimeTextColor(GlobalUtils.getColor(R.color.color_9B))
                            .setSuffixTextColor(GlobalUtils.getColor(R.color.color_9B))
                            .setSuffixTextSize(9)
                            .setBackgroundInfo(new DynamicConfig.BackgroundInfo().setColor(GlobalUtils.getColor(R.color.color_9B)))
                            .build();
                    countdownView.dynamicShow(configWaitStart);
                    countdownView.start(startCutDownTime - System.currentTimeMillis());

                    countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView view) {
                            // When the start countdown ends, the method runs again with the same
                            // arguments. Once the clock is past the start, that call takes the
                            // branch above and counts down to the end.
                            refreshTime(wsType, llBg, timeDec, countdownView, comStartTime, comEndTime);
                        }
                    });
                }

            } catch (Exception e) {
                // After a failure, the views keep whatever state was set before the exception.
                e.printStackTrace();
            }
        }
    }
}
