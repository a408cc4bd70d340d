/*
 * Binds each goods line of a consignment order into one item_consign_goods row, loading the goods
 * image with Glide and filling name, commission, settlement time, spec, quantity and price. Prices
 * go through NumberUtils.stringToDoublePrice before display. ConsignmentOrderListAdapter builds
 * one instance per order card, passing the card's position and its own click listener. Row clicks
 * are reported through the base adapter's setOnItemClickListener, which the order-list adapter
 * registers.
 */
package com.tl.wujiyuan.ui.order.consignment;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.OrderGoodsBean;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.OptionsUtils;

import java.util.List;

/**
 * Each row corresponds to one OrderGoodsBean in the list handed to the constructor.
 */
public class ConsignmentOrderGoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {
    private com.tl.wujiyuan.listener.OnItemClickListener onMyItemClickListener;
    /**
     * Position of the enclosing order card, set only by the two-argument constructor; the
     * one-argument constructor leaves it at 0.
     */
    private int outPosition;

    public ConsignmentOrderGoodsAdapter(List<OrderGoodsBean> data) {
        super(R.layout.item_consign_goods, data);
    }

    public ConsignmentOrderGoodsAdapter(List<OrderGoodsBean> data, int position) {
        super(R.layout.item_consign_goods, data);
        this.outPosition = position;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderGoodsBean goodsBean) {
        ImageView imageView = helper.getView(R.id.iv_goods_img);
        // A new Glide request is made on every bind, so a recycled ImageView gets its image
        // replaced. The request is tied to mContext's lifecycle.
        Glide.with(mContext).load(goodsBean.getGoodsImg()).apply(OptionsUtils.transform(mContext, 5)).into(imageView);
        // Each text is set only when its value is non-empty. A null or empty value clears the
        // view's current text.
        if (!TextUtils.isEmpty(goodsBean.getGoodsName())) {
            helper.setText(R.id.tv_goods_name, goodsBean.getGoodsName());
        } else {
            helper.setText(R.id.tv_goods_name, "");
        }

        if (!TextUtils.isEmpty(goodsBean.getAgtratio())) {
            helper.setText(R.id.tv_goods_agtratio, String.format("代销提成: %s", goodsBean.getAgtratio()));
        } else {
            helper.setText(R.id.tv_goods_agtratio, "");
        }
        if (!TextUtils.isEmpty(goodsBean.getAcctetime())) {
            helper.setText(R.id.tv_goods_acctetime, String.format("结账时间: %s", goodsBean.getAcctetime()));
        } else {
            helper.setText(R.id.tv_goods_acctetime, "");
        }
        if (!TextUtils.isEmpty(goodsBean.getSkudesc())) {
            helper.setText(R.id.tv_sku_desc, String.format("规格:%s", goodsBean.getSkudesc()));
        } else {
            helper.setText(R.id.tv_sku_desc, "");
        }
        // The quantity string is shown unchanged after an "x", e.g. "3" becomes "x3".
        if (!TextUtils.isEmpty(goodsBean.getGoodsbuynum())) {
            helper.setText(R.id.tv_sku_num, String.format("x%s", goodsBean.getGoodsbuynum()));
        } else {
            helper.setText(R.id.tv_sku_num, "");
        }
        // When both prices are present, cost and retail show together. When only cost is present,
        // it shows alone. With retail alone, or with neither, tv_sku_price is cleared.
        if (!TextUtils.isEmpty(goodsBean.getGoodscostprice()) && !TextUtils.isEmpty(goodsBean.getGoodsCurPrice())) {
            // Both strings are formatted the same way and joined with two spaces, giving
            // "底价：¥<cost>  零售价：¥<retail>" on a single line.
            String bottomPriceStr = NumberUtils.stringToDoublePrice(goodsBean.getGoodscostprice());
            String priceStr = NumberUtils.stringToDoublePrice(goodsBean.getGoodsCurPrice());
            helper.setText(R.id.tv_sku_price, "底价：¥" + bottomPriceStr + "  零售价：¥" + priceStr);
        } else if (!TextUtils.isEmpty(goodsBean.getGoodscostprice())) {
            String bottomPriceStr = NumberUtils.stringToDoublePrice(goodsBean.getGoodscostprice());
            helper.setText(R.id.tv_sku_price, "底价：¥" + bottomPriceStr);
        } else {
            helper.setText(R.id.tv_sku_price, "");
        }


    }


    /**
     * Only stores the listener. Row clicks themselves come through the base adapter's
     * setOnItemClickListener.
     */
    public void setOnMyItemClickListener(com.tl.wujiyuan.listener.OnItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

}
