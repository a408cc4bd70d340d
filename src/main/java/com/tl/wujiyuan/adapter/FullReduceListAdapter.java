/*
 * Binds one row per shop running a spend-and-save activity. Each row has the shop name and
 * activity text, plus preview cards for at most the first two goods in the shop's goods list.
 * Click targets are registered only for views that have data: the shop header always, the first
 * card when the list has an item, and the second card only when there are at least two. Each card
 * has its own sold-out overlay and dimming background.
 */
package com.tl.wujiyuan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.FullActShopListBean;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;

import java.util.List;

public class FullReduceListAdapter extends BaseQuickAdapter<FullActShopListBean.DataBeanX.AdBean, BaseViewHolder> {
    public FullReduceListAdapter(List<FullActShopListBean.DataBeanX.AdBean> data) {
        super(R.layout.item_full_reduce_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FullActShopListBean.DataBeanX.AdBean item) {
        // The header click is registered before the empty-list return, so the shop header stays
        // clickable even when there are no goods.
        helper.addOnClickListener(R.id.rl_factory_active);
        helper.setText(R.id.tv_full_reduce_content, item.getActDesc());
        helper.setText(R.id.tv_factory_name, item.getShopName());
        ImageView ivGoods1Img = helper.getView(R.id.iv_goods_img);
        ImageView ivGoods2Img = helper.getView(R.id.iv_goods2_img);
        ImageView backGroundImg = helper.getView(R.id.iv_background);
        RelativeLayout ll_product_failure = helper.getView(R.id.rl_product_failure);
        // With an empty goods list the method returns after the shop texts. The goods views are
        // hidden, and no click is registered for ll_goods1.
        if (ListUtil.isEmpty(item.getGoodsList())) {
            helper.getView(R.id.ll_goods1).setVisibility(View.INVISIBLE);
            helper.getView(R.id.ll_goods2).setVisibility(View.INVISIBLE);
            ll_product_failure.setVisibility(View.GONE);
            backGroundImg.setAlpha(0f);
            return;
        }
        helper.getView(R.id.ll_goods1).setVisibility(View.VISIBLE);
        helper.addOnClickListener(R.id.ll_goods1);
        // Only indexes 0 and 1 are read, so goods after the second are never shown.
        FullActShopListBean.DataBeanX.AdBean.GoodsListBean bean = item.getGoodsList().get(0);
        Glide.with(mContext).load(bean.getGoodsImg()).into(ivGoods1Img);
        helper.setText(R.id.tv_goods_name, bean.getGoodsName());
        helper.setText(R.id.tv_goods_cur_price, GlobalUtils.getPrice(
                NumberUtils.stringToDoublePrice(bean.getGoodsCurPrice())));
        // The first card's overlay follows the first item: soldout == 1 shows the overlay and dims
        // the background to half, and any other value hides it.
        if (bean.getSoldout() == 1) {
            ll_product_failure.setVisibility(View.VISIBLE);
            backGroundImg.setAlpha(0.5f);
        } else {
            ll_product_failure.setVisibility(View.GONE);
            backGroundImg.setAlpha(0f);
        }

        // With exactly one item, the second card is made INVISIBLE rather than GONE, so it keeps
        // its layout space. Its overlay and background are not reset in that case.
        if (item.getGoodsList().size() >= 2) {
            helper.getView(R.id.ll_goods2).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.ll_goods2);
            FullActShopListBean.DataBeanX.AdBean.GoodsListBean bean1 = item.getGoodsList().get(1);
            Glide.with(mContext).load(bean1.getGoodsImg()).into(ivGoods2Img);
            helper.setText(R.id.tv_goods2_name, bean1.getGoodsName());
            helper.setText(R.id.tv_goods2_price, GlobalUtils.getPrice(
                    NumberUtils.stringToDoublePrice(bean1.getGoodsCurPrice())));
            // The second card has its own sold-out overlay.
            ll_product_failure = helper.getView(R.id.rl_product_failure2);
            backGroundImg = helper.getView(R.id.iv_background2);
            if (bean1.getSoldout() == 1) {
                ll_product_failure.setVisibility(View.VISIBLE);
                backGroundImg.setAlpha(0.5f);

            } else {
                ll_product_failure.setVisibility(View.GONE);
                backGroundImg.setAlpha(0f);
            }
        } else {
            helper.getView(R.id.ll_goods2).setVisibility(View.INVISIBLE);
        }

    }
}
