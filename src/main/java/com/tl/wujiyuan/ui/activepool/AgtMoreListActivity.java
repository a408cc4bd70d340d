/*
 * Shows the goods of one first-level category as a row of tabs over a pager. onCreate reads a
 * serialized PfgType from the intent extras, sets the title from it and calls loadData, which
 * fetches the second-level categories for the current town on an IO thread and delivers them on
 * the main thread. initView then builds one AgtMoreListFragment per tab: a leading tab for the
 * whole category, plus one tab per second-level entry. If the extras carry no PfgType, no request
 * is made and the empty-goods view is shown instead. The search menu item opens SearchActivity.
 */
package com.tl.wujiyuan.ui.activepool;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.viewpager.TabStatePagerAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.bean.AgtSaleInfoBean;
import com.tl.wujiyuan.bean.bean.PfgInfoSecondBean;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.search.SearchActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.BarUtils;
import com.tl.wujiyuan.utils.GlobalUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AgtMoreListActivity extends BaseActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Category passed in by the caller; it is null when the extras lack it, which leaves the
     * screen in its empty state.
     */
    private AgtSaleInfoBean.DataBeanX.PfgType pfgType;
    /**
     * Id and name of the first-level category, copied from pfgType; the fragment of every tab
     * receives the id.
     */
    private String pfgTypeId1, pfgTypeName1;

    @Override
    protected int getLayout() {
        return R.layout.activity_agt_list;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "分类";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, GlobalUtils.getColor(R.color.white));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pfgType = (AgtSaleInfoBean.DataBeanX.PfgType) bundle.getSerializable("pfgType");
        }
        if (pfgType != null) {
            pfgTypeId1 = pfgType.getPfgTypeId1();
            pfgTypeName1 = pfgType.getPfgTypeName1();
            title.setText(pfgTypeName1);
            loadData();
        } else {
            showNoContentView(GlobalUtils.getString(R.string.no_goods_tip),
                    GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1));
        }

    }

    private void loadData() {
        // The third argument is passed as an empty string; bindToLifecycle ends the subscription
        // along with this activity's lifecycle.
        mApiHelper.getPfgInfoSecond(GlobalFun.getTownId(), pfgTypeId1, "")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PfgInfoSecondBean>() {
                    @Override
                    public void onSuccess(PfgInfoSecondBean pfgInfoSecondBean) {
                        hindNoContentView();
                        initView(pfgInfoSecondBean);
                    }

                    @Override
                    public void onFailed(ApiException exception) {
                        // On failure the bad-network view is shown; tapping it retries loadData
                        // after a 300 ms delay posted on the shared handler.
                        showBadNetWorkView(v -> GlobalFun.getHandler().postDelayed(() -> loadData(), 300));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void initView(PfgInfoSecondBean pfgInfoSecondBean) {
        ArrayList<String> tabList = new ArrayList<>();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // A null data list is treated as empty, which yields a single tab.
        List<PfgInfoSecondBean.DataBean> data = pfgInfoSecondBean.getData() == null
                ? new ArrayList<>() : pfgInfoSecondBean.getData();
        // Loops one past the data size because index 0 is the extra whole-category tab: with 3
        // second-level entries this builds 4 tabs, and tab i for i >= 1 takes entry i - 1.
        for (int i = 0; i < data.size() + 1; i++) {
            Fragment fragment = new AgtMoreListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("pfgTypeId1", pfgTypeId1);
            if (i == 0) {
                // The leading tab carries only pfgTypeId1, so its fragment queries without a
                // second-level id.
                tabList.add("全部");
            } else {
                // getData() is non-null here, because this branch is only reached when the list
                // has at least one entry.
                tabList.add(pfgInfoSecondBean.getData().get(i - 1).getPfgTypeName2());
                bundle.putString("pfgTypeId2", pfgInfoSecondBean.getData().get(i - 1).getPfgTypeId2());
            }
            tabLayout.addTab(tabLayout.newTab().setText(tabList.get(i)));

            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        TabStatePagerAdapter adapter = new TabStatePagerAdapter(getSupportFragmentManager());
        adapter.setTitles(tabList);
        adapter.setFragments(fragmentList);
        viewPager.setAdapter(adapter);
        // Links the tab row and the pager so that selecting a tab and swiping a page stay in step.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item is handled here; every item, search included, is still passed on to
        // the base class.
        if (item.getItemId() == R.id.search) {
            Bundle bundle = new Bundle();
            bundle.putInt("searchType", 16);
            ActivityUtils.startActivity(SearchActivity.class, bundle);
        }
        return super.onOptionsItemSelected(item);
    }
}
