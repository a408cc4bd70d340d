/*
 * Binds goods rows of an order confirmation. Each row gets an image with a transform of 4 from
 * OptionsUtils, the name, the first SKU value, a price line, the buy quantity and a
 * wsType-dependent price or promotion tag. Each item must carry a non-null goods SKU, because its
 * fields are read without a check. Text fields are written only when the data is non-empty. An
 * empty value therefore leaves whatever text the view already holds.
 */
package com.tl.wujiyuan.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.GeneralBalanceBean;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.OptionsUtils;

import java.util.List;

/**
 * 确认订单商品
 */
public class StartGroupAdapter extends BaseQuickAdapter<GeneralBalanceBean.DataBean.GoodsListBean, BaseViewHolder> {
    public StartGroupAdapter(List<GeneralBalanceBean.DataBean.GoodsListBean> data) {
        super(R.layout.item_confirm_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GeneralBalanceBean.DataBean.GoodsListBean item) {
        Glide.with(mContext).load(item.getGoodsImg()).apply(OptionsUtils.transform(mContext, 4)).into((ImageView) helper.getView(R.id.iv_goods_img));
        if (!TextUtils.isEmpty(item.getGoodsName())) {
            helper.setText(R.id.tv_goods_name, item.getGoodsName());
        }

        TextView tv_goods_price = helper.getView(R.id.tv_goods_price);
        ImageView iv_goods_tag = helper.getView(R.id.iv_goods_tag);
        TextView tv_sku_price = helper.getView(R.id.tv_sku_price);

        if (!TextUtils.isEmpty(item.getGoodsSku().getSkuValue1())) {
            helper.setText(R.id.tv_sku_name, item.getGoodsSku().getSkuValue1());
        }

        // With a cost price, the line shows the retail price and the cost price, formatted through
        // the two string resources and separated by a tab, and the view is made visible.
        if (!TextUtils.isEmpty(item.getGoodsCostPrice())) {//有成本价
            String costPrice = String.format(GlobalUtils.getString(R.string.cost_price_s),
                    NumberUtils.stringToDoublePrice(item.getGoodsCostPrice()));
            String retailPrice = String.format(GlobalUtils.getString(R.string.retail_price_s),
                    NumberUtils.stringToDoublePrice(item.getGoodsCurPrice()));
            tv_sku_price.setText(retailPrice + "\t" + costPrice);
            tv_sku_price.setVisibility(View.VISIBLE);
        } else {//没有成本价
            // Without a cost price, the line falls back to the current price alone, or is hidden
            // when that is empty too.
            if (!TextUtils.isEmpty(item.getGoodsCurPrice())) {
                tv_sku_price.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsCurPrice())));
                tv_sku_price.setVisibility(View.VISIBLE);
            } else {
                tv_sku_price.setVisibility(View.GONE);
            }
        }

        // The quantity is shown as "x" plus the raw buy-number string, for example "x3".
        if (!TextUtils.isEmpty(item.getGoodsSku().getGoodsBuyNum())) {
            helper.setText(R.id.tv_sku_num, "x" + item.getGoodsSku().getGoodsBuyNum());
        }

        // wsType chooses between a price and a tag. Type 0 shows the current price and hides the
        // tag. Type 3 shows the commission text. Types 4 to 8 set a tag drawable, show it and hide
        // the price text. Types 1, 2 and any unlisted value change neither view, so those views
        // keep their layout or previously bound state.
        switch (item.getWsType()) {
            case 0:
                tv_goods_price.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsCurPrice())));
                tv_goods_price.setVisibility(View.VISIBLE);

                iv_goods_tag.setVisibility(View.GONE);
                break;
            case 1:
                break;
            case 2:
                break;
            case 3://代销商品显示代销提成
                // The agtratio value is appended as returned, without price formatting.
                tv_goods_price.setText("代销提成: " + item.getAgtratio());
                tv_goods_price.setVisibility(View.VISIBLE);

                iv_goods_tag.setVisibility(View.GONE);
                break;
            case 4://满赠商品显示一个满赠标识
                iv_goods_tag.setImageResource(R.drawable.ic_pur_goods_mj_tag);

                tv_goods_price.setVisibility(View.GONE);

                iv_goods_tag.setVisibility(View.VISIBLE);
                break;
            case 5://秒杀显示秒杀标识
                iv_goods_tag.setImageResource(R.drawable.ic_pur_goods_ms_tag);

                tv_goods_price.setVisibility(View.GONE);

                iv_goods_tag.setVisibility(View.VISIBLE);
                break;
            case 6:
                iv_goods_tag.setImageResource(R.drawable.ic_pur_goods_qg_tag);

                tv_goods_price.setVisibility(View.GONE);

                iv_goods_tag.setVisibility(View.VISIBLE);
                break;
            case 7:
                // Type 7 uses the same tag drawable as type 8.
                iv_goods_tag.setImageResource(R.drawable.ic_pur_goods_two_tag);

                tv_goods_price.setVisibility(View.GONE);

                iv_goods_tag.setVisibility(View.VISIBLE);
                break;
            case 8://第二件半价显示第二件半价
                iv_goods_tag.setImageResource(R.drawable.ic_pur_goods_two_tag);

                tv_goods_price.setVisibility(View.GONE);

                iv_goods_tag.setVisibility(View.VISIBLE);
                break;
        }
    }
}
