/*
 * Binds one shop row of the cart list: the shop name, the total price, the settlement button
 * background, the shop checkbox image, and two nested vertical lists, one for regular goods
 * (OrderGoodsAdapter) and one for full-reduction activity goods (OrderGoodsFuAdapter). Both child
 * adapters are rebuilt on every bind and get this adapter as their checkbox listener, so their
 * checkbox events reach the outer listener through onItemCheckBox. A tap on a child's image, name
 * or price opens a detail screen. A tap on a child's checkbox notifies the outer listener with the
 * shop row's position, flips that good's selection flag and posts an EventBus event.
 */
package com.tl.wujiyuan.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.GetShopCartListBean;
import com.tl.wujiyuan.listener.OnItemCheckBoxListener;
import com.tl.wujiyuan.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderShopAdapter extends BaseQuickAdapter<GetShopCartListBean.ShopCartListBean, BaseViewHolder> implements OnItemCheckBoxListener {
    /**
     * Outer listener set by the host screen; it receives checkbox events both from this adapter's
     * own child-click handlers and from the nested adapters.
     */
    private OnItemCheckBoxListener mOnItemCheckBoxListener;
    /**
     * Passed to each new OrderGoodsAdapter, so setInitNum only affects rows bound after it is
     * called.
     */
    private int initNum;
    /**
     * Handed to both nested adapters when they are created in convert.
     */
    private Activity activity;
    public OrderShopAdapter(Activity activity, List<GetShopCartListBean.ShopCartListBean> data) {
        super(R.layout.item_order_shop, data);
        this.activity=activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GetShopCartListBean.ShopCartListBean item) {
        // Settlement and shop-box taps are not handled here; they go to whatever item child click
        // listener the host sets on this adapter.
        helper.addOnClickListener(R.id.tv_order_settlement).addOnClickListener(R.id.iv_shop_box);
        helper.setText(R.id.tv_order_name,item.getShopName());
        TextView item_tv_price = (TextView) helper.getView(R.id.item_tv_price);
        // The raw total string goes through NumberUtils.stringToDoublePrice first, then
        // GlobalUtils.getPrice formats it for display.
        item_tv_price.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getShopTatalPrice())));
        LinearLayout fl_order_act = (LinearLayout) helper.getView(R.id.fl_order_act);
        // The activity strip is shown only when the shop has full-reduction goods. The GONE branch
        // is needed so a recycled row does not keep a previous shop's activity description.
        if (!ListUtil.isEmpty(item.getGoodsList2())){
            helper.setText(R.id.tv_order_act,item.getActdesc());
            fl_order_act.setVisibility(View.VISIBLE);
        }else {
            fl_order_act.setVisibility(View.GONE);
        }
        TextView tv_order_settlement = (TextView) helper.getView(R.id.tv_order_settlement);
        // Only the background changes with isEnabled; the button still reports clicks through the
        // child click listener in both states.
        if (item.isEnabled()){
            tv_order_settlement.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.ic_order_07));
        }else {
            tv_order_settlement.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.ic_order_08));
        }
        // The image only mirrors item.isSelect; the flag itself is changed by whoever handles the
        // iv_shop_box click.
        if (item.isSelect()){
            helper.setImageResource(R.id.iv_shop_box,R.drawable.ic_check_24dp);
        }else {
            helper.setImageResource(R.id.iv_shop_box,R.drawable.ic_uncheck_24dp);
        }
        final RecyclerView recycler_view_cs = helper.getView(R.id.recycler_view_cs);
        List<GetShopCartListBean.ShopCartListBean.CartgoodslistBean> goodsList1 = item.getGoodsList1();
        // A fresh child adapter is created on each bind with the current initNum. setHelper gives
        // it this outer row's view holder.
        OrderGoodsAdapter orderGoodsAdapter=new OrderGoodsAdapter(activity,goodsList1,initNum);
        orderGoodsAdapter.setHelper(helper);
        // Registering this adapter means child checkbox callbacks go through onItemCheckBox to
        // mOnItemCheckBoxListener.
        orderGoodsAdapter.setOnItemCheckBoxListener(this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_cs.setLayoutManager(linearLayoutManager);
        recycler_view_cs.setAdapter(orderGoodsAdapter);

        RecyclerView recycler_view_full_redu = helper.getView(R.id.recycler_view_full_redu);
        final List<GetShopCartListBean.ShopCartListBean.CartactgoodslistBean> goodsList2 = item.getGoodsList2();
        OrderGoodsFuAdapter orderGoodsFuAdapter=new OrderGoodsFuAdapter(activity,goodsList2);
        orderGoodsFuAdapter.setHelper(helper);
        orderGoodsFuAdapter.setOnItemCheckBoxListener(this);
        LinearLayoutManager linearLayoutManager2=new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_full_redu.setLayoutManager(linearLayoutManager2);
        recycler_view_full_redu.setAdapter(orderGoodsFuAdapter);

        orderGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()){
                    case R.id.iv_goods_img:
                    case R.id.tv_goods_name:
                    case R.id.tv_goods_cur_price:
                        Bundle bundle = new Bundle();
                        // i is the position inside the nested list, so it indexes goodsList1, the
                        // same list given to orderGoodsAdapter. goodsType 0 goes with the general
                        // detail screen.
                        bundle.putString("goodsId",item.getGoodsList1().get(i).getGoodsId());
                        bundle.putInt("goodsType",0);
                        ActivityUtils.startActivity(GeneralGoodsDetailActivity.class,bundle);
                        break;
                    case R.id.iv_goods_box:
                        baseQuickAdapter.setEmptyView(R.layout.item_order_goods,recycler_view_cs);
                        // This is the outer shop row's position, not the child index i, so the
                        // listener learns which shop changed, not which good.
                        int adapterPosition = helper.getAdapterPosition();
                        // The listener is called before the flag below is flipped, so at that
                        // moment it still sees the good's previous selection state.
                        if (mOnItemCheckBoxListener != null){
                            mOnItemCheckBoxListener.onItemCheckBox(adapterPosition);
                        }
                        GetShopCartListBean.ShopCartListBean.CartgoodslistBean cartgoodslistBean = item.getGoodsList1().get(i);
                        if (cartgoodslistBean.isGoodsCsSelect()){
                            cartgoodslistBean.setGoodsCsSelect(false);
                        }else {
                            cartgoodslistBean.setGoodsCsSelect(true);
                        }
                        // A bare Object is posted after the toggle, so only EventBus subscribers
                        // whose event type accepts Object are told to refresh.
                        EventBus.getDefault().post(new Object());
                        break;
                }
            }
        });

        orderGoodsFuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()){
                    case R.id.iv_goods_img:
                    case R.id.tv_goods_name:
                    case R.id.tv_goods_cur_price:
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId",item.getGoodsList2().get(i).getGoodsId());
                        // Full-reduction goods open their own detail screen with goodsType 4, and
                        // i indexes goodsList2.
                        bundle.putInt("goodsType",4);
                        ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class,bundle);
                        break;
                    case R.id.iv_goods_box:
                        baseQuickAdapter.setEmptyView(R.layout.item_order_goods,recycler_view_full_redu);
                        int adapterPosition = helper.getAdapterPosition();
                        // As with regular goods, the outer listener runs before goodsFuSelect is
                        // flipped.
                        if (mOnItemCheckBoxListener != null){
                            mOnItemCheckBoxListener.onItemCheckBox(adapterPosition);
                        }
                        GetShopCartListBean.ShopCartListBean.CartactgoodslistBean cartactgoodslistBean = item.getGoodsList2().get(i);
                        if (cartactgoodslistBean.isGoodsFuSelect()){
                            cartactgoodslistBean.setGoodsFuSelect(false);
                        }else {
                            cartactgoodslistBean.setGoodsFuSelect(true);
                        }
                        EventBus.getDefault().post(new Object());
                        break;
                }
            }
        });
    }

    /**
     * The host must set this listener before rows are bound for any checkbox event to be
     * forwarded; while it is null, events are dropped silently.
     */
    public void setOnItemCheckBoxListener(OnItemCheckBoxListener onItemCheckBoxListener) {
        mOnItemCheckBoxListener = onItemCheckBoxListener;
    }

    @Override
    public void onItemCheckBox(int position) {
        if (mOnItemCheckBoxListener != null){
            mOnItemCheckBoxListener.onItemCheckBox(position);
        }
    }

    /**
     * Read only when a row is bound, so call notifyDataSetChanged afterwards to push a new value
     * into existing rows.
     */
    public void setInitNum(int initNum) {
        this.initNum = initNum;
    }
}
