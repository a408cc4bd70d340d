/*
 * Shows a paged list of recommended goods in a two-column staggered grid, filtered by the category
 * id and recommendation type passed in the arguments. init reads those arguments, builds the grid
 * and an adapter over the shared mGoodsList, then requests page 1. Each later page is requested
 * from onLoadMoreRequested, which advances nowPage before calling the same request method. Results
 * flow through setWsRecomGoodsList into mGoodsList, and totalPage, taken from the response total,
 * decides whether the adapter may ask for more. Tapping an item opens a detail screen chosen by
 * the item's wssubtype.
 */
package com.tl.wujiyuan.ui.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.HomeGoodsAdapter;
import com.tl.wujiyuan.base.CacheFragment;
import com.tl.wujiyuan.bean.bean.RecomGoodsListBean;
import com.tl.wujiyuan.common.interval.SpaceItemDecoration;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.dialog.NoNetworkDialog;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页商品
 */
public class HomeGoodsFragment extends CacheFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;

    private HomeGoodsAdapter mGoodsAdapter;

    /**
     * Backing list handed to mGoodsAdapter; the fragment only changes it in place (clear, addAll)
     * and then notifies the adapter, and item clicks index into it directly.
     */
    private List<RecomGoodsListBean.DataBeanX.DataBean> mGoodsList;

    private String pfgTypeId1;
    private int recomType;
    /**
     * Page to request next, starting at 1; it is raised before a load-more request and lowered
     * again when that request fails, so a retry asks for the same page.
     */
    private int nowPage = 1;
    /**
     * Total from the last response, compared against the number of loaded items rather than pages:
     * with 20 items loaded and a total of 45, more may be loaded; at 45, loading ends.
     */
    private int totalPage;
    /**
     * Chooses between a full refresh and a ranged insert notification; only onLoadMoreRequested
     * writes it, and it sets it to false.
     */
    private boolean isRefresh;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home_goods_list;
    }

    @Override
    protected void init() {
        // Arguments are optional; without them pfgTypeId1 stays null and recomType stays 0, and
        // those values are sent to the request as they are.
        if (getArguments() != null) {
            pfgTypeId1 = getArguments().getString("pfgTypeId1");
            recomType = getArguments().getInt("recomType");
        }

        // The view must be set up first so the list and adapter exist before the response arrives.
        initView();
        getWsRecomGoodsList();
    }

    private void initView() {
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps items where they are placed instead of letting the manager move
        // them to fill gaps between columns.
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        recyclerGoods.setHasFixedSize(true);
        recyclerGoods.setLayoutManager(gridLayoutManager);
        recyclerGoods.addItemDecoration(new SpaceItemDecoration(2, 8));

        mGoodsList = new ArrayList<>();
        mGoodsAdapter = new HomeGoodsAdapter(mGoodsList);
        mGoodsAdapter.setEnableLoadMore(true);
        // Passing the RecyclerView lets the adapter fire onLoadMoreRequested as the list is
        // scrolled near its end.
        mGoodsAdapter.setOnLoadMoreListener(this, recyclerGoods);
        mGoodsAdapter.setOnItemClickListener(this);
        recyclerGoods.setAdapter(mGoodsAdapter);
    }

    /**
     * 推荐商品
     */
    private void getWsRecomGoodsList() {
        // bindToLifecycle ties the request to this fragment's lifecycle, the call runs on the io
        // scheduler, and the result is handled on the main thread.
        mApiHelper.getWsRecomGoodsList(GlobalFun.getTownId(), pfgTypeId1, "", nowPage, recomType)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RecomGoodsListBean>() {
                    @Override
                    public void onSuccess(RecomGoodsListBean recomGoodsListBean) {
                        setWsRecomGoodsList(recomGoodsListBean);
                        // Marks loading as ended right after the data is applied; onFinish then
                        // sets the load-more state from the item count.
                        mGoodsAdapter.loadMoreEnd();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Rolls the page back so the next load-more asks again for the page that
                        // failed; page 1 is never lowered.
                        mGoodsAdapter.loadMoreFail();
                        if (nowPage > 1) {
                            nowPage--;
                        }
                        // Clicking the bad-network view opens a NoNetworkDialog that cannot be
                        // cancelled, shown through the child fragment manager.
                        showBadNetWorkView(view -> {
                            NoNetworkDialog dialog = NoNetworkDialog.newInstance();
                            dialog.setCancelable(false);
                            dialog.show(getChildFragmentManager(), "noNetworkDialog");
                        });
                    }

                    @Override
                    public void onFinish() {
                        // Fewer loaded items than the server total means more can be requested;
                        // otherwise the adapter shows that everything is loaded.
                        if ((mGoodsList.size()) < totalPage) {
                            mGoodsAdapter.loadMoreComplete();
                        } else {
                            mGoodsAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    private void setWsRecomGoodsList(RecomGoodsListBean recomGoodsListBean) {
        // Stored before the empty check, so an empty page still updates the total.
        totalPage = recomGoodsListBean.getData().getTotal();

        //刷新 清空数据
        if (nowPage <= 1) {
            mGoodsList.clear();
            mGoodsAdapter.notifyDataSetChanged();
        }

        // An empty page shows the empty view and returns without adding anything; on page 1 the
        // list was just cleared, while on later pages the items already loaded stay.
        if (ListUtil.isEmpty(recomGoodsListBean.getData().getData())) {
            mGoodsAdapter.setEmptyView(
                    getNoContentView(GlobalUtils.getString(R.string.no_goods_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
            mGoodsAdapter.notifyDataSetChanged();
            return;
        }

        mGoodsList.addAll(recomGoodsListBean.getData().getData());

        if (isRefresh) {
            mGoodsAdapter.notifyDataSetChanged();
        } else {
            int addedCount = recomGoodsListBean.getData().getData().size();
            // New rows start after the old ones: with 10 items before and 10 added, the size is
            // 20, so the range starts at 20 - 10 = 10 and covers 10 rows.
            mGoodsAdapter.notifyItemRangeInserted(mGoodsList.size() - addedCount, addedCount);
        }
    }

    //item点击
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mGoodsList directly because the adapter was built over that same list.
        RecomGoodsListBean.DataBeanX.DataBean dataBean = mGoodsList.get(position);

        Bundle bundle = new Bundle();
        bundle.putString("goodsId", dataBean.getGoodsid());
        // Each listed subtype opens its own detail screen; any other value, such as 1 or 2, does
        // nothing. Subtype 3 is the only listed one that passes no goodsType.
        switch (dataBean.getWssubtype()) {
            case 0://普通商品
                bundle.putInt("goodsType", 0);
                ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                break;
            case 3://农干到店
                ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
                break;
            case 4://满减商品
                bundle.putInt("goodsType", 4);
                ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                break;
            case 5://满赠商品
                bundle.putInt("goodsType", 5);
                ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                break;
            case 6://秒杀商品
                bundle.putInt("goodsType", 6);
                ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                break;

            case 7://拼团商品
                bundle.putInt("goodsType", 7);
                ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                break;

            case 8://第二件拼团商品
                bundle.putInt("goodsType", 8);
                ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        Log.i(HomeGoodsFragment.class.getSimpleName(), "onLoadMoreRequested: ");
        // Requests a page only while fewer items are loaded than the server total; otherwise
        // nothing is fetched.
        if (mGoodsList.size() < totalPage) {
            nowPage++;
            isRefresh = false;
            getWsRecomGoodsList();
        }
    }
}
