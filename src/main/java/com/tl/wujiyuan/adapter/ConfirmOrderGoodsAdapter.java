/*
 * Binds the goods rows of the order-confirmation screen: picture, name, SKU name, quantity and a
 * price line whose content depends on wsType, on which prices are present and on the flag set by
 * setFlag. A second switch on wsType picks a promotion tag image for promotional types or shows
 * the plain price view for types 0 and 3. setFlag only affects rows bound after it is called.
 */
package com.tl.wujiyuan.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.GeneralBalanceBean;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.OptionsUtils;

import java.util.List;

/**
 * 确认订单商品适配器
 */
public class ConfirmOrderGoodsAdapter extends BaseQuickAdapter<GeneralBalanceBean.DataBean.GoodsListBean, BaseViewHolder> {
    //为2时只显示零售价
    private int goodsFlag;

    public ConfirmOrderGoodsAdapter(List<GeneralBalanceBean.DataBean.GoodsListBean> data) {
        super(R.layout.item_confirm_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GeneralBalanceBean.DataBean.GoodsListBean item) {
        Glide.with(mContext)
                .load(item.getGoodsImg())
                .apply(OptionsUtils.transform(mContext, 4))
                .into((ImageView) holder.getView(R.id.iv_goods_img));
        if (!TextUtils.isEmpty(item.getGoodsName())) {
            holder.setText(R.id.tv_goods_name, item.getGoodsName());
        }

        TextView goodsPrice = holder.getView(R.id.tv_goods_price);
        ImageView iv_goods_tag = holder.getView(R.id.iv_goods_tag);
        TextView skuPrice = holder.getView(R.id.tv_sku_price);
        // getGoodsSku() is dereferenced here and below, so each item must carry a SKU object.
        if (!TextUtils.isEmpty(item.getGoodsSku().getSkuValue1())) {
            holder.setText(R.id.tv_sku_name, item.getGoodsSku().getSkuValue1());
        }

        // Type 3 shows the SKU's own cost price alone and ignores the goodsFlag setting.
        if (item.getWsType() == 3) {
            skuPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsSku().getGoodsCostprice())));
            skuPrice.setVisibility(View.VISIBLE);
        } else {
            // With a cost price, flag 2 shows only the retail text while any other flag, including
            // the default 0, shows retail then a tab then cost; without a cost price the retail
            // price alone is shown, and with neither the view is hidden.
            if (!TextUtils.isEmpty(item.getGoodsCostPrice())) {
                String costPriceStr = String.format(GlobalUtils.getString(R.string.cost_price_s), NumberUtils.stringToDoublePrice(item.getGoodsCostPrice()));
                String retailPriceStr = String.format(GlobalUtils.getString(R.string.retail_price_s), NumberUtils.stringToDoublePrice(item.getGoodsCurPrice()));
                if (goodsFlag == 2) {
                    skuPrice.setText(retailPriceStr);
                } else {
                    skuPrice.setText(retailPriceStr + "\t" + costPriceStr);
                }
                skuPrice.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(item.getGoodsCurPrice())) {
                skuPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsCurPrice())));
                skuPrice.setVisibility(View.VISIBLE);
            } else {
                skuPrice.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(item.getGoodsSku().getGoodsBuyNum())) {
            holder.setText(R.id.tv_sku_num, "x" + item.getGoodsSku().getGoodsBuyNum());
        }

        // Types 0 and 3 show the price view and hide the tag; the promotional types 7, 8, 6, 4 and
        // 5 set their tag image and hide the price view. A type not listed keeps the holder's
        // earlier visibilities.
        switch (item.getWsType()) {
            case 0://普通
                goodsPrice.setVisibility(View.VISIBLE);
                iv_goods_tag.setVisibility(View.GONE);
                break;
            case 7://团购
                iv_goods_tag.setImageResource(R.drawable.ic_pur_goods_tg_tag);
                goodsPrice.setVisibility(View.GONE);
                iv_goods_tag.setVisibility(View.VISIBLE);
                break;
            case 8://2人团
                iv_goods_tag.setImageResource(R.drawable.ic_pur_goods_two_tag);
                goodsPrice.setVisibility(View.GONE);
                iv_goods_tag.setVisibility(View.VISIBLE);
                break;
            case 6://限时抢购
                iv_goods_tag.setImageResource(R.drawable.ic_pur_goods_qg_tag);
                goodsPrice.setVisibility(View.GONE);
                iv_goods_tag.setVisibility(View.VISIBLE);
                break;
            case 3://代销专享
                goodsPrice.setVisibility(View.VISIBLE);
                iv_goods_tag.setVisibility(View.GONE);
                break;
            case 4://满减
                iv_goods_tag.setImageResource(R.drawable.ic_pur_goods_mj_tag);
                goodsPrice.setVisibility(View.GONE);
                iv_goods_tag.setVisibility(View.VISIBLE);
                break;
            case 5://买赠
                iv_goods_tag.setImageResource(R.drawable.ic_pur_goods_ms_tag);
                goodsPrice.setVisibility(View.GONE);
                iv_goods_tag.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Stores the flag read by convert; call notifyDataSetChanged afterwards for rows already on
     * screen to pick it up.
     */
    public void setFlag(int goodsFlag) {
        this.goodsFlag = goodsFlag;
    }
}
