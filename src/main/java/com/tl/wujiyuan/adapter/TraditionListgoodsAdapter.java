/*
 * Binds traditional-order goods rows with only two values: the goods name, and the image loaded by
 * Glide with OptionsUtils.transform(mContext, 5).
 */
package com.tl.wujiyuan.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.OrderGoodsBean;
import com.tl.wujiyuan.utils.OptionsUtils;

import java.util.List;

/**
 * 传统订单商品
 */
public class TraditionListgoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {
    public TraditionListgoodsAdapter(List<OrderGoodsBean> data) {
        super(R.layout.item_tradition_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        Glide.with(mContext).load(item.getGoodsImg()).apply(OptionsUtils.transform(mContext, 5)).into((ImageView) helper.getView(R.id.iv_goods_img));
    }
}
