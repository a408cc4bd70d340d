/*
 * Binds goods rows on a purchase confirmation screen, with each row's layout chosen by the item's
 * wsType. Type 0 prints the formatted current price in the goods price view. Type 4 puts a tag
 * drawable behind that view and prints the price in the SKU price view instead. Any other type
 * hides the SKU price. Holders are marked non-recyclable, so per-type changes such as the type-4
 * background do not carry over to other rows.
 */
package com.tl.wujiyuan.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.TogetherSalePayBean;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.OptionsUtils;

import java.util.List;

public class PurchaseConfirmOrderGoodsAdapter extends BaseQuickAdapter<TogetherSalePayBean.DataBean.GoodsListBean, BaseViewHolder> {
    public PurchaseConfirmOrderGoodsAdapter(List<TogetherSalePayBean.DataBean.GoodsListBean> data) {
        super(R.layout.item_purchase_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TogetherSalePayBean.DataBean.GoodsListBean item) {
        // The type-4 branch sets a background and never resets it, so keeping holders out of
        // recycling stops that background from appearing on rows of other types.
        helper.setIsRecyclable(false);
        if (!TextUtils.isEmpty(item.getGoodsName())){
            helper.setText(R.id.tv_goods_name,item.getGoodsName());
        }
        int wsType = item.getWsType();
        // For type 4 the goods price view gets only the tag background, not a price string.
        if (wsType == 0){
            helper.setText(R.id.tv_goods_cur_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsCurPrice())));
        }else if (wsType == 4){
            TextView tv_goods_cur_price = helper.getView(R.id.tv_goods_cur_price);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_pur_goods_goods_mj_tag);
            tv_goods_cur_price.setBackground(drawable);
        }
        Glide.with(mContext).load(item.getGoodsImg())
                .apply(OptionsUtils.transform(mContext,5))
                .into((ImageView) helper.getView(R.id.iv_goods_img));
        // The SKU is used without a null check, so every item must carry one.
        TogetherSalePayBean.DataBean.GoodsListBean.GoodsSkuBean goodsSku = item.getGoodsSku();
        if (!TextUtils.isEmpty(goodsSku.getSkuValue1())){
            helper.setText(R.id.tv_sku_desc,goodsSku.getSkuValue1());
        }
        // Here the buy number is a String and is shown as "x " plus that value only when it is
        // non-empty.
        if (!TextUtils.isEmpty(goodsSku.getGoodsBuyNum())){
            helper.setText(R.id.tv_sku_num,"x "+goodsSku.getGoodsBuyNum());
        }
        TextView tv_sku_cur_price = (TextView) helper.getView(R.id.tv_sku_cur_price);
        // The SKU price is visible only for type 4; types 0 and any unknown value hide it.
        switch (wsType){
            case 0:
                tv_sku_cur_price.setVisibility(View.GONE);
                break;
            case 4:
                tv_sku_cur_price.setVisibility(View.VISIBLE);
                Log.e(TAG, "convert:2222 "+item.getGoodsCurPrice());
                helper.setText(R.id.tv_sku_cur_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsCurPrice())));
                break;
            default:
                tv_sku_cur_price.setVisibility(View.GONE);
                break;
        }
    }
}
