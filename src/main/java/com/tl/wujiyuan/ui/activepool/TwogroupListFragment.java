/*
 * Shows a paged, two-column grid of activity goods for one type taken from the fragment arguments,
 * and opens a goods detail screen on tap. init reads the type, builds the list and adapter, and
 * then requests page 1. Each later page is fetched by onLoadMoreRequested through getData. The
 * nowPage, totalPage and mList fields are shared between the request callbacks and the load-more
 * handler. They decide whether the list is replaced or appended to and whether more loading is
 * allowed.
 */
package com.tl.wujiyuan.ui.activepool;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.viewpager.TwoGroupListAdapter;
import com.tl.wujiyuan.base.CacheFragment;
import com.tl.wujiyuan.bean.bean.ActInfoBean;
import com.tl.wujiyuan.bean.bean.PfgInfoBean;
import com.tl.wujiyuan.common.interval.GridItemDecoration;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.goods.TwoGroupDetailActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.SizeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TwogroupListFragment extends CacheFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    public static final int TWO_GROUP_TYPE = 3;

    RecyclerView recyclerView;

    /**
     * One-based page to request; it is reset only by the page-1 logic in setData.
     */
    private int nowPage = 1;
    /**
     * Taken from each response and compared with mList.size(), the number of loaded goods, to
     * decide whether more can be loaded.
     */
    private int totalPage;

    private TwoGroupListAdapter mAdapter;
    private List<ActInfoBean.DataBeanX.Goods> mList;

    /**
     * Stays empty when no "pfgType" argument is given, and is sent as-is in the request.
     */
    private String pfgTypeId1 = "";

    private PfgInfoBean.DataBean pfgType;

    @Override
    protected int getLayout() {
        return R.layout.fragment_full_give_list;
    }


    @Override
    protected void init() {
        // Arguments are read before initView and loadData, so the very first request already
        // carries the type id.
        if (getArguments() != null && getArguments().containsKey("pfgType")) {
            pfgType = (PfgInfoBean.DataBean) getArguments().getSerializable("pfgType");
            pfgTypeId1 = pfgType.getPfgTypeId1();
        }
        initView();
        loadData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Two-column decoration with 8dp spacing, matching the span count of the grid layout
        // manager.
        recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8), true));
        mList = new ArrayList<>();
        // The adapter wraps mList itself, so changes to mList followed by notifyDataSetChanged are
        // what the grid shows.
        mAdapter = new TwoGroupListAdapter(mList);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setEnableLoadMore(true);
        // Load-more fires when four items remain below the visible area.
        mAdapter.setPreLoadNumber(4);
        recyclerView.setAdapter(mAdapter);
    }

    private void loadData() {
        startLoading();
        getData();
    }

    private void getData() {
        // Requests page nowPage with 10 items per page for the current town and type id. The "8"
        // here is the same literal that onItemClick passes as goodsType.
        mApiHelper.getActInfo(GlobalFun.getTownId(), pfgTypeId1, "", "8", nowPage, 10).compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ActInfoBean>() {

            @Override
            public void onSuccess(ActInfoBean bean) {
                if (bean != null) {
                    setData(bean);
                } else {
                    // A null response shows the no-goods view instead of touching mList.
                    mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(ApiException e) {
                stopLoading();
                // Rolls the page back so a retry asks for the same page again. For example, a
                // failed page 3 leaves nowPage at 2, and the next load-more increments it to 3
                // again. Page 1 is never decremented.
                if (nowPage > 1) {
                    nowPage--;
                }
                mAdapter.loadMoreFail();
            }

            @Override
            public void onFinish() {
                stopLoading();
                // Leaves load-more open while fewer goods are loaded than totalPage, and ends it
                // otherwise. For example, 20 loaded against 25 means complete; 25 against 25 means
                // end.
                if (mList.size() < totalPage) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }

    private void setData(ActInfoBean bean) {
        totalPage = bean.getData().getTotalPage();
        // The first page replaces the list; later pages append to it.
        if (nowPage <= 1) {
            mList.clear();
        }
        if (!ListUtil.isEmpty(bean.getData().getGoodsList())) {
            mList.addAll(bean.getData().getGoodsList());
        } else {
            mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        Bundle bundle = new Bundle();
        // The position maps straight into mList because the adapter was built on this same list.
        bundle.putString("goodsId", mList.get(i).getGoodsId());
        bundle.putInt("goodsType", 8);
        ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before fetching. If the request fails, onFailed steps it back.
        if (mList.size() < totalPage) {
            nowPage++;
            getData();
        }
    }
}
