/*
 * Shows each goods category (PfgType) as an item_classify_credit card with the category name and
 * previews of up to its first two goods. For each previewed good, Glide loads the image, the name
 * is set, a "商品底价：¥" price line is set, and a shared sold-out overlay is toggled. Taps on
 * ll_goods1 and ll_goods2 are registered as child clicks. A child-click listener set on this
 * BaseQuickAdapter receives them with the row position.
 */
package com.tl.wujiyuan.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.AgtSaleInfoBean;
import com.tl.wujiyuan.utils.ListUtil;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;

import java.util.List;

public class CreditListAdapter extends BaseQuickAdapter<AgtSaleInfoBean.DataBeanX.PfgType, BaseViewHolder> {
    public CreditListAdapter(@Nullable List<AgtSaleInfoBean.DataBeanX.PfgType> data) {
        super(R.layout.item_classify_credit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgtSaleInfoBean.DataBeanX.PfgType item) {
        helper.setText(R.id.tv_classify_name, item.getPfgTypeName1());
        ImageView goods1Img = helper.getView(R.id.iv_goods_img);
        ImageView goods2Img = helper.getView(R.id.iv_goods2_img);
        ImageView ivBackground = helper.getView(R.id.iv_background);
        RelativeLayout relFailure = helper.getView(R.id.rl_product_failure);
        // When ListUtil reports the goods list empty, only the category name is bound and both
        // preview slots are left as they are.
        if (!ListUtil.isEmpty(item.getGoodsList())) {
            helper.addOnClickListener(R.id.ll_goods1);
            AgtSaleInfoBean.DataBeanX.PfgType.Goods goods1 = item.getGoodsList().get(0);
            Glide.with(mContext).load(goods1.getGoodsImg()).into(goods1Img);
            helper.setText(R.id.tv_goods_name, goods1.getGoodsName());
            helper.setText(R.id.tv_goods_cur_price, "商品底价：¥" + NumberUtils.stringToDoublePrice(goods1.getGoodsCurPrice()));
            //1为售罄
            if(goods1.getSoldout() == 1) {
                // A soldout value of 1 shows the failure overlay and dims the background to half
                // opacity. Any other value hides the overlay and makes the background fully
                // transparent.
                relFailure.setVisibility(View.VISIBLE);
                ivBackground.setAlpha(0.5f);
            } else {
                relFailure.setVisibility(View.GONE);
                ivBackground.setAlpha(0.0f);
            }


            if (item.getGoodsList().size() >= 2) {
                helper.getView(R.id.ll_goods2).setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.ll_goods2);
                AgtSaleInfoBean.DataBeanX.PfgType.Goods goods2 = item.getGoodsList().get(1);
                Glide.with(mContext).load(goods2.getGoodsImg()).into(goods2Img);
                helper.setText(R.id.tv_goods2_name, goods2.getGoodsName());
                helper.setText(R.id.tv_goods2_price, "商品底价：¥" + NumberUtils.stringToDoublePrice(goods2.getGoodsCurPrice()));
                // Both goods drive the same rl_product_failure and iv_background views. When a
                // second good exists, its sold-out state is applied last and decides what the
                // overlay finally shows.
                if(goods2.getSoldout() == 1) {
                    relFailure.setVisibility(View.VISIBLE);
                    ivBackground.setAlpha(0.5f);
                }else {
                    relFailure.setVisibility(View.GONE);
                    ivBackground.setAlpha(0.0f);
                }
            } else {
                // INVISIBLE keeps the second slot's space, so a lone first good stays where it
                // sits in two-good rows.
                helper.getView(R.id.ll_goods2).setVisibility(View.INVISIBLE);
            }
        }
    }
}
