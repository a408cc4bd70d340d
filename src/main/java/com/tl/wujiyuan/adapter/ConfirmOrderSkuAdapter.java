/*
 * Binds each SKU being bought in the order under confirmation into an item_confirm_order_sku row.
 * The row shows the SKU's spec value, a price line and an "x"-prefixed quantity. The price line
 * shows the retail and cost prices together when a cost price exists, and only the current price
 * when it does not. It is hidden when neither price exists.
 */
package com.tl.wujiyuan.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.GoodsSku;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;

import java.util.List;

public class ConfirmOrderSkuAdapter extends BaseQuickAdapter<GoodsSku, BaseViewHolder> {
    public ConfirmOrderSkuAdapter(List<GoodsSku> data) {
        super(R.layout.item_confirm_order_sku, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSku item) {
        TextView tvPrice = helper.getView(R.id.tv_sku_price);
        if (!TextUtils.isEmpty(item.getSkuValue1())) {
            // The name and the quantity below are set only when their strings are non-empty.
            helper.setText(R.id.tv_sku_name, item.getSkuValue1());
        }
        if (!TextUtils.isEmpty(item.getGoodsCostPrice())) {
            // A cost price takes precedence. The retail text formats the current price, the cost
            // text is appended after a tab character, and both sit in the same TextView.
            String costPrice = String.format(GlobalUtils.getString(R.string.cost_price_s), NumberUtils.stringToDoublePrice(item.getGoodsCostPrice()));
            tvPrice.setText(String.format(GlobalUtils.getString(R.string.retail_price_s), NumberUtils.stringToDoublePrice(item.getGoodsCurPrice())) + "\t" + costPrice);
            tvPrice.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.getGoodsCurPrice())) {
            tvPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsCurPrice())));
            tvPrice.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the row gives up the price line's space when no price
            // is known.
            tvPrice.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getGoodsBuyNum())) {
            helper.setText(R.id.tv_sku_num, "x" + item.getGoodsBuyNum());
        }
    }
}
