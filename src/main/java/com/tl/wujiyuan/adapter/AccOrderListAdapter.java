/*
 * Binds each account order to a row of item_agt_acc_order_list, showing its order number and a
 * total price built from the order sum in cents. It also prepares a nested goods list inside the
 * row, and a click listener can be stored through the custom setter.
 */
package com.tl.wujiyuan.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.AgtAccOrderListBean;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;

import java.util.List;

public class AccOrderListAdapter extends BaseQuickAdapter<AgtAccOrderListBean.Order, BaseViewHolder> {
    public AccOrderListAdapter(List<AgtAccOrderListBean.Order> list) {
        super(R.layout.item_agt_acc_order_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgtAccOrderListBean.Order item) {
        if(!TextUtils.isEmpty(item.getOrderNo())){
            helper.setText(R.id.tv_order_no,"订单编号: "+item.getOrderNo());
        }
        // The order sum goes through stringToDoublePrice first, so "1250" reaches
        // GlobalUtils.getPrice as "12.50".
        helper.setText(R.id.tv_total_price,GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getOrderSum())));

        RecyclerView orderGoodsRecycler = helper.getView(R.id.order_goods_recycler);
        // A new LinearLayoutManager is set on every bind. With nested scrolling off, the inner
        // list moves with the outer list instead of scrolling on its own.
        orderGoodsRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        orderGoodsRecycler.setNestedScrollingEnabled(false);
    }

    private com.tl.wujiyuan.listener.OnItemClickListener onItemClickListener;

    /**
     * Replaces any listener that was stored earlier.
     */
    public void setCusOnItemClickListener(com.tl.wujiyuan.listener.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
