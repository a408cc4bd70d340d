package com.tl.wujiyuan.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.RectokenKeFuInfoBean;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.utils.SPStaticUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.WebSocket;

/**
 * The home screen: the main pages in a ViewPager with their tabs at the bottom.
 */
public class MainActivity extends BaseActivity {

    /**
     * The pay socket OrderPayActivity opens, closed and cleared when that screen is destroyed.
     */
    public static WebSocket webSocket;

    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private ViewPager mViewPager;
    private MineFragment mMineFragment = new MineFragment();

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets back its MineFragment, which the pager reuses.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mMineFragment = (MineFragment) fragment;
            }
        }
        addPage("首页", new HomeFragment());
        addPage("分类", new ClassifyFragment());
        addPage("代销", new AgtFragment());
        addPage("进货单", new PurchaseOrderFragment());
        addPage("消息", new CreditFragment());
        addPage("我的", mMineFragment);
        mViewPager = findViewById(R.id.main_view_pager);
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        });
        TabLayout tabLayout = findViewById(R.id.main_tab_layout);
        tabLayout.setupWithViewPager(mViewPager);
        getKefuId();
    }

    /**
     * The customer service's IM id ("kefu_id"), which MyCustomerActivity chats with and the message
     * lists keep at their top.
     */
    private void getKefuId() {
        mApiHelper.getRectokenInfoKefu().compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<RectokenKeFuInfoBean>() {
            @Override
            public void onSuccess(RectokenKeFuInfoBean bean) {
                SPStaticUtils.put("kefu_id", bean.getData());
            }

            @Override
            public void onFailed(ApiException e) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void addPage(String title, Fragment fragment) {
        mTitles.add(title);
        mFragments.add(fragment);
    }

    /**
     * MineFragment starts the rename (5001), settings (5002) and order list (800) screens from this
     * activity, so their results come back here and are handed on to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5001 && resultCode == RESULT_OK) {
            mMineFragment.doSomething(requestCode, data);
        } else if (requestCode == 5002) {
            mMineFragment.setName(data);
        } else if (requestCode == 800) {
            mMineFragment.notifyNum(requestCode);
        }
    }

    public void setPageSelected(int position) {
        mViewPager.setCurrentItem(position, false);
    }
}
