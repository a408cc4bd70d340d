package com.tl.wujiyuan.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.GoodsDetailBean;
import com.tl.wujiyuan.utils.OptionsUtils;
import com.tl.wujiyuan.utils.TimeUtils;

import java.util.List;

/**
 * The open two-person groups shown on the goods detail: initiator, the one person missing and
 * end time. The button reads "邀请好友" while the user leads a group (tour state "1"),
 * otherwise "去参团"; the detail screen handles the row click.
 */
public class TwoGroupListAdapter extends BaseQuickAdapter<GoodsDetailBean.DataBean.TourList, BaseViewHolder> {

    private final String mTourState;

    public TwoGroupListAdapter(List<GoodsDetailBean.DataBean.TourList> data, String tourState) {
        super(R.layout.item_two_group_tour, data);
        mTourState = tourState;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean.DataBean.TourList item) {
        Glide.with(mContext).load(item.getInitiIcon()).apply(OptionsUtils.circleCrop()).into((ImageView) helper.getView(R.id.iv_tour_head));
        helper.setText(R.id.tv_tour_name, item.getInitiName());
        helper.setText(R.id.tv_tour_num, "还差1人成团");
        helper.setText(R.id.tv_tour_time, TimeUtils.getTime(item.getTourEndDate()) + " 结束");
        helper.setText(R.id.tvdo, "1".equals(mTourState) ? "邀请好友" : "去参团");
    }
}
