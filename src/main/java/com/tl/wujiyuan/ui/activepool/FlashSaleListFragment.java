/*
 * Vertical list of flash-sale goods for one tab, fetched ten at a time with getActInfo and
 * filtered by the pfgType argument when one is given. init reads the argument, sets up the list
 * and requests page one. onLoadMoreRequested moves nowPage forward and refetches, setData replaces
 * or appends into mList, and onFinish tells the adapter whether more pages remain. A failed page
 * steps nowPage back so the same page is requested again.
 */
package com.tl.wujiyuan.ui.activepool;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.FlashSaleListAdapter;
import com.tl.wujiyuan.base.CacheFragment;
import com.tl.wujiyuan.bean.bean.ActInfoBean;
import com.tl.wujiyuan.bean.bean.PfgInfoBean;
import com.tl.wujiyuan.common.interval.LinearItemDecoration;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.DisplayUtil;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FlashSaleListFragment extends CacheFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    RecyclerView recyclerView;

    /**
     * Stays empty for the tab that FlashSaleListActivity creates without a pfgType argument.
     */
    private String pfgTypeId1 = "";
    private List<ActInfoBean.DataBeanX.Goods> mList;
    private FlashSaleListAdapter mAdapter;
    private PfgInfoBean.DataBean pfgType;
    /**
     * From the last successful response; while it is 0, onFinish chooses loadMoreEnd.
     */
    private int totalPage;
    private int nowPage = 1;


    @Override
    protected void init() {

        // The first tab gets a Bundle without pfgType, so the filter stays empty there.
        if (getArguments()!=null && getArguments().containsKey("pfgType")){
            pfgType = (PfgInfoBean.DataBean) getArguments().getSerializable("pfgType");
            pfgTypeId1 = pfgType.getPfgTypeId1();
        }

        initView();
        loadData();
    }

    private void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearItemDecoration(DisplayUtil.dip2px(mContext,8),true));

        mList = new ArrayList<>();
        mAdapter = new FlashSaleListAdapter(mList);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(4);
        // Ties load-more to recyclerView; with a preload number of 4 the request fires within four
        // items of the list's end.
        mAdapter.setOnLoadMoreListener(this,recyclerView);
        recyclerView.setAdapter(mAdapter);

    }

    private void loadData(){
        startLoading();
        getData();
    }

    private void getData() {

        // Page size is fixed at 10, and the type is FLASH_SALE_TYPE converted to a string.
        mApiHelper.getActInfo(GlobalFun.getTownId(),pfgTypeId1,"",FlashSaleListActivity.FLASH_SALE_TYPE+"",nowPage,10)
                .compose(this.<ActInfoBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ActInfoBean>() {
                    @Override
                    public void onSuccess(ActInfoBean s) {

                        if (s.getData() != null) {
                            setData(s);
                        } else {
                            mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
                            mAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFailed(ApiException e) {
                        stopLoading();
                        // Steps back past the page that just failed, so the next load-more asks
                        // for it again; page 1 is never decremented. Example: nowPage 3 fails and
                        // becomes 2, and the retry increments it back to 3.
                        if (nowPage > 1)
                            nowPage--;
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                        // Chooses loadMoreComplete while mList.size() is below totalPage, and
                        // loadMoreEnd otherwise, which stops further load-more calls.
                        if (mList.size() < totalPage) {
                            Log.e("1111","onFinish: 1111");
                            mAdapter.loadMoreComplete();
                        } else {
                            Log.e("1111","onFinish: 2222");
                            mAdapter.loadMoreEnd();
                        }
                    }
                });

    }

    private void setData(ActInfoBean d) {

        totalPage = d.getData().getTotalPage();

        // nowPage 1 replaces mList; later pages append to it.
        if (nowPage <= 1)
            mList.clear();

        if(!ListUtil.isEmpty(d.getData().getGoodsList()))
            mList.addAll(d.getData().getGoodsList());
        else
            mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));

        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_flash_sale_list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId",mList.get(position).getGoodsId());
        // goodsType is always 6 here, unlike ClassifyListFragment, which maps it from wsType.
        bundle.putInt("goodsType",6);
        ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class,bundle);
    }

    @Override
    public void onLoadMoreRequested() {
        // With no else branch, nothing is requested once mList.size() reaches totalPage; the end
        // state was already set by the earlier onFinish.
        if (mList.size() < totalPage) {
            nowPage++;
            getData();
        }
    }

}
