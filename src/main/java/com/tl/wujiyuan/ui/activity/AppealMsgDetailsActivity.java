/*
 * Displays one submitted appeal. Its id and state arrive in the Intent extras, the detail is
 * fetched from the server, and setAppealMsgDetail fills the texts, the goods image and a
 * three-column grid of attached image URLs. The state passed in decides up front whether the reply
 * section is visible. The state in the response picks the status text and whether the reply text
 * is filled. The grid's adapter wraps mList, which each response refills.
 */
package com.tl.wujiyuan.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.AppealMsgAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.bean.AppealDetailBean;
import com.tl.wujiyuan.common.interval.GridItemDecoration;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.utils.BarUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.SizeUtils;
import com.tl.wujiyuan.utils.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用户申诉详情
 */
public class AppealMsgDetailsActivity extends BaseActivity {

    TextView tvType;
    TextView tvTitle;
    TextView tvState;
    TextView tvTime;
    TextView tvContent;
    RecyclerView recyclerView;
    TextView tvTreatmentSuggestion;
    LinearLayout llTreatmentSuggestion;
    View viewImage;
    TextView tvShopName;
    ImageView ivShopImg;
    TextView tvGoodsName;
    TextView tvPrice;
    /**
     * 0 hides the reply section and 1 shows it. Any other value leaves its layout visibility.
     */
    private int appealState;
    private String appealId;
    private AppealMsgAdapter mAdapter;
    /**
     * The attachment URLs obtained by splitting the response's comma-separated imgs string.
     */
    private List<String> strings;
    private List<String> mList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_representations_details;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "申诉详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //更改状态栏的背景和字的颜色
        updateStatus(GlobalUtils.getColor(R.color.white));
        // The status bar gets a white background and is switched to light mode.
        BarUtils.setStatusBarLightMode(this, true);

        //得到传递过来的"appealId","appealState"
        if (getIntent().getExtras() != null) {
            appealId = getIntent().getExtras().getString("appealId");
            // Bundle.getInt returns 0 for a missing key, so the reply section is hidden then.
            appealState = getIntent().getExtras().getInt("appealState");
        }

        initView();
        loadData();
    }

    private void initView() {
        if (appealState == 0) {
            llTreatmentSuggestion.setVisibility(View.GONE);
        } else if (appealState == 1) {
            llTreatmentSuggestion.setVisibility(View.VISIBLE);
        }
        // Nested scrolling is off for the grid. The adapter keeps mList itself, so refilling that
        // list and notifying updates the grid.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridItemDecoration(3, SizeUtils.dp2px(8), true));
        mAdapter = new AppealMsgAdapter(mList);
        recyclerView.setAdapter(mAdapter);
    }

    private void loadData() {
        // The loading view started here is stopped by both onFailed and onFinish.
        startLoading();
        getAppealMsgDetail();
    }

    /**
     * 申诉详情
     */
    private void getAppealMsgDetail() {
        mApiHelper.getAppealMsgDetail(GlobalFun.getUserId(), appealId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AppealDetailBean>() {

                    @Override
                    public void onSuccess(AppealDetailBean appealDetailBean) {
                        setAppealMsgDetail(appealDetailBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        stopLoading();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });
    }

    private void setAppealMsgDetail(AppealDetailBean appealDetailBean) {
        // A response without a detail fills nothing, and the views keep their layout defaults.
        if (appealDetailBean.getAppealDetail() == null) {
            return;
        }
        AppealDetailBean.DataBean appealDetail = appealDetailBean.getAppealDetail();
        // The appeal_type string resource is used as a format with the subtype inserted.
        tvType.setText(String.format(GlobalUtils.getString(R.string.appeal_type), appealDetail.getSubtype()));
        tvTitle.setText(appealDetail.getAppealTitle());
        // State 0 shows "待处理", and any other value shows "已处理".
        tvState.setText(appealDetail.getState() == 0 ? "待处理" : "已处理");
        tvTime.setText(TimeUtils.getTime(appealDetail.getAppealTime()));
        tvContent.setText(appealDetail.getAppealContent());
        tvShopName.setText(appealDetail.getShopName());
        Glide.with(this).load(appealDetail.getImg()).into(ivShopImg);
        tvGoodsName.setText(appealDetail.getName());
        tvPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(appealDetail.getPrice())));
        // The reply is written only when the response state is 1 and the reply is non-empty.
        if (appealDetail.getState() == 1 && !TextUtils.isEmpty(appealDetail.getReply())) {
            tvTreatmentSuggestion.setText(appealDetail.getReply());
        }
        if (!TextUtils.isEmpty(appealDetail.getImgs())) {
            viewImage.setVisibility(View.VISIBLE);
            // For example, "a.jpg,b.jpg" gives two cells. A string of only commas, such as ",",
            // splits to zero elements because trailing empty strings are dropped, so the branch
            // below hides the image section.
            strings = Arrays.asList(appealDetail.getImgs().split(","));
            if (strings.size() > 0) {
                viewImage.setVisibility(View.VISIBLE);
            } else {
                viewImage.setVisibility(View.GONE);
            }
            // The list is cleared before refilling, so a repeated load does not duplicate cells.
            mList.clear();
            mList.addAll(strings);
            mAdapter.notifyDataSetChanged();
        } else {
            viewImage.setVisibility(View.GONE);
        }
    }
}
