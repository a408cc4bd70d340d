/*
 * Lists the SKUs of one purchase good: the spec value, an "x N" quantity and, only when the wsType
 * given to the constructor is 1, the formatted current price. The price column follows that
 * adapter-wide type, not any per-item field.
 */
package com.tl.wujiyuan.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.TogetherSalePayBean;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;

import java.util.List;

public class PurchaseSkuAdapter extends BaseQuickAdapter<TogetherSalePayBean.DataBean.GoodsListBean.GoodsSkuBean, BaseViewHolder> {

    /**
     * One value for the whole list; it decides whether any row shows a price.
     */
    private int wsType;

    public PurchaseSkuAdapter(List<TogetherSalePayBean.DataBean.GoodsListBean.GoodsSkuBean> data,int wsType) {
        super(R.layout.item_purchase_sku, data);
        this.wsType=wsType;
    }

    @Override
    protected void convert(BaseViewHolder helper, TogetherSalePayBean.DataBean.GoodsListBean.GoodsSkuBean item) {
        // Empty spec values or quantities leave the text views unchanged.
        if (!TextUtils.isEmpty(item.getSkuValue1())){
            helper.setText(R.id.tv_sku_desc,item.getSkuValue1());
        }
        if (!TextUtils.isEmpty(item.getGoodsBuyNum())){
            helper.setText(R.id.tv_sku_num,String.format("x %s",item.getGoodsBuyNum()));
        }
        TextView tv_sku_cur_price = (TextView) helper.getView(R.id.tv_sku_cur_price);
        // Only type 1 shows the price; 0 and any other value hide it, so the view never keeps a
        // stale visible state.
        switch (wsType){
            case 0:
                tv_sku_cur_price.setVisibility(View.GONE);
                break;
            case 1:
                tv_sku_cur_price.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_sku_cur_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsCurPrice())));
                break;
            default:
                tv_sku_cur_price.setVisibility(View.GONE);
                break;
        }

    }
}
