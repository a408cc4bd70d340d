/*
 * Shows a paged, pull-to-refresh list of comments for the goods id passed in the launch extras.
 * onCreate reads the id, sets up the list and fetches page 1. Pull-to-refresh resets nowPage to 1,
 * load-more advances it, and both go through getGoodsCmtList. setGoodsCmtList replaces or appends
 * to the shared mList, and finishLoad uses mList and totalPage to decide whether more loading is
 * offered.
 */
package com.tl.wujiyuan.ui.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.CommentAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.bean.GoodsCmtListBean;
import com.tl.wujiyuan.common.interval.LinearItemDecoration;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.utils.BarUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.SizeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseActivity {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    private List<GoodsCmtListBean.DataBeanX.Comment> mList;
    private CommentAdapter mAdapter;
    /**
     * Stays null when the activity starts without extras, and is then passed to the request as is.
     */
    private String goodsId;

    /**
     * totalPage is 0 until the first response arrives. nowPage is the page last requested and is
     * rolled back on failure.
     */
    private int totalPage, nowPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, GlobalUtils.getColor(R.color.white));

        if (getIntent().getExtras() != null){
            goodsId = getIntent().getExtras().getString("goodsId");
        }
        initView();
        loadData();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinearItemDecoration(SizeUtils.dp2px(10.0F), false));
        mList = new ArrayList<>();
        mAdapter = new CommentAdapter(mList);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // More is requested only while the count of loaded comments is below totalPage.
                // For example, with totalPage 25 and 20 items loaded, nowPage goes from 1 to 2.
                if (mList.size() < totalPage) {
                    nowPage++;
                    getGoodsCmtList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                nowPage = 1;
                getGoodsCmtList();
            }
        });
    }

    private void loadData() {
        startLoading();
        getGoodsCmtList();
    }

    /**
     *  商品评论列表
     */
    private void getGoodsCmtList() {
        mApiHelper.getGoodsCmtList(GlobalFun.getUserId(), goodsId, nowPage).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsCmtListBean>() {
                    @Override
                    public void onSuccess(GoodsCmtListBean goodsCmtListBean) {
                        setGoodsCmtList(goodsCmtListBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Undoes the increment from onLoadMore so the next attempt retries the
                        // same page. Page 1 is never lowered.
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

    private void finishLoad() {
        stopLoading();
        // Uses the same comparison as onLoadMore: once mList reaches totalPage, load-more switches
        // to its no-more-data state.
        if (mList.size() < totalPage){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void setGoodsCmtList(GoodsCmtListBean bean) {
        totalPage = bean.getData().getTotalPage();
        // Page 1, from the first load or a refresh, replaces the list; later pages are appended.
        if (nowPage <= 1)
            mList.clear();

        // An empty or missing page adds nothing, but totalPage is still updated and the adapter is
        // still notified.
        if (!ListUtil.isEmpty(bean.getData().getCommentList())){
            mList.addAll(bean.getData().getCommentList());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected CharSequence getTitleContent() {
        return "评价";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_list;
    }
}
