/*
 * Presents the collection list fetched with kind 0 for the id from GlobalFun.getUserId as a paged
 * vertical list with pull-to-refresh, load-more, swipe-to-remove and tap-through to a detail
 * screen. init sets up the view, swipe and refresh handlers and loads page 1; each load goes
 * LoadData, getMyCollectList, then seveData, which clears or extends list in place and notifies
 * the adapter sharing it. A tap picks the detail activity from the entry's getWssubtype value, and
 * a completed swipe sends the goods id recorded at swipe start to collect.
 */
package com.tl.wujiyuan.fargment;

import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.CollectGoodsAdapter;
import com.tl.wujiyuan.base.BaseFragment;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.bean.MyCollectListBean;
import com.tl.wujiyuan.common.interval.LinearItemDecoration;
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
import com.tl.wujiyuan.utils.DisplayUtil;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CollectGoodsFragment extends BaseFragment {

    private static final String TAG = "CollectGoodsFragment";
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Same list object the adapter renders; it is only cleared or appended to, never reassigned.
     */
    private List<MyCollectListBean.DataBeanX.GoodsListBean> list = new ArrayList<>();
    private CollectGoodsAdapter adapter;
    /**
     * Set from the response's getTotal and compared with list.size(), so it acts as the total
     * number of entries.
     */
    private int totalPage;
    /**
     * Page sent with the next request; a value of 1 or less makes seveData replace the list.
     */
    private int nowPage = 1;
    /**
     * Goods id noted when a swipe begins and sent once that swipe finishes.
     */
    private String cid;
    @Override
    protected void init() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinearItemDecoration(DisplayUtil.dip2px(mContext, 8), true));
        // The adapter gets the list instance itself, so later changes to list show after
        // notifyDataSetChanged.
        adapter = new CollectGoodsAdapter(list);
        recyclerView.setAdapter(adapter);
        // Attaching the helper and enabling swipe are both needed before a swipe reaches the
        // listener below.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.enableSwipeItem();
        adapter.setOnItemSwipeListener(new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // Read while pos still points at the swiped entry; onItemSwiped relies on this
                // value, not its own pos.
                cid = list.get(pos).getGoodsId();
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                collect(cid);
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With a total of 12 and 10 held, the next page loads; once 12 are held, load-more
                // is switched off until onRefresh enables it again.
                if (list.size() < totalPage) {
                    nowPage++;
                    LoadData();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the next response replace the list, and load-more is allowed again.
                nowPage = 1;
                refreshLayout.setNoMoreData(false);
                LoadData();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Every tap bundles the goods id under "goodsId", whatever the subtype.
                bundle.putString("goodsId", list.get(position).getGoodsId());

                int wssubtype = list.get(position).getWssubtype();
                // Only subtypes 0 and 3 to 8 open a screen; any other value, such as 1 or 2,
                // leaves the tap with no effect. Every opened case except 3 also passes its
                // subtype as "goodsType".
                switch (wssubtype){
                    case 0:
                        bundle.putInt("goodsType",0);//普通商品
                        ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                        break;
                    case 3:
                        //农业托管
                        ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
                        break;
                    case 4:
                        bundle.putInt("goodsType",4);//满减
                        ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                        break;
                    case 5:
                        bundle.putInt("goodsType",5);//满赠
                        ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                        break;
                    case 6:
                        bundle.putInt("goodsType",6);//限时购
                        ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                        break;
                    case 7:
                        bundle.putInt("goodsType",7);//团购
                        ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                        break;
                    case 8:
                        bundle.putInt("goodsType",8);//两人成团
                        ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                        break;

                }
            }
        });

        // First load, for page 1.
        LoadData();

    }

    private void LoadData(){
       startLoading();
       getMyCollectList();

    }

    private void getMyCollectList() {
        // Kind 0 selects this list, while the other collection fragment passes 1; results are
        // handled on the main thread and tied to the fragment's lifecycle.
        mApiHelper.getMyCollectList(GlobalFun.getUserId(), 0, nowPage).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<MyCollectListBean>() {
            @Override
            public void onSuccess(MyCollectListBean bean) {
                seveData(bean);
            }
            @Override
            public void onFailed(ApiException e) {
                // Clears the loading state and both indicators, then offers a retry that reloads
                // the current nowPage.
                stopLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                showBadNetWorkView((view) -> {
                    LoadData();
                });
            }

            @Override
            public void onFinish() {
                // Clears the same loading state and indicators after a normal completion.
                stopLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

    }

    private void collect(String id) {
        // Sent with false and the id captured at swipe start. A toast confirms success; the list
        // is reloaded only when the request fails.
        mApiHelper.collect(GlobalFun.getUserId(), "0", id, false).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseBean>() {
            @Override
            public void onStart() {
                // An empty-message progress dialog stays up until the request ends.
                showProgressDialog("");
            }

            @Override
            public void onSuccess(BaseBean bean) {
                ToastUtils.showShort("取消成功");
                closeProgressDialog();
            }

            @Override
            public void onFailed(ApiException e) {
                closeProgressDialog();
                // Starting over at page 1 makes seveData clear the list before refilling it, with
                // load-more enabled again.
                nowPage = 1;
                refreshLayout.setNoMoreData(false);
                LoadData();
            }

            @Override
            public void onFinish() {
                closeProgressDialog();
            }
        });
    }

    private void seveData(MyCollectListBean bean) {
        // Updated by each response, even one without entries.
        totalPage = bean.getData().getTotal();
        // Page 1 replaces the held entries and later pages extend them: 10 held plus 10 from page
        // 2 gives 20.
        if (nowPage <= 1) {
            list.clear();
        }
        if (!ListUtil.isEmpty(bean.getData().getData())) {
            list.addAll(bean.getData().getData());
        } else if (ListUtil.isEmpty(list)) {
            // The empty view is shown only when a response has no entries and none are loaded.
            // Unlike the factory list, its retry reloads at once with no delay.
            showNoContentView(GlobalUtils.getString(R.string.no_collect_goods), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1),(view) ->LoadData());
        }

        // Redraws the whole list every time, even if nothing was added.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_collect_goods;
    }
}
