/*
 * Shows one state's appeals, loaded page by page from the API, and lets the user open a detail
 * screen. init reads the state, builds the list and its refresh listener, then sends the first
 * request. Pull-to-refresh resets nowPage to 1 and load-more raises it. Each response goes through
 * setAppealMsgList, which replaces or extends mList, the list shown by mAdapter. Every request
 * ends with finishLoad, which stops the loading and refresh indicators.
 */
package com.tl.wujiyuan.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.RepresentationsAdapter;
import com.tl.wujiyuan.base.CacheFragment;
import com.tl.wujiyuan.bean.bean.AppealListBean;
import com.tl.wujiyuan.common.interval.LinearItemDecoration;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.DisplayUtil;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

//商家申诉列表 待处理、已处理 fragment
public class AppealMsgListFragment extends CacheFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RepresentationsAdapter mAdapter;
    //0定义为待处理 1定义为已处理
    private int mState;
    private int nowPage = 1;//页码从1开始，下拉刷新时恢复为1
    /**
     * Total page count from the latest response; it is 0 until the first response arrives.
     */
    private int totalPage;
    /**
     * Backs mAdapter: every response edits this list and then calls notifyDataSetChanged.
     */
    private List<AppealListBean.DataBeanX.DataBean> mList = new ArrayList<>();

    @Override
    protected void init() {
        // Without arguments mState keeps its default of 0, the pending list.
        if (getArguments() != null) {
            mState = getArguments().getInt("state");
        }
        initView();
        // initView runs first because the response handlers use mAdapter and refreshLayout.
        loadData();
    }

    //初始化列表和刷新监听
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinearItemDecoration(DisplayUtil.dip2px(mContext, 8), true));
        mAdapter = new RepresentationsAdapter(mList);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setAppealType(mState);
        recyclerView.setAdapter(mAdapter);
        //刷新事件
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mList.size() < totalPage) {
                    nowPage++;
                    getAppealMsgList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is not cleared here; setAppealMsgList clears it when the page-1
                // response arrives, so old items stay visible until then.
                nowPage = 1;
                getAppealMsgList();
            }
        });
    }

    private void loadData() {
        startLoading();
        getAppealMsgList();
    }

    //查看详情
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes mList, the list the adapter displays.
        bundle.putString("appealId", mList.get(position).getId());
        bundle.putInt("appealState", mState);//0待处理 1已处理
        ActivityUtils.startActivity(AppealMsgDetailsActivity.class, bundle);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_appeal_msg;
    }

    //获取申诉列表
    private void getAppealMsgList() {
        // bindToLifecycle ties the request to the fragment's lifecycle. The call runs on an io
        // thread, and results come back on the main thread, where the views are touched.
        mApiHelper.getAppealMsgList(GlobalFun.getUserId(), mState, nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AppealListBean>() {
                    @Override
                    public void onSuccess(AppealListBean bean) {
                        setAppealMsgList(bean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Rolls back the page that failed. If page 3 fails, nowPage returns to 2,
                        // so the next load-more asks for page 3 again; page 1 is never lowered.
                        if (nowPage > 1) {
                            nowPage--;
                        }
                        finishLoad();
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    private void setAppealMsgList(AppealListBean bean) {
        totalPage = bean.getData().getTotalPage();
        // Page 1 replaces the list and later pages append. A refresh returning 10 items leaves 10,
        // and page 2 with 10 more makes 20.
        if (nowPage <= 1) {
            mList.clear();
        }
        if (!ListUtil.isEmpty(bean.getData().getAppealList())) {
            mList.addAll(bean.getData().getAppealList());
        } else {
            // An empty or missing page sets the no-appeal placeholder as the adapter's empty view.
            mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_appeal_tip),
                    GlobalUtils.getDrawable(R.drawable.ic_emtpy_message_1)));
        }
        mAdapter.notifyDataSetChanged();
    }

    //结束下拉刷新和上拉加载更多
    private void finishLoad() {
        stopLoading();
        // Both branches end the refresh; they differ only in whether the load-more footer is
        // marked as having no more data.
        if (mList.size() < totalPage) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
