/*
 * Shows one top-level category as a banner ad above a three-column grid of its subcategories, for
 * the category passed in the arguments under "pfgTypeList". init reads that argument, sets up the
 * grid and refresh header, then starts two independent requests (banner ad and subcategory list).
 * Both are keyed by the current town id, bound to the fragment lifecycle, run on the io scheduler
 * and delivered on the main thread. The banner response fills urlType, adUrl and wssubtype, which
 * onViewClicked reads later, and the list response fills mList and mPfgTypeListBean, which
 * onItemClick reads.
 */
package com.tl.wujiyuan.ui.classify;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.TabClassifyAdapter;
import com.tl.wujiyuan.base.CacheFragment;
import com.tl.wujiyuan.bean.bean.WsPfgTypeAdBean;
import com.tl.wujiyuan.bean.bean.PfgInfoBean;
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
import com.tl.wujiyuan.utils.OptionsUtils;
import com.tl.wujiyuan.utils.SizeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */
public class TabClassifyFragment extends CacheFragment implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Package-private so the view binding class can assign these three views and set them back to
     * null on unbind.
     */
    SmartRefreshLayout refreshLayout;
    ImageView ivBannerImg;
    RecyclerView recyclerView;
    /**
     * The adapter is built on this same list instance, so saveData only has to append to it and
     * notify the adapter.
     */
    private List<PfgTypeListBean.PfgType> mList = new ArrayList<>();
    private TabClassifyAdapter mAdapter;
    private PfgInfoBean.DataBean pfgType;
    private PfgTypeListBean mPfgTypeListBean;
    /**
     * These three values come from the last banner response that had data. They stay null or 0
     * until then, so a banner tap before that does nothing. A later response without data hides
     * the banner but keeps these values.
     */
    private String urlType;
    private String adUrl;
    private int wssubtype;

    @Override
    protected int getLayout() {
        return R.layout.fragment_tab_classify;
    }

    @Override
    protected void init() {
        // Without arguments pfgType stays null, and both requests below read
        // pfgType.getPfgTypeId1(), so the argument is required.
        if (getArguments() != null) {
            pfgType = (PfgInfoBean.DataBean) getArguments().getSerializable("pfgTypeList");
        }
        // initView must run before the requests, because saveData uses mAdapter and the banner
        // callbacks finish refreshLayout.
        initView();
        loadData();
        initData();
    }

    /**
     * Loads the category grid. Pull-to-refresh calls loadData, which reloads only the banner. The
     * empty and error views of this request reload both.
     */
    private void initData() {
        startLoading();
        mApiHelper.getPfgTypeList(GlobalFun.getTownId(), pfgType.getPfgTypeId1(), -1).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PfgTypeListBean>() {
                    @Override
                    public void onSuccess(PfgTypeListBean response) {
                        stopLoading();
                        // Only a non-empty list is stored. Otherwise the empty view is shown, and
                        // tapping it reloads both banner and grid.
                        if (!ListUtil.isEmpty(response.getPfgTypeList())) {
                            saveData(response);
                        } else {
                            showNoContentView(GlobalUtils.getString(R.string.no_goods_tip),
                                    GlobalUtils.getDrawable(R.drawable.ic_empty_order_1), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            loadData();
                                            initData();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        stopLoading();
                        // The retry is posted 300 ms later on the global handler rather than run
                        // directly inside the click.
                        showLoadErrorView(view -> GlobalFun.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadData();
                                initData();
                            }
                        }, 300L));
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });
    }

    /**
     * Appends to mList rather than replacing it, and keeps the whole response so onItemClick can
     * look up the tapped subcategory by position.
     */
    final void saveData(PfgTypeListBean response) {
        this.mPfgTypeListBean = response;
        mList.addAll(response.getPfgTypeList());
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // Three spans, which matches the span count of 3 given to the item decoration with its 10
        // dp spacing.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridItemDecoration(3, SizeUtils.dp2px(10f), false));
        // Nested scrolling is turned off, so the grid does not take part in nested scrolling with
        // the enclosing scrolling layout.
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new TabClassifyAdapter(mList);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setHeaderHeight(1f);
        // Pulling to refresh requests the banner only, without startLoading. finishLoad in
        // onFinish or onFailed closes the refresh header. The grid is not reloaded.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getWsPfgTypeAd();
            }
        });
    }

    /**
     * Shows the loading overlay, then requests the banner. Pull-to-refresh skips this and calls
     * getWsPfgTypeAd directly.
     */
    final void loadData() {
        startLoading();
        getWsPfgTypeAd();
    }

    private void getWsPfgTypeAd() {
        mApiHelper.getWsPfgTypeAd(pfgType.getPfgTypeId1(), GlobalFun.getTownId()).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WsPfgTypeAdBean>() {
                    @Override
                    public void onSuccess(WsPfgTypeAdBean response) {
                        // The banner is visible only when the response has data with a non-empty
                        // image URL. In every other case it is set to GONE.
                        if (response.getData() != null) {
                            urlType = response.getData().getUrltype();
                            adUrl = response.getData().getUrlvalue();
                            wssubtype = response.getData().getWssubtype();
                            if (!TextUtils.isEmpty(response.getData().getImg())) {
                                Glide.with((Context) mContext).load(response.getData().getImg())
                                        .apply(OptionsUtils.transform(mContext, 8)).into(ivBannerImg);
                                ivBannerImg.setVisibility(View.VISIBLE);
                            } else {
                                ivBannerImg.setVisibility(View.GONE);
                            }

                        } else {
                            ivBannerImg.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        // The retry always reloads the banner, but it requests the grid again only
                        // while mList is still empty. That way a grid that already loaded is not
                        // fetched a second time.
                        showBadNetWorkView(view -> GlobalFun.getHandler().postDelayed(() -> {
                            loadData();
                            if (mList.isEmpty()) {
                                initData();
                            }
                        }, 300L));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    /**
     * Closes both the loading overlay and the pull-to-refresh header, whichever of the two started
     * the request.
     */
    private void finishLoad() {
        stopLoading();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the stored response list, which holds the same items as mList after
        // one successful load. For example, tapping position 2 sends this fragment's category id
        // as pfgTypeId1 and the third subcategory's getPfgTypeId1() as pfgTypeId2.
        Bundle bundle = new Bundle();
        bundle.putString("pfgTypeId1", pfgType.getPfgTypeId1());
        bundle.putString("pfgTypeId2", mPfgTypeListBean.getPfgTypeList().get(position).getPfgTypeId1());
        ActivityUtils.startActivity(ClassifyGoodsListActivity.class, bundle);
    }

    /**
     * Called by the view binding when the banner image is tapped. It routes by the values saved
     * from the last banner response.
     */
    public void onViewClicked() {
        if (TextUtils.isEmpty(urlType)) {
            return;
        }
        // Only "0" and "3" are handled, and any other urlType does nothing. Under "0", wssubtype
        // picks the detail screen: wssubtype 6 opens FlashSaleGoodsDetailActivity with goodsId =
        // adUrl and goodsType = 6. Subtype 3 sends no goodsType, and subtypes not listed open
        // nothing.
        switch (urlType) {
            case "0"://0：商品
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", adUrl);
                switch (wssubtype) {
                    case 0://普通商品
                        bundle.putInt("goodsType", 0);
                        ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                        break;
                    case 3://爱团购
                        ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
                        break;
                    case 4://满件减
                        bundle.putInt("goodsType", 4);
                        ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                        break;
                    case 5://满件送
                        bundle.putInt("goodsType", 5);
                        ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                        break;
                    case 6://限时抢购
                        bundle.putInt("goodsType", 6);
                        ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                        break;
                    case 7://拼团
                        bundle.putInt("goodsType", 7);
                        ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                        break;
                    case 8://二人团
                        bundle.putInt("goodsType", 8);
                        ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                        break;
                }
                break;
            case "3"://商品分类
                // For a category ad, adUrl is used as the subcategory id, paired with this
                // fragment's top-level id.
                Bundle bundle2 = new Bundle();
                bundle2.putString("pfgTypeId1", pfgType.getPfgTypeId1());
                bundle2.putString("pfgTypeId2", adUrl);
                ActivityUtils.startActivity(ClassifyGoodsListActivity.class, bundle2);
                break;
        }
    }
}
