package com.tl.wujiyuan.adapter;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.TwoGroupListBean;
import com.tl.wujiyuan.utils.OptionsUtils;
import com.tl.wujiyuan.utils.TimeUtils;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The open two-person groups of a goods: initiator, the one person missing, the time left
 * (counted down every second) and the join button (child click on tvdo). The owner calls
 * stopTime and removeHandler when it goes away.
 */
public class TwoGroupAdapter extends BaseQuickAdapter<TwoGroupListBean.DataBeanX.TourListBean, BaseViewHolder> {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The shown time views and the end time each one counts down to.
     */
    private final Map<TextView, String> mTimeViews = new WeakHashMap<>();
    private boolean mTiming;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            for (Map.Entry<TextView, String> entry : mTimeViews.entrySet()) {
                setLeftTime(entry.getKey(), entry.getValue());
            }
            if (mTiming) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public TwoGroupAdapter(List<TwoGroupListBean.DataBeanX.TourListBean> data) {
        super(R.layout.item_two_group_tour, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TwoGroupListBean.DataBeanX.TourListBean item) {
        Glide.with(mContext).load(item.getInitiIcon()).apply(OptionsUtils.circleCrop()).into((ImageView) helper.getView(R.id.iv_tour_head));
        helper.setText(R.id.tv_tour_name, item.getInitiName());
        helper.setText(R.id.tv_tour_num, "还差1人成团");
        TextView tvTime = helper.getView(R.id.tv_tour_time);
        mTimeViews.put(tvTime, item.getTourEndDate());
        setLeftTime(tvTime, item.getTourEndDate());
        helper.addOnClickListener(R.id.tvdo);
        if (!mTiming) {
            mTiming = true;
            mHandler.postDelayed(mTick, 1000);
        }
    }

    /**
     * "剩余 hh:mm:ss" until endDate, or "已结束" once it has passed.
     */
    private static void setLeftTime(TextView textView, String endDate) {
        long left = TimeUtils.getTimeSpanByNow(endDate, 1000);
        if (left <= 0) {
            textView.setText("已结束");
        } else {
            textView.setText(String.format("剩余 %02d:%02d:%02d", left / 3600, left % 3600 / 60, left % 60));
        }
    }

    /**
     * Stops the countdown.
     */
    public void stopTime() {
        mTiming = false;
        mHandler.removeCallbacks(mTick);
    }

    /**
     * Drops everything still queued on the handler and the views it updated.
     */
    public void removeHandler() {
        mHandler.removeCallbacksAndMessages(null);
        mTimeViews.clear();
    }
}
