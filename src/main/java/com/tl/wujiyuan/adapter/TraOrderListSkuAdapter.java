/*
 * Binds the SKU rows inside an order-list entry: the spec text prefixed with "规格:", the quantity
 * prefixed with "x", and the current price. The state passed at construction applies to every row,
 * and only a non-zero state shows prices.
 */
package com.tl.wujiyuan.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.GoodsSku;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;

import java.util.List;

public class TraOrderListSkuAdapter extends BaseQuickAdapter<GoodsSku, BaseViewHolder> {

    private int state;

    public TraOrderListSkuAdapter(List<GoodsSku> data, int state) {
        super(R.layout.item_tra_order_list_sku, data);
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSku item) {
        if (!TextUtils.isEmpty(item.getSkuDesc())) {
            helper.setText(R.id.tv_sku_desc, String.format("规格:%s", item.getSkuDesc()));
        } else {
            // Cleared explicitly so that a recycled holder does not keep another SKU's spec. The
            // quantity line below follows the same pattern.
            helper.setText(R.id.tv_sku_desc, "");
        }
        if (!TextUtils.isEmpty(item.getGoodsBuyNum())) {
            helper.setText(R.id.tv_sku_num, String.format("x%s", item.getGoodsBuyNum()));
        } else {
            helper.setText(R.id.tv_sku_num, "");
        }
        // With state 0 the price view is not touched at all, so it keeps its layout text.
        if (state != 0) {
            if (!TextUtils.isEmpty(item.getGoodsCurPrice())) {
                helper.setText(R.id.tv_sku_cur_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsCurPrice())));
            }
        }
    }
}
