/*
 * Renders each logistics trace of an express query as an item_express_info row. The row shows a
 * date part, a time part, the station, a state label and a fixed icon. Every bind resets the three
 * text colours to black and reloads the same drawable into the state icon.
 */
package com.tl.wujiyuan.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.ExpressInfoBean;

import java.util.List;

public class ExpressInfoAdapter extends BaseQuickAdapter<ExpressInfoBean.DataBean.TracesBean, BaseViewHolder> {
    public ExpressInfoAdapter(List<ExpressInfoBean.DataBean.TracesBean> data) {
        super(R.layout.item_express_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressInfoBean.DataBean.TracesBean item) {
        // The fixed indexes need an acceptTime of at least 16 characters, or substring throws. For
        // a yyyy-MM-dd HH:mm:ss layout they yield month-day plus a trailing space, then
        // hour:minute.
        helper
                .setText(R.id.tv_time, item.getAcceptTime().substring(5,11))
                .setText(R.id.tv_time_1, item.getAcceptTime().substring(11,16))
                .setText(R.id.tv_addess, item.getAcceptStation());
        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvAddess = helper.getView(R.id.tv_addess);
        tvState.setTextColor(mContext.getResources().getColor(R.color.black));
        tvTime.setTextColor(mContext.getResources().getColor(R.color.black));
        tvAddess.setTextColor(mContext.getResources().getColor(R.color.black));
        Drawable drawable =mContext.getResources().getDrawable(R.drawable.ic_express_11);
        Glide.with(mContext).load(drawable).into((ImageView) helper.getView(R.id.iv_state));
        // States 0 to 3 map to shipped, in delivery, awaiting receipt and received. Any other
        // value leaves tv_state untouched.
        switch (item.getState()) {
            case 0:
                helper.setText(R.id.tv_state,  "已发货");
                break;
            case 1:
                helper.setText(R.id.tv_state,  "配送中");
                break;
            case 2:
                helper.setText(R.id.tv_state,  "待接收");
                break;
            case 3:
                helper.setText(R.id.tv_state,  "已收货");
                break;
        }
    }
}
