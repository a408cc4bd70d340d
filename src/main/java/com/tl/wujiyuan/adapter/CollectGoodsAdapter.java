/*
 * Lists the user's collected goods, showing name, lowest price and picture, and registering the
 * goods row as a child click target for the host's child-click listener. Rows come from the same
 * collect-list bean as the collected shops but read the goods fields.
 */
package com.tl.wujiyuan.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.MyCollectListBean;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.OptionsUtils;

import java.util.List;

public class CollectGoodsAdapter extends BaseItemDraggableAdapter<MyCollectListBean.DataBeanX.GoodsListBean, BaseViewHolder> {

    public CollectGoodsAdapter(List<MyCollectListBean.DataBeanX.GoodsListBean> data) {
        // Each row inflates item_rv_collect_goods over the given list.
        super(R.layout.item_rv_collect_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectListBean.DataBeanX.GoodsListBean item) {
        // The price shown is the entry's minprice run through NumberUtils.stringToDoublePrice, and
        // ll_goods_item is registered so taps reach the child-click listener.
        helper.setText(R.id.tv_goods_name, item.getGoodsName())
                .setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(item.getMinprice()))
                .addOnClickListener(R.id.ll_goods_item);
        Glide.with(mContext).load(item.getGoodsImg()).apply(OptionsUtils.transform(mContext, 5))
                .into((ImageView) helper.getView(R.id.iv_goods_img));
    }
}
