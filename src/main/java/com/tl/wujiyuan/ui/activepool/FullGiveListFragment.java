/*
 * Lists the goods of one 满就送 category in a two-column grid with paged loading. init reads the
 * optional pfgType argument, builds the adapter over mList and requests page 1; later pages come
 * from the adapter's load-more callback, which raises nowPage before calling getData. setData
 * replaces mList on page 1 and appends to it afterwards, and onFinish tells the adapter whether
 * more can load by comparing mList.size() with totalPage. Tapping an item opens its goods detail
 * screen.
 */
package com.tl.wujiyuan.ui.activepool;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.FullGiveListAdapter;
import com.tl.wujiyuan.base.CacheFragment;
import com.tl.wujiyuan.bean.bean.ActInfoBean;
import com.tl.wujiyuan.bean.bean.PfgInfoBean;
import com.tl.wujiyuan.common.interval.GridItemDecoration;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.SizeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 满就送界面
 */
public class FullGiveListFragment extends CacheFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Stays empty for the 全部 tab, whose bundle has no pfgType key, and is sent as it is in the
     * goods request.
     */
    private String pfgTypeId1 = "";
    private int nowPage = 1;
    private List<ActInfoBean.DataBeanX.Goods> mList;
    private FullGiveListAdapter mAdapter;
    /**
     * Updated from each successful response; it is 0 until the first one arrives.
     */
    private int totalPage;
    private PfgInfoBean.DataBean pfgType;

    @Override
    protected int getLayout() {
        return R.layout.fragment_full_give_list;
    }

    @Override
    protected void init() {
        if(getArguments() != null) {
            if(getArguments().containsKey("pfgType")) {
                pfgType = (PfgInfoBean.DataBean) getArguments().getSerializable("pfgType");
                pfgTypeId1 = pfgType.getPfgTypeId1();
            }
        }

        initView();
        loadData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8), true));
        mList = new ArrayList<>();
        mAdapter =  new FullGiveListAdapter(mList);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setEnableLoadMore(true);
        // The next page is requested once the list is scrolled to within 4 items of its end.
        mAdapter.setPreLoadNumber(4);
        recyclerView.setAdapter(mAdapter);
    }

    private void loadData() {
        startLoading();
        getData();
    }

    private void getData() {
        // Each page holds 10 goods, and nowPage chooses which page is fetched.
        mApiHelper.getActInfo(GlobalFun.getTownId(), pfgTypeId1, "", "5", nowPage, 10).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ActInfoBean>() {
                    @Override
                    public void onSuccess(ActInfoBean s) {
                        if(s.getData() != null) {
                            setData(s);
                        } else {
                            // A response without data shows the no-goods empty view and leaves
                            // mList unchanged.
                            mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailed(ApiException throwable) {
                        stopLoading();
                        // A failed later page rolls nowPage back, so the next load-more retries
                        // that same page; page 1 is never lowered.
                        if(nowPage > 1) {
                            nowPage -= 1;
                        }
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                        // Runs after success or failure: while mList.size() is below totalPage the
                        // adapter may load more, otherwise it shows its end state.
                        if(mList.size() < totalPage) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    private void setData(ActInfoBean data) {
        totalPage = data.getData().getTotalPage();
        // Page 1, the first load included, replaces the list instead of appending to it.
        if(nowPage <= 1) {
            mList.clear();
        }
        if(!ListUtil.isEmpty(data.getData().getGoodsList())) {
            mList.addAll(data.getData().getGoodsList());
        } else {
            mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes mList, which the adapter shows directly.
        bundle.putString("goodsId", mList.get(position).getGoodsId());
        bundle.putInt("goodsType", FullGiveListActivity.FULL_GIVE_TYPE);
        ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
    }

    @Override
    public void onLoadMoreRequested() {

        // Uses the same comparison as onFinish, so no request is made once mList.size() reaches
        // totalPage.
        if(mList.size() < totalPage) {
            nowPage += 1;
            getData();
        }
    }
}
