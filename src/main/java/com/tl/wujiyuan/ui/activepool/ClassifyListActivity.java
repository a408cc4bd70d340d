/*
 * Shows the categories under one pfgId as tabs of pages, reloaded by pulling down. onCreate reads
 * pfgId and pfgName from the extras; initView then sets the title and the refresh listener, and
 * loadData shows the loading indicator and calls getData. getData fetches the first-level category
 * list for the town and pfgId. A non-empty list goes to setViewPager, which builds a leading tab
 * labelled 推荐 plus one ClassifyListFragment per category. An empty list or a failure shows a
 * placeholder that reloads when tapped. finishLoad is the shared step that ends both the loading
 * indicator and the refresh animation.
 */
package com.tl.wujiyuan.ui.activepool;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.viewpager.TabStatePagerAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.bean.PfgTypeListBean;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.search.SearchActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.BarUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ClassifyListActivity extends BaseActivity {
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    SmartRefreshLayout refreshLayout;
    /**
     * Read from the extras in onCreate; it stays null if the caller omitted it.
     */
    private String pfgName;
    private String pfgId;
    public static final int FULL_GIVE_TYPE = 5; // 满赠
    private ArrayList<String> tabList;

    @Override
    protected int getLayout() {
        return R.layout.activity_full_give_list;
    }

    @Override
    protected CharSequence getTitleContent() {
        return pfgName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, GlobalUtils.getColor(R.color.white));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pfgId = bundle.getString("pfgId");
            pfgName = bundle.getString("pfgName");
        }
        initView();
        loadData();
    }

    private void initView() {
        // The title view is checked for null before pfgName, now read from the extras, is written
        // into it.
        if (title != null) {
            title.setText(pfgName);
        }
        // Only pull-to-refresh is used here; a refresh reloads the whole tab list rather than
        // paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    final void loadData() {
        // Only the first load and the placeholder taps show the loading indicator; a
        // pull-to-refresh calls getData directly and relies on the refresh header.
        startLoading();
        getData();
    }

    private void getData() {
        // Runs on an IO thread and delivers on the main thread, bound to this activity's
        // lifecycle; -1 is passed as the third argument.
        mApiHelper.getPfgTypeList(GlobalFun.getTownId(), pfgId, -1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PfgTypeListBean>() {
                    @Override
                    public void onSuccess(PfgTypeListBean pfgTypeListBean) {
                        // The indicator and the refresh animation are ended before deciding which
                        // content to show; onFinish ends them again.
                        finishLoad();
                        if (!ListUtil.isEmpty(pfgTypeListBean.getPfgTypeList())) {
                            setViewPager(pfgTypeListBean.getPfgTypeList());
                        } else {
                            // An empty category list shows the no-goods placeholder, and tapping
                            // it runs loadData straight away.
                            showNoContentView(GlobalUtils.getString(R.string.no_goods_tip),
                                    GlobalUtils.getDrawable(R.drawable.ic_empty_order_1),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            loadData();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onFailed(ApiException exception) {
                        finishLoad();
                        // A failure shows the load-error view, and tapping it retries loadData
                        // after 300 ms on the shared handler.
                        showLoadErrorView(view ->
                                GlobalFun.getHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadData();
                                    }
                                }, 300L));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    final void finishLoad() {
        stopLoading();
        refreshLayout.finishRefresh();
    }

    final void setViewPager(List<PfgTypeListBean.PfgType> fullReductionList) {
        ArrayList<String> tabList = new ArrayList<>();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // One extra iteration for the leading 推荐 tab: with 3 categories this makes 4 tabs, and tab
        // i for i >= 1 gets category i - 1.
        for (int i = 0; i < fullReductionList.size() + 1; i++) {
            Fragment fragment = new ClassifyListFragment();
            Bundle bundle = new Bundle();
            if (i == 0) {
                tabList.add("推荐");
            } else {
                // Only category tabs carry a pfgType; the fragment of the 推荐 tab receives pfgId
                // alone.
                bundle.putSerializable("pfgType", fullReductionList.get(i - 1));
                tabList.add(fullReductionList.get(i - 1).getPfgTypeName1());
            }
            // Every tab, including the first, receives the pfgId.
            bundle.putString("pfgId", pfgId);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        // Each successful reload builds a new adapter and new fragments, replacing the previous
        // pages.
        TabStatePagerAdapter adapter = new TabStatePagerAdapter(getSupportFragmentManager());
        adapter.setTitles(tabList);
        adapter.setFragments(fragmentList);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // setViewPager is only called with a non-empty list, so there are at least two tabs and
        // index 1 exists; the switch to 1 and back to 0 ends with the first tab selected.
        tabLayout.setCurrentTab(1);
        tabLayout.setCurrentTab(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            Bundle bundle = new Bundle();
            // Opens the search screen with 10 as searchType; other menu items go straight to the
            // base class.
            bundle.putInt("searchType", 10);
            ActivityUtils.startActivity(SearchActivity.class, bundle);
        }
        return super.onOptionsItemSelected(item);
    }

}
