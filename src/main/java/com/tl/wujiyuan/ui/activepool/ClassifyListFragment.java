/*
 * Shows goods for one pfgId as a two-column grid that loads more pages as the user scrolls,
 * narrowed by a pfgType argument when one is given. init reads the arguments, builds the grid and
 * adapter, then requests page one. getData calls getWsGoodsList with the current nowPage, and
 * setWsGoodsList either replaces (page one) or appends the result into mList, which the adapter
 * shows directly. onLoadMoreRequested advances nowPage and calls getData again, and onItemClick
 * maps each item's wsType to a detail screen.
 */
package com.tl.wujiyuan.ui.activepool;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.ClassifyGoodsListAdapter;
import com.tl.wujiyuan.base.CacheFragment;
import com.tl.wujiyuan.bean.WsGoodsListBean;
import com.tl.wujiyuan.bean.bean.PfgTypeListBean;
import com.tl.wujiyuan.common.interval.GridItemDecoration;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.goods.AgtGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GroupGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.TwoGroupDetailActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.SizeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column grid of goods for one pfgId, optionally narrowed to one pfgType, loaded page by page.
 * Tapping an item opens the detail screen of its sale kind.
 */
public class ClassifyListFragment extends CacheFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Filled in by ClassifyListFragment_ViewBinding from R.id.recyclerView and set back to null on
     * unbind.
     */
    RecyclerView recyclerView;

    /**
     * Page count from the last successful response; it stays 0 until one arrives, so a load-more
     * request before then goes straight to loadMoreEnd.
     */
    private int totalPage;
    /**
     * 1-based page sent with each request; values at or below 1 make setWsGoodsList replace mList
     * rather than append to it.
     */
    private int nowPage = 1;

    private String pfgId;
    private PfgTypeListBean.PfgType pfgType;
    /**
     * Sent as is when no pfgType argument was given; otherwise replaced by the type's
     * getPfgTypeId1.
     */
    private String pfgTypeId = "";
    private ClassifyGoodsListAdapter mAdapter;
    /**
     * Backing list handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<WsGoodsListBean.DataBeanX.Goods> mList;

    @Override
    protected void init() {
        // getString returns null when the key is absent, and that null is then sent as pfgId.
        pfgId = getArguments().getString("pfgId");
        if (getArguments()!=null && getArguments().containsKey("pfgType")){
            pfgType = (PfgTypeListBean.PfgType) getArguments().getSerializable("pfgType");
            pfgTypeId = pfgType.getPfgTypeId1();
        }

        // initView must run before loadData, because the response callbacks use mAdapter and
        // mList.
        initView();
        loadData();
    }

    private void initView() {

        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8),true));

        mList = new ArrayList<>();
        mAdapter = new ClassifyGoodsListAdapter(mList);
        mAdapter.setOnItemClickListener(this);
        // Ties load-more to recyclerView; with a preload number of 4 the request fires when the
        // list scrolls to within four items of its end.
        mAdapter.setOnLoadMoreListener(this,recyclerView);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(4);

        recyclerView.setAdapter(mAdapter);

    }

    private void loadData(){
        // Each callback below calls stopLoading, so the loading state ends on success, failure or
        // finish.
        startLoading();
        getData();
    }

    private void getData() {

        // nowPage is the only field here that changes after init. bindToLifecycle ties the
        // subscription to this fragment's lifecycle; the request runs on the io scheduler and the
        // result arrives on the main thread, where views can be touched.
        mApiHelper.getWsGoodsList(GlobalFun.getTownId(),pfgId,pfgTypeId,null,0,true,nowPage)
                .compose(this.<WsGoodsListBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WsGoodsListBean>() {
                    @Override
                    public void onSuccess(WsGoodsListBean s) {

                        stopLoading();
                        // Clears the adapter's in-progress load-more state, whether this response
                        // was page one or a later page.
                        mAdapter.loadMoreComplete();

                        if (s.getData() != null) {
                            setWsGoodsList(s);
                        } else {
                            // A null data block shows the no-goods empty view and leaves mList as
                            // it was.
                            mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
                            mAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFailed(ApiException e) {

                        stopLoading();
                        // Tapping retry reruns loadData after 300 ms, which restores the loading
                        // state and requests the current nowPage again.
                        showBadNetWorkView(v -> GlobalFun.getHandler().postDelayed(()->loadData(),300));

                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });

    }

    private void setWsGoodsList(WsGoodsListBean s) {

        totalPage = s.getData().getTotalPage();

        // Page one replaces whatever mList held; later pages append. Example: nowPage 1 with 10
        // goods leaves 10 items, then nowPage 2 with 10 more leaves 20.
        if (nowPage <= 1)
            mList.clear();

        // An empty page sets the empty view; the adapter shows it only while mList itself has no
        // items.
        if(!ListUtil.isEmpty(s.getData().getGoodsList()))
            mList.addAll(s.getData().getGoodsList());
        else
            mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));

        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_full_give_list;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes mList directly, because the adapter is backed by the same list.
        bundle.putString("goodsId",mList.get(position).getGoodsId());
        // wsType picks the detail screen. Every listed case except 3 also passes goodsType equal
        // to wsType, and values not listed open nothing.
        switch (mList.get(position).getWsType()) {
            case 0:
                bundle.putInt("goodsType", 0);
                ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                break;
            case 3:
                ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
                break;
            case 4:
                bundle.putInt("goodsType", 4);
                ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                break;
            case 5:
                bundle.putInt("goodsType",5);
                ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class,bundle);
                break;
            case 6:
                bundle.putInt("goodsType", 6);
                ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                break;
            case 7:
                bundle.putInt("goodsType", 7);
                ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                break;
            case 8:
                bundle.putInt("goodsType", 8);
                ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches the next page while mList.size() is below totalPage; otherwise it tells the
        // adapter there is nothing more to load.
        if (mList.size() < totalPage) {
            nowPage++;
            getData();
        } else {
            mAdapter.loadMoreEnd();
        }
    }
}
