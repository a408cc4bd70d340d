/*
 * Shows the user's notifications in a paged list with pull-to-refresh, load-more, a mark-all-read
 * row and tap routing to a detail screen. onResume resets to page 1 and calls loadData, which
 * shows the loading view and calls getSystemMsgList. Each response goes to setSystemMsgList, which
 * replaces or extends mList, and finishLoad then ends the loading and refresh states. The refresh
 * listener, the request callbacks and finishLoad share nowPage, totalPage and mList, so nowPage
 * must be set before each page request. mAdapter is given mList, and every change to mList is
 * followed by notifyDataSetChanged.
 */
package com.tl.wujiyuan.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.NoticeAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.bean.MsgListBean;
import com.tl.wujiyuan.common.interval.LinearItemDecoration;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.order.OrderDetailsActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.BarUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.SPStaticUtils;
import com.tl.wujiyuan.utils.SizeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the click and the long-click listener for its own adapter.
 */
public class NoticeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.OnItemLongClickListener{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_have_read)
    LinearLayout llHaveRead;

    private NoticeAdapter mAdapter;

    /**
     * Total page count from the last successful response. It is 0 until one arrives, so the
     * load-more check fails before the first response.
     */
    private int totalPage;
    /**
     * Messages loaded so far across pages. It is cleared only when a page-1 response arrives.
     */
    private List<MsgListBean.DataBeanX.Message> mList;
    /**
     * Page number to request next. A value of 1 means a fresh load that replaces mList.
     */
    private int nowPage =1;
    /**
     * Read once in onCreate from shared preferences and used only by upMsgStateAll. The list
     * request takes GlobalFun.getUserId() instead.
     */
    private String userId;

    @Override
    protected int getLayout() {
        return R.layout.activity_notice;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "通知";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White status bar in light mode, so its icons are drawn dark and stay visible against the
        // white.
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        userId = SPStaticUtils.getString("userId");
        // initView only wires views and listeners. The first fetch comes from onResume, which
        // follows onCreate.
        initView();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // SizeUtils.dp2px converts 10dp into pixels for the item decoration.
        recyclerView.addItemDecoration(new LinearItemDecoration(SizeUtils.dp2px(10), true));
        mList = new ArrayList<>();
        mAdapter = new NoticeAdapter(mList);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        recyclerView.setAdapter(mAdapter);
        //刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests another page only while mList.size() is below totalPage. With totalPage
                // still 0, load-more does nothing.
                if (mList.size() < totalPage) {
                    // nowPage is raised before the request, and onFailed lowers it again so the
                    // same page can be retried.
                    nowPage++;
                    getSystemMsgList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes setSystemMsgList clear mList before adding the new first
                // page.
                nowPage =1;
                getSystemMsgList();
            }
        });

        llHaveRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upMsgStateAll();
            }
        });
    }

    /**
     * Asks the server to mark all of userId's messages read. Only on success does it set readFlag
     * to 1 on each loaded item, so the list shows them read without a refetch.
     */
    private void upMsgStateAll(){
        mApiHelper.upMsgStateAll(userId)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(){
                    @Override
                    public void onStart() {
                        // The progress dialog stays up until one of the callbacks closes it.
                        showProgressDialog("");
                    }
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (!(ListUtil.isEmpty(mList))) {
                            for (int i = 0; i < mList.size(); i++) {
                                mList.get(i).setReadFlag(1);
                            }
                        }
                        // Also runs when mList is empty, in which case the adapter only redraws.
                        mAdapter.notifyDataSetChanged();
                        closeProgressDialog();
                    }
                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }
                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first showing after onCreate. It
        // fetches the list again from page 1.
        nowPage = 1;
        // Clears any no-more-data state that finishLoad set earlier, so load-more works again
        // after the reload.
        refreshLayout.setNoMoreData(false);
        loadData();
    }

    private void loadData(){
        // Paired with stopLoading in finishLoad.
        startLoading();
        getSystemMsgList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mList directly.
        MsgListBean.DataBeanX.Message itemData = mList.get(position);
        Bundle mBundle = new Bundle();
        // titleState picks the target. Values 0 and 2 open TextActivity with title, content and
        // msgId, 1 opens OrderDetailsActivity with orderNo, msgId and notice=true, and any other
        // value does nothing.
        switch (mList.get(position).getTitleState()){
            //系统通知
            case 0:
                mBundle.putString("title", itemData.getMessageTitle());
                mBundle.putString("content", itemData.getMessageContent());
                mBundle.putString("msgId", itemData.getMessageId());
                ActivityUtils.startActivity(this, TextActivity.class, mBundle);
                break;
            //订单通知
            case 1:
                mBundle.putString("orderNo",itemData.getOrderNo());
                mBundle.putString("msgId", itemData.getMessageId());
                mBundle.putBoolean("notice",true);
                ActivityUtils.startActivity(OrderDetailsActivity.class,mBundle);
                break;
            case 2:
                mBundle.putString("title", itemData.getMessageTitle());
                mBundle.putString("content", itemData.getMessageContent());
                mBundle.putString("msgId", itemData.getMessageId());
                ActivityUtils.startActivity(this, TextActivity.class, mBundle);
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

        // Returning true consumes the long press, so Android performs no click after it and
        // nothing else happens.
        return true;
    }

    //系统通知列表
    private void getSystemMsgList(){
        // Fetches page nowPage for the current user. A successful result is handed to
        // setSystemMsgList.
        mApiHelper.getSystemMsgList(GlobalFun.getUserId(), nowPage)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MsgListBean>(){
                    @Override
                    public void onSuccess(MsgListBean result) {
                        setSystemMsgList(result);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Undoes the increment from onLoadMore and never goes below 1. For
                        // example, a failed request for page 3 leaves nowPage at 2, so the next
                        // load-more asks for page 3 again.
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

    private void setSystemMsgList(MsgListBean result){
        // totalPage is overwritten by every response, so the latest value decides the load-more
        // checks.
        totalPage = result.getData().getTotalPage();
        // A page-1 response (refresh or resume) replaces the list, and later pages append. For
        // example, after pages 1 and 2 of 10 items each, mList holds 20 items.
        if (nowPage <= 1) {
            mList.clear();
        }
        // An empty or absent message list adds nothing, but a page-1 response still leaves mList
        // cleared.
        if (!ListUtil.isEmpty(result.getData().getMessageList())) {
            mList.addAll(result.getData().getMessageList());
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Ends the loading view and both refresh animations. When mList.size() is not below totalPage,
     * the footer switches to no-more-data, which onResume resets.
     */
    private void finishLoad() {
        stopLoading();
        if (mList.size() < totalPage) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    //删除消息
    private void deleteSystemMsg(String msgId,int position){
        Log.e("111", "deleteSystemMsg: "+msgId );
    }

}
