/*
 * Binds goods cards whose image and failure overlay are each square and sized to half the screen
 * width less 8dp. Text fields are filled only when the item supplies a value, and the original
 * price is always struck through. The item's wsType chooses the promotion label, which prices are
 * set, and which of two alternative name and sales views are visible. A soldout value of 1 covers
 * the card with the failure overlay.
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
import com.tl.wujiyuan.bean.bean.FavoGoodsListBean;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.ScreenUtils;
import com.tl.wujiyuan.utils.SizeUtils;

import java.util.List;

public class OrderRvDataAdapter extends BaseQuickAdapter<FavoGoodsListBean.DataBeanX.GoodsListBean, BaseViewHolder> {



    public OrderRvDataAdapter(List<FavoGoodsListBean.DataBeanX.GoodsListBean> data) {
                super(R.layout.item_goods_home,data);
        }

    @Override
    protected void convert(BaseViewHolder helper, FavoGoodsListBean.DataBeanX.GoodsListBean item) {


        //获取商品图片
        ImageView iv_goods_image=helper.getView(R.id.iv_goods_img);

        //计算商品图片大小
        ViewGroup.LayoutParams layoutParams=iv_goods_image.getLayoutParams();
        // Side is (screen width - 8dp) / 2; on a 1080-px screen where 8dp is 24px, the image is
        // 528 by 528.
        layoutParams.width=(ScreenUtils.getScreenWidth()-SizeUtils.dp2px(8))/2;
        layoutParams.height=layoutParams.width;
        iv_goods_image.setLayoutParams(layoutParams);


        if(!(TextUtils.isEmpty(item.getGoodsImg()))){
            //Glide
            Glide.with(mContext)
                    .load(item.getGoodsImg())
                    .into(iv_goods_image);
        }else{
            // Loading null for an empty URL clears whatever a reused view was showing and lets
            // Glide apply its fallback or placeholder.
            Glide.with(mContext)
                    .load((String) null)
                    .into(iv_goods_image);
        }


        ImageView iv_back=helper.getView(R.id.iv_background);
        RelativeLayout rl_produce_fail= helper.getView(R.id.rl_product_failure);
        //计算商品失效布局大小
        ViewGroup.LayoutParams p=rl_produce_fail.getLayoutParams();
        // Same size as the image, so the overlay covers it exactly.
        p.width=(ScreenUtils.getScreenWidth()-SizeUtils.dp2px(8))/2;
        p.height=p.width;
        rl_produce_fail.setLayoutParams(p);
        // Only the value 1 shows the overlay; any other value hides it.
        if(item.getSoldout()==1){
            //显示商品失效的布局
            rl_produce_fail.setVisibility(View.VISIBLE);
            iv_back.setAlpha(0.5f);
        }else{
            rl_produce_fail.setVisibility(View.GONE);
            iv_back.setAlpha(0.0f);

        }

        // Empty values skip the set, so the view keeps its layout text or the text left by its
        // previous item.
        if(!TextUtils.isEmpty(item.getShopName())){
            helper.setText(R.id.tv_factory_name,item.getShopName());
        }



        if(!TextUtils.isEmpty(item.getGoodsSales())){
            // Both sales views get the same text and the switch below decides which one shows;
            // sales "120" with unit "件" gives "已售120件".
            helper.setText(R.id.tv_sale1,"已售"+item.getGoodsSales()+item.getGoodsUnit());
            helper.setText(R.id.tv_sale2,"已售"+item.getGoodsSales()+item.getGoodsUnit());
        }

        //商品名称
        if(!TextUtils.isEmpty(item.getGoodsName())){
            // Both name views get the same text, paired in the same way as the sales views.
            helper.setText(R.id.tv_goods_name1,item.getGoodsName());
            helper.setText(R.id.tv_goods_name2,item.getGoodsName());
        }

        if(!TextUtils.isEmpty(item.getGoodsCurPrice())){
            // Set without GlobalUtils.getPrice, unlike the original price in the cases below.
            helper.setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(item.getGoodsCurPrice()));
        }

        //删除线
        ((TextView)helper.getView(R.id.tv_goods_origin_price)).getPaint().setStrikeThruText(true);
        ((TextView)helper.getView(R.id.tv_goods_origin_price)).invalidate();



        // Runs before the switch because some cases change the label's text color, background or
        // typeface, and the view is reused across items.
        GlobalUtils.restoreFirstStyle(helper.getView(R.id.tv_goods_active));
        // Each listed case sets the visibility of the same six views; the default case changes
        // nothing, so an unlisted type keeps the visibility of the previous binding.
        switch (item.getWsType()) {
            // No label and no original price; the second name and sales views show.
            case 0:
                //标签的空白处理
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale2).setVisibility(View.VISIBLE);

                break;
            case 3:
                //批发 代销专享

                helper.setText(R.id.tv_goods_active, "代销专享");
                // Only this case and case 6 restyle the label; here it gets white text and a
                // stroked background, and both prices are set.
                helper.setTextColor(R.id.tv_goods_active,mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.tv_goods_active, R.drawable.stroke_fillet_agt);

                helper.setText(R.id.tv_goods_cur_price,NumberUtils.stringToDoublePrice(item.getGoodsCurPrice()));
                helper.setText(R.id.tv_goods_origin_price,GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getOrigprice())));

                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);

                break;
            case 4:
                //秒杀

                helper.setText(R.id.tv_goods_active, item.getActdesc());
                // The label text comes from the item's actdesc; the original price stays hidden.
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale2).setVisibility(View.VISIBLE);

                break;
            case 5:
                //“满",即满赠
                helper.setText(R.id.tv_goods_active, "满" + item.getFullnum() + item.getGoodsUnit() + "送" + item.getFreenum() + item.getGoodsUnit());

                // The label reads, for example, "满10箱送1箱" for fullnum 10, freenum 1 and unit "箱".
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.GONE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);

                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale2).setVisibility(View.VISIBLE);


                break;
            case 6:
                //限时抢购


                helper.setText(R.id.tv_goods_active, "限时抢购");
                // Red italic label; the restyling is undone on the next bind by restoreFirstStyle.
                helper.setTextColor(R.id.tv_goods_active,mContext.getResources().getColor(R.color.red1));
                helper.setTypeface(R.id.tv_goods_active, Typeface.defaultFromStyle(Typeface.ITALIC));//设置斜体

                helper.setText(R.id.tv_goods_origin_price,GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getOrigprice())));
                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);


                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);

                break;
            case 7:
                // 拼团

                helper.setText(R.id.tv_goods_active, "大众拼团");
                helper.setText(R.id.tv_goods_origin_price,GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getOrigprice())));


                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);

                // Both sales views are hidden, only in this case.
                helper.getView(R.id.tv_sale1).setVisibility(View.GONE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);

                break;
            case 8:
                //2人团
                helper.setText(R.id.tv_goods_active, "2人团");
                // Same prices and visibility as case 3, but the label keeps its default style.
                helper.setText(R.id.tv_goods_cur_price,NumberUtils.stringToDoublePrice(item.getGoodsCurPrice()));
                helper.setText(R.id.tv_goods_origin_price,GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getOrigprice())));

                helper.getView(R.id.tv_goods_origin_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_active).setVisibility(View.VISIBLE);

                helper.getView(R.id.tv_goods_name1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_goods_name2).setVisibility(View.GONE);

                helper.getView(R.id.tv_sale1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sale2).setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

}
