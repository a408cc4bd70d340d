/*
 * Binds each OrderGoodsBean to an item_tradition_goods row, showing its goods name and loading its
 * image with Glide using the transform from OptionsUtils.
 */
package com.tl.wujiyuan.ui.order;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.OrderGoodsBean;
import com.tl.wujiyuan.utils.OptionsUtils;

import java.util.List;

public
class OrderSearchListgoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {


    public OrderSearchListgoodsAdapter(List<OrderGoodsBean> data) {
        super(R.layout.item_tradition_goods, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        // Loads with the adapter's context and draws into the row's goods image view.
        Glide.with(mContext).load(item.getGoodsImg())
                .apply(OptionsUtils.transform(mContext, 5))
                .into((ImageView) helper.getView(R.id.iv_goods_img));
    }
}
