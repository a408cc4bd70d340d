/*
 * Lists the user's collected shops, showing each shop's name, address and logo, and registering
 * the shop row as a child click target so the host's child-click listener gets the tap. The base
 * adapter supports drag and swipe on rows.
 */
package com.tl.wujiyuan.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.MyCollectListBean;
import com.tl.wujiyuan.utils.OptionsUtils;

import java.util.List;

public class CollectFactoryAdapter extends BaseItemDraggableAdapter<MyCollectListBean.DataBeanX.GoodsListBean, BaseViewHolder> {

    public CollectFactoryAdapter(List<MyCollectListBean.DataBeanX.GoodsListBean> data) {
        // Each row inflates item_rv_collect_factory over the given list.
        super(R.layout.item_rv_collect_factory, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectListBean.DataBeanX.GoodsListBean item) {
        // addOnClickListener only marks ll_shop_item; what a tap does is decided by the
        // child-click listener set on this adapter elsewhere.
        helper.setText(R.id.tv_name, item.getShopName())
                .setText(R.id.tv_addess, item.getShopAddr())
                .addOnClickListener(R.id.ll_shop_item);
        // The logo is loaded through OptionsUtils.transform with the value 5, like the collected
        // goods rows.
        Glide.with(mContext)
                .load(item.getShopLogo())
                .apply(OptionsUtils.transform(mContext, 5))
                .into((ImageView) helper.getView(R.id.iv_img));
    }
}
