/*
 * Binds one goods row of an order: image, spec, quantity, a single price, and the goods name with
 * a tag image chosen by the item's wsType. For wsType 5, an extra gift-spec row can appear under
 * the last row, using the values stored by setSend and the list kept by the two-argument
 * constructor. Every row shares the setSend fields, so they must be set before rows are bound, and
 * a later call takes effect on the next redraw.
 */
package com.tl.wujiyuan.ui.order.tradition;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.OrderGoodsBean;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.OptionsUtils;
import com.tl.wujiyuan.utils.TextImageUtils;

import java.util.List;

public class TraditionListgoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

    private com.tl.wujiyuan.listener.OnItemClickListener mOnItemClickListener;
    private int outPosition;
    /**
     * Assigned only by the two-argument constructor. With the one-argument constructor it stays
     * null.
     */
    private List<OrderGoodsBean> data;
    /**
     * Gift-spec values from setSend, read only in the wsType 5 branch.
     */
    private String zsskuname,zsskuid,zsskunum;
    /**
     * Shared across convert calls. Each call overwrites it before setting the name view.
     */
    private SpannableString text;

    public TraditionListgoodsAdapter(List<OrderGoodsBean> data) {
        super(R.layout.item_tradition_goods, data);

    }


    public TraditionListgoodsAdapter(List<OrderGoodsBean> data,int outPosition) {
        super(R.layout.item_tradition_goods, data);
        this.data = data;
        this.outPosition = outPosition;

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsBean item) {

        Glide.with(mContext)
                .load(item.getGoodsImg())
                .apply(OptionsUtils.transform(mContext, 5))
                .into((ImageView) helper.getView(R.id.iv_goods_img));

        if (!TextUtils.isEmpty(item.getSkudesc()))//设置SKU列
            helper.setText(R.id.tv_sku_desc, String.format("规格:%s", item.getSkudesc()));
        if (!TextUtils.isEmpty(item.getGoodsbuynum())) {
            helper.setText(R.id.tv_sku_num, String.format("x%s", item.getGoodsbuynum()));
        }
        //无论如何，只显示一种
        if (!TextUtils.isEmpty(item.getGoodsprice())&&!item.getGoodsprice().equals("0")) {
            helper.setText(R.id.tv_sku_cur_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsprice())));
        } else if (!TextUtils.isEmpty(item.getGoodsCurPrice())&&!item.getGoodsCurPrice().equals("0")) {
            helper.setText(R.id.tv_sku_cur_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsCurPrice())));
        }

        RelativeLayout ll=helper.getView(R.id.rv_act);
        // The plain name with no tag, kept when wsType is empty, 2 or matches no case.
        text = new SpannableString(item.getGoodsName() == null ? "" : item.getGoodsName());

        if (TextUtils.isEmpty(String.valueOf(item.getWsType()))) {
            ll.setVisibility(View.GONE);

        } else {
            // Each case picks a tag drawable and usually hides the gift row. Cases 0, 3 and 4
            // share one drawable, and the boolean passed to TextImageUtils.getText is false for 0
            // and 3 and true for 4, 5, 6, 7 and 8.
            switch (item.getWsType()) {

                case 0:
                    ll.setVisibility(View.GONE);
                    text = TextImageUtils.getText(mContext, item.getGoodsName(), R.drawable.ic_pur_goods_goods_mj_tag,false);
                    break;
                case 4:
                    text = TextImageUtils.getText(mContext, item.getGoodsName(), R.drawable.ic_pur_goods_goods_mj_tag,true);
                    ll.setVisibility(View.GONE);
                    break;
                case 3:
                    ll.setVisibility(View.GONE);
                    text = TextImageUtils.getText(mContext, item.getGoodsName(), R.drawable.ic_pur_goods_goods_mj_tag,false);
                    break;
                case 5:
                    // The gift row shows only when setSend gave a non-empty id and this row is the
                    // last one in data. For example, with three goods only layout position 2 shows
                    // it.
                    if (!TextUtils.isEmpty(zsskuid)) {
                        if (!ListUtil.isEmpty(data)) {
                            if (helper.getLayoutPosition() == data.size() - 1) {
                                ll.setVisibility(View.VISIBLE);
                                helper.setText(R.id.tv_sku_desc1, String.format("规格：%s", zsskuname));
                                helper.setText(R.id.tv_sku_num1, String.format("数量：%s", zsskunum));
                            } else {
                                ll.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        ll.setVisibility(View.GONE);
                    }
                    text = TextImageUtils.getText(mContext, item.getGoodsName(), R.drawable.ic_pur_goods_ms_tag,true);
                    break;

                case 6:
                    text = TextImageUtils.getText(mContext, item.getGoodsName(),R.drawable.ic_pur_goods_qg_tag,true);
                    ll.setVisibility(View.GONE);
                    break;
                case 2:
                    ll.setVisibility(View.GONE);

                    break;
                case 7:
                    text = TextImageUtils.getText(mContext, item.getGoodsName(),R.drawable.ic_pur_goods_tg_tag,true);
                    ll.setVisibility(View.GONE);
                    break;
                case 8:
                    // wsType 8 replaces the price set above with the cost price.
                    helper.setText(R.id.tv_sku_cur_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodscostprice())));
                    text = TextImageUtils.getText(mContext, item.getGoodsName(),R.drawable.ic_pur_goods_2g_tag,true);
                    ll.setVisibility(View.GONE);
                    break;
                default:
                    ll.setVisibility(View.GONE);
                    break;
            }
        }
        helper.setText(R.id.tv_goods_name, text);
    }


    /**
     * 设置item条目点击事件
     *
     * @param onItemClickListener
     */
    public void setOnMyItemClickListener(com.tl.wujiyuan.listener.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;


    }

    public void setSend(String zsskuid, String zsskuname, String zsskunum) {
        this.zsskuid = zsskuid;
        this.zsskuname = zsskuname;
        this.zsskunum = zsskunum;
    }
}
