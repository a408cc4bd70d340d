/*
 * Binds the SKU lines of an order: spec text, bought quantity and, unless the state passed in is
 * 0, the current price. Before binding, resetText restores each view's layout text, so an empty
 * field on this item does not keep text from the item previously bound to the reused view.
 */
package com.tl.wujiyuan.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.GoodsSku;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;

import java.util.List;

public class OrderListSkuAdapter extends BaseQuickAdapter<GoodsSku, BaseViewHolder> {

    /**
     * Only zero versus non-zero matters: 0 leaves the price view untouched.
     */
    private int state;

    public OrderListSkuAdapter(List<GoodsSku> data,int state) {
        super(R.layout.item_order_list_sku, data);
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSku item) {
        resetText(helper, R.id.tv_sku_desc);
        resetText(helper, R.id.tv_sku_num);
        if (!TextUtils.isEmpty(item.getSkuDesc())) {
            helper.setText(R.id.tv_sku_desc, String.format("规格:%s", item.getSkuDesc()));
        }
        if (!TextUtils.isEmpty(item.getGoodsBuyNum())) {
            helper.setText(R.id.tv_sku_num, String.format("x%s", item.getGoodsBuyNum()));
        }
        if (state != 0) {


            resetText(helper, R.id.tv_sku_price);
            if (!TextUtils.isEmpty(item.getGoodsCurPrice())) {
                helper.setText(R.id.tv_sku_price, GlobalUtils.getPrice( NumberUtils.stringToDoublePrice(item.getGoodsCurPrice())));
            }
        }
    }

    /**
     * On the first bind the view's initial text is saved in its tag, and later binds put that text
     * back. A reused view that showed another item's spec returns to the layout default when this
     * item has none.
     */
    private void resetText(BaseViewHolder helper, int viewId) {
        TextView tv = helper.getView(viewId);
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        } else {
            tv.setText((CharSequence) tv.getTag());
        }
    }
}
