/*
 * Lists one shop's agent-sale goods in a two-column grid. onCreate sets up the grid,
 * pull-to-refresh and item clicks, then getAgtSaleInfo fetches the shop's categories and flattens
 * their goods into mList for the adapter. Pull-to-refresh and the error view's retry call the same
 * request, and each success replaces the list contents.
 */
package com.tl.wujiyuan.ui.factory;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.FactoryAgtListAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.bean.AgtSaleInfoBean;
import com.tl.wujiyuan.common.interval.GridItemDecoration;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.goods.AgtGoodsDetailActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.SizeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * All agent-sale goods of the shop passed as "shopId" (the full list of FactoryActivity's agent
 * area), from all its agent categories; a tap opens the goods.
 */
public class FactoryAgtListActivity extends BaseActivity {

    /**
     * Stays null when the intent has no extras, and is still passed to the request as is.
     */
    private String shopId;
    private SmartRefreshLayout refreshLayout;
    /**
     * Filled in place and handed to the adapter once; the item click reads the tapped goods from
     * it by position.
     */
    private final List<AgtSaleInfoBean.DataBeanX.PfgType.Goods> mList = new ArrayList<>();
    private FactoryAgtListAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_factory_agt_list;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "代销专区";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            shopId = getIntent().getExtras().getString("shopId");
        }
        refreshLayout = findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Two columns, matching the span count of the layout manager, with 8dp converted to pixels
        // as the spacing.
        recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8), true));
        mAdapter = new FactoryAgtListAdapter(mList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", mList.get(position).getGoodsId());
                ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Only pull-to-refresh: the request takes no page argument, so there is nothing to load
        // more.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> getAgtSaleInfo());
        // startLoading before the first request; both callbacks call stopLoading.
        startLoading();
        getAgtSaleInfo();
    }

    private void getAgtSaleInfo() {
        mApiHelper.getAgtSaleInfo(GlobalFun.getUserId(), GlobalFun.getTownId(), shopId)
                .compose(this.<AgtSaleInfoBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AgtSaleInfoBean>() {
                    @Override
                    public void onSuccess(AgtSaleInfoBean bean) {
                        stopLoading();
                        refreshLayout.finishRefresh();
                        // Cleared before refilling, so a refresh replaces rather than appends.
                        // Null data or an empty category list leaves the list empty.
                        mList.clear();
                        if (bean.getData() != null && !ListUtil.isEmpty(bean.getData().getPfgTypeList())) {
                            // Goods are appended category by category: categories with 3 and 2
                            // goods give 5 items, the first category's goods first. A category
                            // with no goods adds nothing.
                            for (AgtSaleInfoBean.DataBeanX.PfgType pfgType : bean.getData().getPfgTypeList()) {
                                if (!ListUtil.isEmpty(pfgType.getGoodsList())) {
                                    mList.addAll(pfgType.getGoodsList());
                                }
                            }
                        }
                        if (mList.isEmpty()) {
                            // Set only when nothing was collected, using the no-goods text and
                            // image.
                            mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // On failure mList keeps its previous contents. The error view's retry
                        // shows the loading state again and repeats the request.
                        stopLoading();
                        refreshLayout.finishRefresh();
                        showLoadErrorView(v -> {
                            startLoading();
                            getAgtSaleInfo();
                        });
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
