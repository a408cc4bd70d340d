/*
 * Lazily loaded home screen fragment that supplies its layout and, in init, attaches a vlayout
 * VirtualLayoutManager, a dedicated recycled-view pool and a DelegateAdapter to the home
 * RecyclerView. Its view fields are assigned and cleared by VlayoutHomeFragment_ViewBinding, so
 * init depends on homepageRecycler already being bound.
 */
package com.tl.wujiyuan.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.LazyFragment;

import java.util.LinkedList;
import java.util.List;

public class VlayoutHomeFragment extends LazyFragment {

    TextView tvLocation;
    FrameLayout flSearch;
    ImageView ivMessage;
    ImageView ivMessageUnit;
    LinearLayout llTitleBar;
    RecyclerView homepageRecycler;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home_vlayout;
    }

    @Override
    protected void init() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        homepageRecycler.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        homepageRecycler.setRecycledViewPool(viewPool);
        // The pool keeps at most ten recycled holders of view type 0; other view types use
        // RecyclerView's default per-type limit.
        viewPool.setMaxRecycledViews(0, 10);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        homepageRecycler.setAdapter(delegateAdapter);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_search:
                break;
        }
    }
}
