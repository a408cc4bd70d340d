/*
 * Binds each ordered goods line of an order's detail list to the item_order_detail_goods row. Each
 * row shows an image, the name, the spec, the quantity and the price, and then a name tagged
 * according to wsType. The caller passes the gift SKU's id, name and count through setSend before
 * binding, and only rows whose wsType is 5 read them. When a non-empty id was given, the last row
 * of the list opens the extra gift block with that spec and count, and the other rows keep it
 * hidden.
 */
package com.tl.wujiyuan.adapter;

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

public class OrderDetailsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

    private com.tl.wujiyuan.listener.OnItemClickListener onMyItemClickListener;
    /**
     * The same list handed to the base adapter; convert compares row positions against its size to
     * find the last row.
     */
    private List<OrderGoodsBean> data;
    /**
     * Holds the tagged name between the switch and the final setText; it is shared by all rows,
     * and each case of the switch assigns it before it is used.
     */
    private SpannableString text;
    /**
     * Gift SKU values stored by setSend; a null or empty id keeps the gift block hidden on every
     * wsType 5 row.
     */
    private String zsskuid;
    private String zsskuname;
    private String zsskunum;
    private int itemCount;

    public OrderDetailsAdapter(List<OrderGoodsBean> data) {
        super(R.layout.item_order_detail_goods, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderGoodsBean item) {

        Glide.with(mContext).load(item.getGoodsImg()).apply(OptionsUtils.transform(mContext, 5)).into(((ImageView) helper.getView(R.id.iv_goods_img)));

        // The plain name set here is overwritten by the setText at the end of convert, which uses
        // the tagged text built below.
        if (!TextUtils.isEmpty(item.getGoodsName())) {
            helper.setText(R.id.tv_goods_name, item.getGoodsName());
        }
        if (!TextUtils.isEmpty(item.getSkudesc())) {
            helper.setText(R.id.tv_sku_desc, String.format("规格:%s", item.getSkudesc()));
        }
        if (!TextUtils.isEmpty(item.getGoodsbuynum())) {
            helper.setText(R.id.tv_sku_num, String.format("x%s", item.getGoodsbuynum()));
        }
        if (!TextUtils.isEmpty(item.getGoodsprice())) {
            // The price string is parsed to a double and then formatted by GlobalUtils.getPrice;
            // an empty price leaves whatever the view already showed.
            helper.setText(R.id.tv_sku_cur_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsprice())));
        }

        RelativeLayout rv_act = helper.getView(R.id.rv_act);

        if (!TextUtils.isEmpty(String.valueOf(item.getWsType()))) {
            // wsType chooses the tag drawable and whether TextImageUtils gets true or false as its
            // last argument: 0 and 3 share a tag with false, and 4 uses the same tag with true.
            // Unlisted values such as 1, 2 or 9 fall to the default and get the plain name with no
            // tag.
            switch (item.getWsType()) {
                case 0:
                    text = TextImageUtils.getText(mContext, item.getGoodsName(), R.drawable.ic_pur_goods_goods_mj_tag, false);
                    rv_act.setVisibility(View.GONE);
                    break;

                case 3:
                    text = TextImageUtils.getText(mContext, item.getGoodsName(), R.drawable.ic_pur_goods_goods_mj_tag, false);
                    rv_act.setVisibility(View.GONE);
                    break;

                case 4:
                    text = TextImageUtils.getText(mContext, item.getGoodsName(), R.drawable.ic_pur_goods_goods_mj_tag, true);
                    rv_act.setVisibility(View.GONE);
                    break;

                case 5:
                    //秒杀赠送商品
                    if (!TextUtils.isEmpty(zsskuid)) {
                        if (!ListUtil.isEmpty(data)) {
                            // Example: with three rows, only layout position 2 shows the gift
                            // block, while positions 0 and 1 hide it.
                            if (helper.getLayoutPosition() == data.size() - 1) {
                                rv_act.setVisibility(View.VISIBLE);
                                helper.setText(R.id.tv_sku_desc1, String.format("规格：%s", zsskuname));
                                helper.setText(R.id.tv_sku_num1, String.format("数量：%s", zsskunum));
                            } else {
                                rv_act.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        rv_act.setVisibility(View.GONE);
                    }
                    text = TextImageUtils.getText(mContext, item.getGoodsName(), R.drawable.ic_pur_goods_ms_tag, true);
                    break;

                case 6:
                    text = TextImageUtils.getText(mContext, item.getGoodsName(), R.drawable.ic_pur_goods_qg_tag, true);
                    rv_act.setVisibility(View.GONE);
                    break;

                case 7:
                    text = TextImageUtils.getText(mContext, item.getGoodsName(), R.drawable.ic_pur_goods_tg_tag, true);
                    rv_act.setVisibility(View.GONE);
                    break;

                case 8:
                    text = TextImageUtils.getText(mContext, item.getGoodsName(), R.drawable.ic_pur_goods_2g_tag, true);
                    rv_act.setVisibility(View.GONE);
                    break;

                default:
                    // A null name stays null here rather than becoming an empty span.
                    text = item.getGoodsName() == null ? null : new SpannableString(item.getGoodsName());
                    rv_act.setVisibility(View.GONE);
                    break;
            }
        } else {
            rv_act.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_goods_name, text);

    }


    @Override
    public int getItemCount() {
        // Caches the base adapter's count in the field and returns it unchanged.
        itemCount = super.getItemCount();
        return itemCount;
    }

    public void setOnMyItemClickListener(com.tl.wujiyuan.listener.OnItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    /**
     * Stores the gift values read by wsType 5 rows; rows that are already bound only show them
     * after they are bound again.
     */
    public void setSend(String zsskuid, String zsskuname, String zsskunum) {
        this.zsskuid = zsskuid;
        this.zsskuname = zsskuname;
        this.zsskunum = zsskunum;
    }
}
