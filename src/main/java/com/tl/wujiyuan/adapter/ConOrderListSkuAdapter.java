/*
 * Binds one SKU line of an order: its spec, bought quantity and a price text built from the cost
 * price and, when present, the retail price. Each field is cleared when empty, so a recycled row
 * never shows the last SKU's values.
 */
package com.tl.wujiyuan.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.GoodsSku;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;

import java.util.List;

public class ConOrderListSkuAdapter extends BaseQuickAdapter<GoodsSku, BaseViewHolder> {

    public ConOrderListSkuAdapter(List<GoodsSku> data) {
        super(R.layout.item_order_list_sku, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSku item) {

        if (!TextUtils.isEmpty(item.getSkuDesc())) {
            // A spec of 红色 shows as 规格:红色; an empty spec clears the view.
            helper.setText(R.id.tv_sku_desc, String.format("规格:%s", item.getSkuDesc()));
        } else {
            helper.setText(R.id.tv_sku_desc, "");
        }

        if (!TextUtils.isEmpty(item.getGoodsBuyNum())) {
            // A bought count of 3 shows as x3.
            helper.setText(R.id.tv_sku_num, String.format("x%s", item.getGoodsBuyNum()));
        } else {
            helper.setText(R.id.tv_sku_num, "");
        }

        // The retail price is shown only beside a cost price; with the cost price empty the price
        // is cleared, whatever the retail price.
        if (!TextUtils.isEmpty(item.getGoodsCurPrice()) && !TextUtils.isEmpty(item.getGoodsCostPrice())) {
            // Both prices go through NumberUtils.stringToDoublePrice, cost price first, then
            // retail after a run of spaces.
            helper.setText(R.id.tv_sku_price, "商品底价：¥" + NumberUtils.stringToDoublePrice(item.getGoodsCostPrice()) + "     零售价：¥"
                    + NumberUtils.stringToDoublePrice(item.getGoodsCurPrice()));
        } else if (!TextUtils.isEmpty(item.getGoodsCostPrice())) {
            helper.setText(R.id.tv_sku_price, "商品底价：¥" + NumberUtils.stringToDoublePrice(item.getGoodsCostPrice()));
        } else {
            helper.setText(R.id.tv_sku_price, "");
        }
    }
}
