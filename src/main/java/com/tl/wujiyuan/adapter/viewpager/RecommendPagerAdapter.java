/*
 * Shows recommended goods as swipeable pages, one per inner list of the supplied nested list. Each
 * page is built on demand as a three-column grid backed by its own item adapter. Tapping a goods
 * item opens a detail screen chosen by the item's wsType, passing its goodsId and, for most types,
 * a goodsType. Pages are removed from the container when the pager destroys them and rebuilt from
 * scratch when needed again.
 */
package com.tl.wujiyuan.adapter.viewpager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.GoodsDetailRecommendAdapter;
import com.tl.wujiyuan.bean.bean.NgGoodsListBean;
import com.tl.wujiyuan.common.interval.GridItemDecoration;
import com.tl.wujiyuan.ui.goods.AgtGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GroupGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.TwoGroupDetailActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.SizeUtils;

import java.util.List;

public class RecommendPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * The outer list holds one entry per page; each inner list holds the goods shown on that page.
     */
    private List<List<NgGoodsListBean.DataBeanX.Goods>> mList;

    public RecommendPagerAdapter(Context mContext, List<List<NgGoodsListBean.DataBeanX.Goods>> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the page view itself, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and then added to the container by hand, which the pager
        // requires before the view is returned.
        View view = LayoutInflater.from(mContext).inflate(R.layout.vp_item_recommend_goods, null);
        container.addView(view);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_recommend);
        // Keeps the grid from joining nested scrolling with its parent, so the page's own layout
        // handles scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The span count of 3 must match the grid layout manager above; the 8dp gap is converted
        // to pixels for the current screen.
        recyclerView.addItemDecoration(new GridItemDecoration(3, SizeUtils.dp2px(8f), false));

        // Captured by the click listener so taps resolve against this page's goods, not the whole
        // nested list.
        List<NgGoodsListBean.DataBeanX.Goods> listBean = mList.get(position);
        GoodsDetailRecommendAdapter homeAdapter = new GoodsDetailRecommendAdapter(listBean);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", listBean.get(position).getGoodsId());
                // wsType selects the detail screen: 0 opens the general screen, 3 the agt screen
                // without a goodsType, and 4 to 8 each pass their own number as goodsType. For
                // example, wsType 6 puts goodsType 6 and opens the flash-sale screen. Any other
                // value does nothing.
                int viewType = listBean.get(position).getWsType();
                switch (viewType) {
                    case 0:
                        bundle.putInt("goodsType", 0);
                        ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                        break;
                    case 3:
                        ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
                        break;
                    case 4:
                        bundle.putInt("goodsType", 4);
                        ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                        break;
                    case 5:
                        bundle.putInt("goodsType", 5);
                        ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                        break;
                    case 6:
                        bundle.putInt("goodsType", 6);
                        ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                        break;
                    case 7:
                        bundle.putInt("goodsType", 7);
                        ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                        break;
                    case 8:
                        bundle.putInt("goodsType", 8);
                        ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                        break;
                }
            }
        });
        // A new adapter and click listener are created every time a page is instantiated.
        recyclerView.setAdapter(homeAdapter);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view added in instantiateItem; object is that same view.
        container.removeView((View) object);
    }
}
