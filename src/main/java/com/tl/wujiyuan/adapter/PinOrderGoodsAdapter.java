/*
 * Binds goods rows on a group-order confirmation screen: a rounded image, the name, the spec value
 * and a price line. If a cost price is present, the price line holds the formatted retail and cost
 * strings separated by a tab. Otherwise it holds the formatted current price, or it is hidden when
 * neither price exists. The quantity appears only after setPnum has given a non-empty value. The
 * min-price view is filled in but always hidden, and the tag image is always shown.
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

public class PinOrderGoodsAdapter  extends BaseQuickAdapter<GeneralBalanceBean.DataBean.GoodsListBean, BaseViewHolder> {
    /**
     * Works only as an on/off switch: when it is non-empty, rows show the "x" quantity; its own
     * text is never displayed.
     */
    private String pnum;

    public PinOrderGoodsAdapter(List<GeneralBalanceBean.DataBean.GoodsListBean> data) {
        super(R.layout.item_confirm_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GeneralBalanceBean.DataBean.GoodsListBean item) {
        Glide.with(mContext).load(item.getGoodsImg())
                .apply(OptionsUtils.transform(mContext,4))
                .into((ImageView) helper.getView(R.id.iv_goods_img));
        // An empty name leaves the text view as it was, so a recycled row can keep an earlier
        // name.
        if (!TextUtils.isEmpty(item.getGoodsName())){
            helper.setText(R.id.tv_goods_name,item.getGoodsName());
        }
        TextView tv_goods_price = (TextView) helper.getView(R.id.tv_goods_price);
        ImageView iv_goods_tag = (ImageView) helper.getView(R.id.iv_goods_tag);
        tv_goods_price.setText(item.getGoodsMinPrice());
        TextView tv_sku_price = (TextView) helper.getView(R.id.tv_sku_price);
        // getGoodsSku() is used without a null check, so every item must carry a SKU object.
        if (!TextUtils.isEmpty(item.getGoodsSku().getSkuValue1())){
            helper.setText(R.id.tv_sku_name,item.getGoodsSku().getSkuValue1());
        }
        // A cost price takes priority: with one, the line shows retail plus cost; the current
        // price alone is used only when there is no cost price.
        if (!TextUtils.isEmpty(item.getGoodsCostPrice())){
            String marketPrice = NumberUtils.stringToDoublePrice(item.getGoodsCostPrice());
            String market_price = String.format(GlobalUtils.getString(R.string.cost_price_s), marketPrice);

            String v = NumberUtils.stringToDoublePrice(item.getGoodsCurPrice());
            String sku_price = String.format(GlobalUtils.getString(R.string.retail_price_s), v);

            tv_sku_price.setText(sku_price + "\t" + market_price);
            tv_sku_price.setVisibility(View.VISIBLE);
        }else if (!TextUtils.isEmpty(item.getGoodsCurPrice())){
            String v = NumberUtils.stringToDoublePrice(item.getGoodsCurPrice());
            tv_sku_price.setText(GlobalUtils.getPrice(v));
            tv_sku_price.setVisibility(View.VISIBLE);
        }else {
            tv_sku_price.setVisibility(View.GONE);
        }
        // The quantity comes from the item's SKU, not from pnum.
        if (!TextUtils.isEmpty(pnum)){
            helper.setText(R.id.tv_sku_num,"x"+item.getGoodsSku().getGoodsBuyNum());
        }
        // These three steps run for every row, so whatever price was set earlier is never visible.
        iv_goods_tag.setImageResource(R.drawable.ic_pur_goods_two_tag);
        tv_goods_price.setVisibility(View.GONE);
        iv_goods_tag.setVisibility(View.VISIBLE);

    }

    public void setPnum(String pnum) {
        this.pnum = pnum;
    }
}
