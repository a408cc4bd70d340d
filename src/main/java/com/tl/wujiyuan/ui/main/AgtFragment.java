/*
 * Shows a banner of ads above a list of product category groups for the current user and town, and
 * opens detail screens when either is tapped. init builds the list and pull-to-refresh, starts the
 * ad and group requests, and registers for location events. A location change asks the server
 * whether to reload the groups, and becoming visible reloads them directly. Each request is tied
 * to the fragment lifecycle, runs on the io scheduler and reports on the main thread. The
 * callbacks share finishLoad, which ends both the loading state and any pull-to-refresh.
 */
package com.tl.wujiyuan.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.CreditListAdapter;
import com.tl.wujiyuan.base.LazyFragment;
import com.tl.wujiyuan.bean.bean.AdInfoBean;
import com.tl.wujiyuan.bean.bean.AgtSaleInfoBean;
import com.tl.wujiyuan.bean.bean.IsNoAgtSaleBean;
import com.tl.wujiyuan.common.banner.GlideImageLoader;
import com.tl.wujiyuan.common.interval.LinearItemDecoration;
import com.tl.wujiyuan.event.LocationChangeEvent;
import com.tl.wujiyuan.net.ApiHelperImp;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.activepool.AgtMoreListActivity;
import com.tl.wujiyuan.ui.factory.FactoryActivity;
import com.tl.wujiyuan.ui.goods.AgtGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GroupGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.TwoGroupDetailActivity;
import com.tl.wujiyuan.ui.search.SearchActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.SizeUtils;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgtFragment extends LazyFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    FrameLayout flSearch;
    LinearLayout flTitlebar;
    RecyclerView recyclerView;
    Banner banner;
    SmartRefreshLayout refreshLayout;
    /**
     * Created once in initView; the callbacks read mList, so the requests in loadData must not
     * start before this exists.
     */
    private CreditListAdapter mAdapter;
    /**
     * The adapter was built around this same list object, so setAgtSaleInfo changes it in place
     * and then notifies the adapter. Assigning a new list here would leave the adapter showing the
     * old one.
     */
    private List<AgtSaleInfoBean.DataBeanX.PfgType> mList;

    public static Fragment createInstance() {
        return new AgtFragment();
    }

    @Override
    protected void init() {
        // initView has to come first because the request callbacks use mList, mAdapter and
        // refreshLayout.
        initView();
        loadData();
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Converts 9 dp of spacing between rows to pixels for the current screen density.
        recyclerView.addItemDecoration(new LinearItemDecoration(SizeUtils.dp2px(9), true));
        mList = new ArrayList<>();
        mAdapter = new CreditListAdapter(mList);
        // The adapter shows this view by itself whenever mList is empty after a notify.
        mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods)));
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // Load-more is turned off because a single request returns every group.
        this.refreshLayout.setEnableLoadMore(false);
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh fetches the banner and the groups again. finishLoad, called
                // from their callbacks, ends the refresh animation.
                getAd();
                AgtFragment.this.getAgtSaleInfo();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChange(LocationChangeEvent event) {
        // A new location does not reload the list straight away. getIsNoAgtSale decides whether to
        // reload it.
        getIsNoAgtSale();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same check as in init, so only a registered instance is unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void loadData() {
        // Only the ad request shows the network-error view on failure, so a failed group request
        // simply ends the loading state.
        startLoading();
        getAd();
        getAgtSaleInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The groups reload each time the page becomes visible, but the banner is not refreshed.
        if (isVisibleToUser) {
            getAgtSaleInfo();
        }
    }

    private void getAd() {
        // Fixed query arguments are sent together with the current town id. The response drives
        // the banner only.
        mApiHelper.getAd(1, 7, 1, 6, GlobalFun.getTownId())
                .compose(this.<AdInfoBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AdInfoBean>() {
                    @Override
                    public void onSuccess(AdInfoBean adInfoBean) {
                        // An empty response leaves whatever banner is already on screen.
                        if (ListUtil.isEmpty(adInfoBean.getData())) {
                            return;
                        }
                        setBanner(adInfoBean.getData());
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        // The error view's retry posts loadData 300 ms later. That call restarts
                        // the loading state and both requests.
                        showBadNetWorkView(v -> {
                            // retry after a short delay
                            GlobalFun.getHandler().postDelayed(() -> loadData(), 300);
                        });
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();

                    }
                });
    }

    private void getIsNoAgtSale(){
        mApiHelper.getIsNoAgtSale(GlobalFun.getUserId())
                .compose(this.<IsNoAgtSaleBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<IsNoAgtSaleBean>() {
                    @Override
                    public void onSuccess(IsNoAgtSaleBean isNoAgtSaleBean) {
                        // Only a data value of 2 reloads the groups. Any other value, or a
                        // failure, changes nothing.
                        if(isNoAgtSaleBean.getData()==2){
                            getAgtSaleInfo();
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
    private void getAgtSaleInfo() {
        // This request goes through a new ApiHelperImp, not mApiHelper, and passes null as its
        // third argument.
        new ApiHelperImp().getAgtSaleInfo(GlobalFun.getUserId(), GlobalFun.getTownId(),null)
                .compose(this.<AgtSaleInfoBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AgtSaleInfoBean>() {
                    @Override
                    public void onSuccess(AgtSaleInfoBean agtSaleInfoBean) {
                        setAgtSaleInfo(agtSaleInfoBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    /**
     * Both requests call this, so when two are running the first one to end stops the loading
     * indicator.
     */
    private void finishLoad() {
        stopLoading();
        refreshLayout.finishRefresh();
    }

    private void setAgtSaleInfo(AgtSaleInfoBean agtSaleInfoBean) {
        // The list is cleared before the check, so an empty response removes stale groups too. For
        // example, with 3 groups on screen and an empty response, the list becomes empty, the
        // no-content view appears and the adapter redraws with no rows.
        mList.clear();
        if (!ListUtil.isEmpty(agtSaleInfoBean.getData().getPfgTypeList())) {
            mList.addAll(agtSaleInfoBean.getData().getPfgTypeList());
        } else {
            showNoContentView(GlobalUtils.getString(R.string.no_goods_tip),
                    GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1));
        }
        mAdapter.notifyDataSetChanged();
    }

    private void setBanner(final List<AdInfoBean.DataBean> list) {
        if (ListUtil.isEmpty(list)) return;
        // URLs are added in the same order as list, so a banner position also indexes the ad that
        // was tapped.
        ArrayList<String> images = new ArrayList<>();
        for (AdInfoBean.DataBean dataBean : list) {
            images.add(dataBean.getImg());
        }
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        // Each slide stays for 5000 ms.
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(6);
        //监听
        banner.setOnBannerListener(position -> {
            // list is the final parameter captured here, so clicks always resolve against the ads
            // that built this banner.
            int mainGoodsType = list.get(position).getWssubtype();
            String mainKey = list.get(position).getUrlvalue();
            int urlType = list.get(position).getUrltype();

            // 0 商品id 1 去工厂
            switch (urlType) {
                // wssubtype chooses the detail screen. For example, urltype 0 with wssubtype 6
                // opens the flash-sale screen with goodsType 6. Subtypes 0 and 3 send only
                // goodsId, and a subtype not listed opens nothing.
                case 0:
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", mainKey);
                    if (mainGoodsType == 0) {
                        ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                    } else if (mainGoodsType == 4) {
                        bundle.putInt("goodsType", 4);
                        ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                    } else if (mainGoodsType == 5) {
                        bundle.putInt("goodsType", 5);
                        ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                    } else if (mainGoodsType == 6) {
                        bundle.putInt("goodsType", 6);
                        ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                    } else if (mainGoodsType == 7) {
                        bundle.putInt("goodsType", 7);
                        ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                    } else if (mainGoodsType == 8) {
                        bundle.putInt("goodsType", 8);
                        ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                    } else if (mainGoodsType == 3) {
                        ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
                    }
                    break;
                case 1:
                    Bundle bundles = new Bundle();
                    // For a factory the same urlvalue is used as the shop id.
                    bundles.putString("shopId", list.get(position).getUrlvalue());
                    ActivityUtils.startActivity(FactoryActivity.class, bundles);
                    break;
                case 2:
                    // A urltype of 2, or any value not handled above, leaves the tap without
                    // effect.
                    break;
            }
        });
        //开始轮播
        banner.start();
    }

    /**
     * Run from the search box's click listener set by AgtFragment_ViewBinding. It opens search
     * with searchType 16.
     */
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putInt("searchType", 16);
        ActivityUtils.startActivity(SearchActivity.class, bundle);

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_agt;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The whole group object is passed as a Serializable so the next screen can read it
        // without another request.
        bundle.putSerializable("pfgType", mList.get(position));
        ActivityUtils.startActivity(AgtMoreListActivity.class, bundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        String goodsId = null;
        // ll_goods1 and ll_goods2 map to the first and second goods of the row. Any other child
        // view leaves goodsId null, and nothing opens.
        switch (view.getId()) {
            case R.id.ll_goods1:
                goodsId = mList.get(position).getGoodsList().get(0).getGoodsId();
                break;
            case R.id.ll_goods2:
                goodsId = mList.get(position).getGoodsList().get(1).getGoodsId();
                break;

        }
        if (goodsId != null) {
            bundle.putString("goodsId", goodsId);
            ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
        }

    }
}
