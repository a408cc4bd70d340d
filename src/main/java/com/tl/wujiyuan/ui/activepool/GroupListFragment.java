/*
 * Shows one tab's group goods as a paged two-column grid. init reads the optional category from
 * the arguments, sets up the grid and adapter, and requests the first page. More pages are
 * requested when the adapter asks for them, with nowPage raised before the call and lowered again
 * on failure. setData replaces the list for page 1 and appends for later pages, and tapping a card
 * opens its goods detail.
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
import com.tl.wujiyuan.adapter.GroupListAdapter;
import com.tl.wujiyuan.base.CacheFragment;
import com.tl.wujiyuan.bean.bean.ActInfoBean;
import com.tl.wujiyuan.bean.bean.PfgInfoBean;
import com.tl.wujiyuan.common.interval.GridItemDecoration;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.goods.GroupGoodsDetailActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.SizeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GroupListFragment extends CacheFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Backing list shared with the adapter; it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<ActInfoBean.DataBeanX.Goods> mList;
    private GroupListAdapter mAdapter;
    /**
     * Stays empty for the 全部 tab, which gets no pfgType argument.
     */
    private String pfgTypeId1 = "";
    private PfgInfoBean.DataBean pfgType;
    /**
     * 1-based page to request next; totalPage is refreshed from each successful response.
     */
    private int nowPage = 1;
    private int totalPage;

    public static final int GROUP_TYPE = 4;

    @Override
    protected int getLayout() {
        return R.layout.fragment_group_list;
    }

    @Override
    protected void init() {
        // Tabs built without a category carry an empty bundle, so this key check decides whether a
        // category id is sent with the request.
        if (getArguments() != null && getArguments().containsKey("pfgType")) {
            pfgType = (PfgInfoBean.DataBean) getArguments().getSerializable("pfgType");
            pfgTypeId1 = pfgType.getPfgTypeId1();
        }
        initView();
        loadData();
    }


    private void initView() {
        // Two columns, with 8 dp spacing from a decoration whose span count matches.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8), true));
        mList = new ArrayList<>();
        mAdapter = new GroupListAdapter(mList);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setEnableLoadMore(true);
        // Load-more fires when the user scrolls to within four items of the end.
        mAdapter.setPreLoadNumber(4);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(mAdapter);
    }

    private void loadData() {
        startLoading();
        getData();
    }

    private void getData() {
        // Requests page nowPage for the current town and category; callbacks run on the main
        // thread and stop with the fragment's lifecycle.
        mApiHelper.getActInfo(GlobalFun.getTownId(), pfgTypeId1, "", "7", nowPage, 10)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ActInfoBean>() {
                    @Override
                    public void onSuccess(ActInfoBean actInfoBean) {
                        if (actInfoBean.getData() != null) {
                            setData(actInfoBean);
                        } else {
                            // With null data the empty view is shown and the list is left as it
                            // was.
                            mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip),
                                    GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        stopLoading();
                        // Lowering the page keeps a retry on the same page; page 1 is never taken
                        // below 1.
                        if (nowPage > 1) {
                            nowPage--;
                        }
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                        // Marks load-more either ready for another page or ended, by comparing
                        // mList.size() with totalPage.
                        if (mList.size() < totalPage) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    private void setData(ActInfoBean actInfoBean) {
        totalPage = actInfoBean.getData().getTotalPage();
        // Page 1 replaces the list, and later pages append. Example: after pages 1 and 2 with five
        // goods each, mList holds ten.
        if (nowPage <= 1) {
            mList.clear();
        }
        if (!ListUtil.isEmpty(actInfoBean.getData().getGoodsList())) {
            mList.addAll(actInfoBean.getData().getGoodsList());
        } else {
            mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
        }
        mAdapter.notifyDataSetChanged();

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The position indexes mList directly because the adapter was built on that same list.
        bundle.putString("goodsId", mList.get(position).getGoodsId());
        bundle.putInt("goodsType", GroupListActivity.GROUP_SEARCH_TYPE);
        ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number goes up before the request is sent, and goes back down if that request
        // fails.
        if (mList.size() < totalPage) {
            nowPage++;
            getData();
        }

    }

}
