/*
 * Shows the product categories for the current town as a vertical tab strip linked to a pager that
 * does not swipe, with one TabClassifyFragment per category. init sets up pull-to-refresh and
 * registers for events, then loadData starts the loading state and calls getPfgTypeList. A
 * successful response rebuilds the tabs and pages from scratch, and an empty one hides them behind
 * a no-content view. Location events reload everything, and unread-message events show or hide the
 * badge on the message icon.
 */
package com.tl.wujiyuan.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.viewpager.VerticalPagerAdapter;
import com.tl.wujiyuan.base.BaseFragment;
import com.tl.wujiyuan.base.LazyFragment;
import com.tl.wujiyuan.bean.bean.PfgInfoBean;
import com.tl.wujiyuan.event.LocationChangeEvent;
import com.tl.wujiyuan.event.TIMMessageEvent;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.activity.MessageActivity;
import com.tl.wujiyuan.ui.classify.TabClassifyFragment;
import com.tl.wujiyuan.ui.login.LoginActivity;
import com.tl.wujiyuan.ui.search.SearchActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.view.NoSlideViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class ClassifyFragment extends LazyFragment {


    FrameLayout flSearch;
    ImageView ivMessage;
    ImageView ivMessageUnit;
    FrameLayout flMessage;
    LinearLayout flTitlebar;
    VerticalTabLayout tabLayout;
    NoSlideViewPager viewPager;
    SmartRefreshLayout refreshLayout;

    private List<String> tabList;

    public static Fragment createInstance() {
        return new ClassifyFragment();
    }


    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPfgTypeList();
            }
        });
        loadData();
    }

    final void loadData() {
        startLoading();
        getPfgTypeList();
    }

    final void finishLoad() {
        stopLoading();
        refreshLayout.finishRefresh();
    }


    /**
     * A new location can change the categories, so the loading state and the request run again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChange(LocationChangeEvent event) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnreadEvent(TIMMessageEvent event) {
        // A count above 0 shows the badge. Zero or less hides it.
        if (event.getCount() > 0) {
            ivMessageUnit.setVisibility(View.VISIBLE);
        } else {
            ivMessageUnit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getPfgTypeList() {
        mApiHelper.getPfgInfo(GlobalFun.getTownId(), -1)
                .compose(this.<PfgInfoBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PfgInfoBean>() {
                    @Override
                    public void onSuccess(PfgInfoBean pfgInfoBean) {
                        // The loading state ends before the pages are rebuilt, so a
                        // pull-to-refresh finishes even when the list is empty.
                        finishLoad();
                        setTabViewPager(pfgInfoBean.getData());
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        // The error view's retry posts loadData 300 ms later, which restarts the
                        // loading state and the request.
                        showLoadErrorView(v -> {
                            // retry after a short delay
                            GlobalFun.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadData();
                                }
                            }, 300);
                        });
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    final void setTabViewPager(List<PfgInfoBean.DataBean> pfgTypeList) {
        // For a null or empty list the pager's child views are removed and both widgets are
        // hidden. The return then skips building an adapter. Tapping the no-content view runs
        // loadData again.
        if (ListUtil.isEmpty(pfgTypeList)) {
            viewPager.removeAllViews();
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            showNoContentView("\u5f53\u524d\u4f4d\u7f6e\u6ca1\u6709\u4efb\u4f55\u5546\u54c1",
                    GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1), view -> {
                        loadData();
                    });
            return;
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        }
        // Titles and pages are built by the same index, so tab i always matches page i.
        tabList = new ArrayList<>();
        for (int i = 0; i < pfgTypeList.size(); i++) {
            tabList.add(pfgTypeList.get(i).getPfgTypeName1());
        }
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < pfgTypeList.size(); i++) {
            BaseFragment fragment = new TabClassifyFragment();
            Bundle bundle = new Bundle();
            // Each page receives its own category under the "pfgTypeList" argument key.
            bundle.putSerializable("pfgTypeList", pfgTypeList.get(i));
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        // The pages live inside this fragment, so they use the child fragment manager.
        VerticalPagerAdapter adapter = new VerticalPagerAdapter(getChildFragmentManager());
        adapter.setTitles(tabList);
        adapter.setFragments(fragmentList);
        viewPager.setAdapter(adapter);
        // Tabs are built from the adapter's titles, so the adapter must be set first.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * Both clickable views send the clicked view here. Search opens with searchType 10. Messages
     * need a login, and without one the login screen opens instead.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_search:
                Bundle bundle = new Bundle();
                bundle.putInt("searchType", 10);
                ActivityUtils.startActivity(SearchActivity.class, bundle);
                break;
            case R.id.fl_message:
                if (GlobalFun.isLogin()){
                    ActivityUtils.startActivity(MessageActivity.class);
                }else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_classify;
    }


}
