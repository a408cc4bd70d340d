/*
 * Shows the signed-in user's purchase cart as a list of shops, each with a plain goods list and an
 * activity goods list, above a two-column grid of recommended goods fetched one page at a time.
 * loadData starts both requests through mApiHelper, and the responses are copied in place into
 * list and data, which the two adapters read directly. Selection flags live on the cart beans
 * themselves, and setCalculationPrice walks every shop to derive its total, its enabled flag for
 * settlement and its all-selected flag. Settling a shop sends its selected items to
 * togetherSalePay and then opens the confirm-order screen. EventBus events, registered in initView
 * and released in onDestroy, trigger cart reloads or price recalculation.
 */
package com.tl.wujiyuan.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.OrderRvDataAdapter;
import com.tl.wujiyuan.adapter.OrderShopAdapter;
import com.tl.wujiyuan.base.LoadLazyFragment;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.BuyGoods;
import com.tl.wujiyuan.bean.LoginStateEvent;
import com.tl.wujiyuan.bean.UpDataEvent;
import com.tl.wujiyuan.bean.bean.FavoGoodsListBean;
import com.tl.wujiyuan.bean.bean.GetShopCartListBean;
import com.tl.wujiyuan.bean.bean.TogetherSalePayBean;
import com.tl.wujiyuan.common.interval.SpaceItemDecoration;
import com.tl.wujiyuan.event.removeShopCartEvent;
import com.tl.wujiyuan.listener.OnItemCheckBoxListener;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.goods.AgtGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GroupGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.TwoGroupDetailActivity;
import com.tl.wujiyuan.ui.login.LoginActivity;
import com.tl.wujiyuan.ui.order.confirm.PurchaseConfirmOrderActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.BigDecimalUtil;
import com.tl.wujiyuan.utils.CurrencyUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the cart adapter's child-click listener for shop checkboxes and settlement buttons, and
 * as its checkbox listener so item-level clicks report their row position back here.
 */
public class PurchaseOrderFragment extends LoadLazyFragment
        implements BaseQuickAdapter.OnItemChildClickListener, OnItemCheckBoxListener {

    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.shop_order)
    RecyclerView shopOrder;
    @BindView(R.id.recommend_order)
    RecyclerView recommendOrder;
    @BindView(R.id.ll_edit_view)
    FrameLayout llEditView;
    @BindView(R.id.iv_all_select)
    ImageView ivAllSelect;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.ll_orders_other)
    LinearLayout llOrdersOther;


    /**
     * Cart adapter over list; it is created once in initView and keeps that same list reference,
     * which is why the list is cleared and refilled rather than replaced.
     */
    private OrderShopAdapter adapter;
    private OrderRvDataAdapter dataAdapter;
    private List<GetShopCartListBean.ShopCartListBean> list = new ArrayList<>();
    /**
     * Recommendation items shared with dataAdapter in the same way as list, so every change must
     * go through clear and addAll followed by a notify call.
     */
    private List<FavoGoodsListBean.DataBeanX.GoodsListBean> data = new ArrayList<>();
    /**
     * Load mode for recommendations: 0 is the normal load, which appends pages; 1 is the
     * change-batch button, which shows a dialog and makes the response replace the whole grid.
     */
    private int favoGoods = 0;
    /**
     * Page count from the latest recommendation response; it stays 0 until the first response
     * arrives, so the change-batch button then wraps straight to page 1.
     */
    private int totalPage;
    private int nowPage = 1;
    /**
     * Row of the most recent shop click or item checkbox; setCalculationPrice refreshes only this
     * row when it is not followed by a full notify.
     */
    private int mPosition;
    private boolean mEditPurOrder;
    private boolean currentPrice;  //当前价格
    /**
     * Mirrors the select-all icon, and is reset to false by refresh, delete and edit toggling
     * together with the icon.
     */
    private boolean isAll;
    /**
     * Read only when a cart request starts: true shows a progress dialog, false loads quietly.
     */
    private boolean showDialog;

    /**
     * Read from the isHasBack argument and decides whether the back arrow is shown.
     */
    private boolean isHasBack;

    /**
     * Builds the fragment with no arguments, so initView finds no isHasBack flag and hides the
     * back button unless the caller attaches arguments.
     */
    public static Fragment createInstance() {
        return new PurchaseOrderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Sets up the views and listeners; the isRegistered guard matters because EventBus throws if
     * the same subscriber is registered twice.
     */
    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        if (getArguments() != null)
            this.isHasBack = getArguments().getBoolean("isHasBack");

        if (isHasBack) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }

        // Pull-up loading is turned off; further recommendation pages come only from the
        // change-batch button, and onLoadMore just closes the footer.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh goes back to page 1 with favoGoods left at 0 by loadData, so the
                // grid is cleared and refilled, and the select-all state is reset because the
                // reloaded cart beans bring their own flags.
                nowPage = 1;
                loadData();
                isAll = false;
                ivAllSelect.setImageResource(R.drawable.ic_uncheck_24dp);
                refreshLayout.finishRefresh();
            }
        });
        // Schedules the refresh header to close after 2000 milliseconds in case it is showing when
        // the view is built.
        refreshLayout.finishRefresh(2000);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        shopOrder.setLayoutManager(manager);
        shopOrder.setNestedScrollingEnabled(false);
        adapter = new OrderShopAdapter(getActivity(), list);
        adapter.setOnItemCheckBoxListener(this);

        ((SimpleItemAnimator) shopOrder.getItemAnimator()).setSupportsChangeAnimations(false);

        // Change animations are disabled just above, so the row refreshed by notifyItemChanged
        // after each price recalculation is redrawn without a cross-fade.
        shopOrder.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        // Two-column staggered grid; the decoration is added only when none exists, so running
        // initView again does not stack the spacing.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recommendOrder.setHasFixedSize(true);
        recommendOrder.setLayoutManager(layoutManager);
        if (recommendOrder.getItemDecorationCount() == 0)
            recommendOrder.addItemDecoration(new SpaceItemDecoration(2, 8));
        recommendOrder.setNestedScrollingEnabled(false);

        dataAdapter = new OrderRvDataAdapter(data);
        recommendOrder.setAdapter(dataAdapter);
        dataAdapter.setEmptyView(getNoContentView("", GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
        // Opens a detail screen chosen by the item's wsType; types 3 to 8 and 0 are handled, type
        // 3 gets no goodsType extra, and any other value does nothing on click.
        dataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", data.get(position).getGoodsId());

                switch (data.get(position).getWsType()) {
                    case 0:  //普通商品详情
                        bundle.putInt("goodsType", 0);
                        ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                        break;
                    case 3:  //爱团购
                        ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
                        break;
                    case 4:  //满减
                        bundle.putInt("goodsType", 4);
                        ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                        break;
                    case 5: //满赠
                        bundle.putInt("goodsType", 5);
                        ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                        break;
                    case 6: //秒杀
                        bundle.putInt("goodsType", 6);
                        ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                        break;
                    case 7: //拼团
                        bundle.putInt("goodsType", 7);
                        ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                        break;
                    case 8: //两人团
                        bundle.putInt("goodsType", 8);
                        ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                        break;

                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_purchase_order;
    }

    /**
     * First data load for the fragment, running both the cart and recommendation requests.
     */
    @Override
    protected void init() {
        loadData();
    }

    /**
     * Loads the cart and page nowPage of recommendations when logged in; otherwise it opens the
     * login screen, and onLoginStateChange calls this method again once a login event arrives.
     */
    private void loadData() {
        if (GlobalFun.isLogin()) {

            // stopLoading is called only from the cart request's callbacks, so the cart response
            // is what ends this loading state.
            startLoading();

            // Cart reload with no progress dialog; currentPrice is reset and set true again after
            // the next setCalculationPrice.
            showDialog = false;
            currentPrice = false;
            getShopCartList();

            // Normal mode, so with nowPage 1 the recommendation response clears the grid before
            // adding its items.
            favoGoods = 0;
            getFavoGoodsList();
        } else {
            ActivityUtils.startActivity(LoginActivity.class);
        }

    }


    /**
     * Fetches the cart on the io scheduler and handles it on the main thread; bindToLifecycle
     * drops the subscription with the fragment's lifecycle, so callbacks do not touch views that
     * are gone.
     */
    private void getShopCartList() {
        mApiHelper.getShopCartList(GlobalFun.getUserId(), "1")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetShopCartListBean>() {
                    @Override
                    public void onStart() {
                        if (showDialog)
                            showProgressDialog("");
                    }

                    @Override
                    public void onSuccess(GetShopCartListBean bean) {
                        // Copies the response into the adapter's list before the dialog is closed.
                        seveShopCartList(bean);
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Stops every indicator the request may have started, so a failed fetch
                        // does not leave the dialog, loading view or refresh header running.
                        closeProgressDialog();
                        stopLoading();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                        stopLoading();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }


    /**
     * Replaces the cart contents in place; selection flags come from the new beans as sent, and
     * shop totals are not recalculated here, so totals change only on the next
     * setCalculationPrice.
     */
    private void seveShopCartList(GetShopCartListBean bean) {
        list.clear();
        if (!ListUtil.isEmpty(bean.getShopCartList())) {
            list.addAll(bean.getShopCartList());
        } else {
            // The empty view is set only for an empty response, while the previous rows have
            // already been cleared above.
            adapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_shop_cart_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_shop_cart_1)));
        }
        adapter.setInitNum(1);
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests page nowPage of recommendations for the current user and town; the other arguments
     * are fixed for this screen.
     */
    private void getFavoGoodsList() {
        mApiHelper.getFavoGoodsList(GlobalFun.getUserId(), "", GlobalFun.getTownId(), 1, "", nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FavoGoodsListBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only the change-batch mode shows a dialog, so pull refresh and the first
                        // load stay quiet.
                        if (favoGoods == 1) {
                            showProgressDialog("加载中");
                        }
                    }

                    @Override
                    public void onSuccess(FavoGoodsListBean bean) {
                        seveFavoGoodsList(bean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        if (favoGoods == 1) {
                            closeProgressDialog();
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFinish() {
                        if (favoGoods == 1) {
                            closeProgressDialog();
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Stores the page count, then fills the grid: mode 0 clears only on page 1 and otherwise
     * appends, while mode 1 always clears, so a change batch shows exactly one page, for example
     * page 2 of 3 alone.
     */
    private void seveFavoGoodsList(FavoGoodsListBean bean) {

        // totalPage is updated on every response, so the change-batch wraparound uses the latest
        // count.
        totalPage = bean.getData().getTotalPage();

        if (nowPage == 1)
            data.clear();

        if (favoGoods == 0) {
            if (!ListUtil.isEmpty(bean.getData().getGoodsList())) {
                data.addAll(bean.getData().getGoodsList());
            } else {
                // An empty page shows the no-result view; on later pages in mode 0 the earlier
                // items stay and the empty view is only set.
                dataAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_search_result_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
            }

        } else {
            data.clear();
            if (!ListUtil.isEmpty(bean.getData().getGoodsList())) {
                data.addAll(bean.getData().getGoodsList());
            } else {
                dataAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_search_result_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
            }


        }
        dataAdapter.notifyDataSetChanged();
    }

    /**
     * Deletes every selected item of every shop, from both goods lists, identified by SKU id; with
     * nothing selected it only shows a toast and sends no request.
     */
    private void removeShopCart() {
        if (ListUtil.isEmpty(list)) return;

        ArrayList<String> list1 = new ArrayList<>();
        for (int i = 0; i < this.list.size(); i++) {
            for (int j = 0; j < this.list.get(i).getGoodsList1().size(); j++) {
               if (this.list.get(i).getGoodsList1().get(j).isGoodsCsSelect()) {
                  list1.add(this.list.get(i).getGoodsList1().get(j).getGoodsskuid());
               }
            }

           for (int j = 0; j < this.list.get(i).getGoodsList2().size(); j++) {
               if (this.list.get(i).getGoodsList2().get(j).isGoodsFuSelect()) {
                  list1.add(this.list.get(i).getGoodsList2().get(j).getGoodsskuid());
               }
            }
        }

        if (ListUtil.isEmpty(list1)) {
            ToastUtils.showShort("请选择要删除的商品");
            return;
        }

        // On success the cart is fetched again so the rows match the server; that reload does not
        // open a second dialog because showDialog is set false first.
        mApiHelper.removeShopCart(GlobalFun.getUserId(), "1", list1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog("请稍后");
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        showDialog = false;
                        currentPrice = false;
                        getShopCartList();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    /**
     * Asks the server to price the selected items of one shop; on success both the response and
     * the same buy list are passed to the confirm-order screen under the keys bean and goodsList.
     */
    private void togetherSalePay(String shopId, ArrayList<BuyGoods> buy) {
        mApiHelper.togetherSalePay(GlobalFun.getUserId(), shopId, buy)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TogetherSalePayBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("正在结算...");
                    }

                    @Override
                    public void onSuccess(TogetherSalePayBean bean) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", bean);
                        bundle.putSerializable("goodsList", buy);
                        ActivityUtils.startActivity(PurchaseConfirmOrderActivity.class, bundle);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();

                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    /**
     * Pairs with the registration in initView so the fragment stops receiving events after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消 EventBus 订阅
        EventBus.getDefault().unregister(this);

    }


    /**
     * Sets one selection state on every shop and every item in both lists, then recomputes totals;
     * setCalculationPrice overwrites the enabled and select flags set here from the items' own
     * state.
     */
    private void allSelect(boolean select) {

        if (ListUtil.isEmpty(list)) return;

        for (int i = 0; i < list.size(); i++) {
            GetShopCartListBean.ShopCartListBean shopCartListBean = list.get(i);
            shopCartListBean.setSelect(select);
            shopCartListBean.setEnabled(select);

            if (!ListUtil.isEmpty(shopCartListBean.getGoodsList1())) {
                for (int j = 0; j < shopCartListBean.getGoodsList1().size(); j++) {
                    shopCartListBean.getGoodsList1().get(j).setGoodsCsSelect(select);
                }
            }

            if (!ListUtil.isEmpty(shopCartListBean.getGoodsList2())) {
                for (int j = 0; j < shopCartListBean.getGoodsList2().size(); j++) {
                    shopCartListBean.getGoodsList2().get(j).setGoodsFuSelect(select);
                }
            }

        }
        setCalculationPrice();
        // A full notify is needed because setCalculationPrice refreshes only the row at mPosition
        // while every row changed here.
        adapter.notifyDataSetChanged();
        shopOrder.setFocusable(true);
        recommendOrder.setFocusable(false);
    }


    /**
     * Handles the header and bottom-bar buttons; each branch that changes selection also resets
     * isAll and the select-all icon so they stay in step with the beans.
     */
    @OnClick({R.id.iv_back, R.id.ll_all_select, R.id.ll_orders_other, R.id.tv_edit, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:   //返回按钮
                if (getActivity() != null)
                    getActivity().finish();
                break;
            case R.id.ll_all_select:   //全选
                // The flag is flipped first so the icon and the item states below both use the new
                // value.
                isAll = !isAll;
                allSelect(isAll);
                if (isAll) {
                    ivAllSelect.setImageResource(R.drawable.ic_check_24dp);
                } else {
                    ivAllSelect.setImageResource(R.drawable.ic_uncheck_24dp);
                }
                break;
            case R.id.ll_orders_other:  //换一批推荐商品
                // Moves to the next recommendation page while nowPage is below totalPage,
                // otherwise wraps to page 1. favoGoods 1 makes the response replace the list and
                // shows a loading dialog.
                if (nowPage < totalPage) {
                    // With totalPage 3, repeated taps load pages 2, 3 and then 1 again.
                    nowPage++;
                    favoGoods = 1;
                    getFavoGoodsList();
                } else {
                    nowPage = 1;
                    favoGoods = 1;
                    getFavoGoodsList();
                }
                break;
            // Select-all is cleared before deleting because the reloaded cart replaces all beans
            // and their flags.
            case R.id.tv_delete:
                isAll = false;
                ivAllSelect.setImageResource(R.drawable.ic_uncheck_24dp);
                removeShopCart();
                break;
            // Toggles the edit bar, which holds the delete button; entering or leaving edit mode
            // clears every selection so choices made for settlement are not carried into deletion
            // or back.
            case R.id.tv_edit:
                mEditPurOrder = !mEditPurOrder;

                if (mEditPurOrder) {
                    tvEdit.setText("完成");
                    llEditView.setVisibility(View.VISIBLE);
                } else {
                    tvEdit.setText("管理");
                    llEditView.setVisibility(View.GONE);
                }
                allSelect(false);
                isAll = false;
                ivAllSelect.setImageResource(R.drawable.ic_uncheck_24dp);

                break;

        }
    }


    //供货商/结算

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Handles a shop's checkbox and settlement button; mPosition is set first so the
        // recalculation below refreshes this row.
        mPosition = position;
        GetShopCartListBean.ShopCartListBean shopCartListBean = list.get(position);
        switch (view.getId()) {
            case R.id.iv_shop_box:  //供应商选择
                // A checked shop unchecks all its items and an unchecked shop checks them all; the
                // recalculation then sets the shop flag again from the items.
                if (shopCartListBean.isSelect()) {
                    shopCartListBean.setSelect(false);
                    for (int i = 0; i < shopCartListBean.getGoodsList1().size(); i++) {
                        shopCartListBean.getGoodsList1().get(i).setGoodsCsSelect(false);
                    }

                    for (int i = 0; i < shopCartListBean.getGoodsList2().size(); i++) {
                        shopCartListBean.getGoodsList2().get(i).setGoodsFuSelect(false);
                    }
                    setCalculationPrice();

                } else {
                    shopCartListBean.setSelect(true);
                    for (int i = 0; i < shopCartListBean.getGoodsList1().size(); i++) {
                        shopCartListBean.getGoodsList1().get(i).setGoodsCsSelect(true);

                        GetShopCartListBean.ShopCartListBean.CartgoodslistBean b = shopCartListBean.getGoodsList1().get(i);
                    }

                    for (int i = 0; i < shopCartListBean.getGoodsList2().size(); i++) {
                        shopCartListBean.getGoodsList2().get(i).setGoodsFuSelect(true);

                        GetShopCartListBean.ShopCartListBean.CartactgoodslistBean b = shopCartListBean.getGoodsList2().get(i);

                    }
                    setCalculationPrice();
                }
                break;
            case R.id.tv_order_settlement:   //供货商 结算
                // enabled is set by setCalculationPrice only when at least one item of the shop is
                // selected, so a shop with nothing selected gets a toast and no request.
                if (shopCartListBean.isEnabled()) {
                    ArrayList<BuyGoods> buy = new ArrayList<>();
                    // Each selected item becomes one BuyGoods with its goods id, SKU id and
                    // quantity, plain goods first and then activity goods.
                    for (int i = 0; i < shopCartListBean.getGoodsList1().size(); i++) {
                        GetShopCartListBean.ShopCartListBean.CartgoodslistBean g = shopCartListBean.getGoodsList1().get(i);
                        if (g.isGoodsCsSelect()) {
                            BuyGoods goods = new BuyGoods();
                            goods.setGoodsId(g.getGoodsId());
                            goods.setSkuId(g.getGoodsskuid());
                            goods.setGoodsBuyNum(g.getNum());
                            buy.add(goods);
                        }
                    }

                    for (int i = 0; i < shopCartListBean.getGoodsList2().size(); i++) {
                        GetShopCartListBean.ShopCartListBean.CartactgoodslistBean g = shopCartListBean.getGoodsList2().get(i);
                        if (g.isGoodsFuSelect()) {
                            BuyGoods goods = new BuyGoods();
                            goods.setSkuId(g.getGoodsskuid());
                            goods.setGoodsId(g.getGoodsId());
                            goods.setGoodsBuyNum(g.getNum());
                            buy.add(goods);
                        }
                    }
                    togetherSalePay(shopCartListBean.getShopId(), buy);
                } else {
                    ToastUtils.showShort("请选择商品");
                }
                break;


        }
    }

    /**
     * A payment update reloads the cart quietly so paid items leave the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(UpDataEvent upDataEvent) {
        showDialog = false;
        currentPrice = false;
        getShopCartList();
    }

    /**
     * 登录成功后重新获取数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(LoginStateEvent loginStateEvent) {
        // Only a login event reloads the data; a logout event leaves the current lists shown.
        if (loginStateEvent.isLogin()) {
            loadData();
        }
    }

    /**
     * Reloads the cart quietly when a removal event arrives; this overload is distinct from the
     * private removeShopCart method that sends the delete request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeShopCart(removeShopCartEvent event) {
        showDialog = false;
        currentPrice = false;
        getShopCartList();
    }


    /**
     * With an Object parameter, EventBus delivers every event posted on the default bus here, so
     * each such event also recomputes all shop totals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyNumberChange(Object event) {
        setCalculationPrice();
    }

    /**
     * Any String posted on the bus reloads the cart with a progress dialog shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void load(String event) {
        showDialog = true;
        currentPrice = false;
        getShopCartList();
    }

    /**
     * 获取初始化数量
     */
    private void getInitNum(List<GetShopCartListBean.ShopCartListBean> beanShopCartList) {
        // For each shop, sums the quantities of the selected plain goods and stores the sum on the
        // last item of that list; with quantities 2 selected, 3 unselected and 4 selected, the
        // last item gets 6.
        if (!ListUtil.isEmpty(beanShopCartList)) {
            for (int i = 0; i < beanShopCartList.size(); i++) {
                shop1 = beanShopCartList.get(i);
                if (!ListUtil.isEmpty(shop1.getGoodsList1())) {
                    int sum = 0;
                    GetShopCartListBean.ShopCartListBean.CartgoodslistBean cartgoodslistBean = null;
                    for (int j = 0; j < shop1.getGoodsList1().size(); j++) {
                        cartgoodslistBean = shop1.getGoodsList1().get(j);
                        if (cartgoodslistBean.isGoodsCsSelect()) {
                            sum += cartgoodslistBean.getNum();
                        }
                    }
                    if (cartgoodslistBean != null)
                        cartgoodslistBean.setTotalnum(sum);
                }

            }
        }
    }

    /**
     * Scratch fields: setCalculationPrice and getInitNum reassign them to the shop being processed
     * on each loop pass.
     */
    private GetShopCartListBean.ShopCartListBean shop;
    private GetShopCartListBean.ShopCartListBean shop1;

    /**
     * 计算所有价格
     */
    private void setCalculationPrice() {

        // Recomputes every shop from its items; map holds the total selected quantity per goods
        // id, map2 that goods' price tiers taken from its first selected item, and map3 the tier
        // price chosen for the total.
        for (int i = 0; i < list.size(); i++) {
            HashMap<String, Integer> map = new HashMap<>();
            HashMap<String, List<HashMap<String, String>>> map2 = new HashMap<>();
            HashMap<String, String> map3 = new HashMap<>();
            shop = list.get(i);
            // select starts false and becomes true only for a shop with items; any unselected item
            // in either list sets it false again, so the shop box is ticked only when every item
            // is selected.
            boolean select = false;
            shop.setEnabled(select);
            // enabled and the total are reset before counting, so a shop with nothing selected
            // ends disabled with total 0.00.
            shop.setShopTatalPrice("0.00");
            if (!ListUtil.isEmpty(shop.getGoodsList1())) {
                select = true;
                for (int j = 0; j < shop.getGoodsList1().size(); j++) {
                    GetShopCartListBean.ShopCartListBean.CartgoodslistBean listBean = shop.getGoodsList1().get(j);
                    if (listBean.isGoodsCsSelect()) {
                        shop.setEnabled(true);
                        // Several SKUs of one goods share a tier lookup: the first selected one
                        // records the tiers and its quantity, and later ones only add their
                        // quantities.
                        if (!map.containsKey(listBean.getGoodsId())) {
                            List<HashMap<String, String>> lists = new ArrayList<>();
                            HashMap<String, String> map1 = new HashMap<>();
                            map1.put("num", String.valueOf(listBean.getWsNum1()));  //获取第一个数值
                            map1.put("price", listBean.getGoodsPrice1()); //第一数值的 价格
                            lists.add(map1);

                            // A second or third tier is added only when its quantity is nonzero,
                            // so a goods has one, two or three tiers in list order.
                            if (!TextUtils.isEmpty(String.valueOf(listBean.getWsNum2())) && listBean.getWsNum2() != 0) {
                                HashMap<String, String> map11 = new HashMap<>();
                                map11.put("num", String.valueOf(listBean.getWsNum2())); //获取第二个数值
                                map11.put("price", listBean.getGoodsPrice2()); //第二个数值的 价格
                                lists.add(map11);
                            }

                            if (!TextUtils.isEmpty(String.valueOf(listBean.getWsNum3())) && listBean.getWsNum3() != 0) {
                                HashMap<String, String> map12 = new HashMap<>();
                                map12.put("num", String.valueOf(listBean.getWsNum3())); //获取第三个数值
                                map12.put("price", listBean.getGoodsPrice3()); //第三个数值的 价格
                                lists.add(map12);
                            }

                            map2.put(listBean.getGoodsId(), lists);
                            map.put(listBean.getGoodsId(), listBean.getNum());
                        } else {
                            map.put(listBean.getGoodsId(), map.get(listBean.getGoodsId()) + listBean.getNum());
                        }
                    } else {
                        select = false;
                    }
                }

                // Picks the highest tier whose quantity the total reaches, with the first tier's
                // price as the fallback; with tiers at 10 and 50, SKUs of 6 and 5 give 11, which
                // takes the second tier's price.
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    List<HashMap<String, String>> lists = map2.get(entry.getKey());
                    if (lists.size() == 1) {
                        String new_price = lists.get(0).get("price");
                        map3.put(entry.getKey(), new_price);
                    } else if (lists.size() == 2) {
                        HashMap<String, String> map4 = lists.get(1);
                        int wws_num_2 = Integer.parseInt(map4.get("num"));

                        HashMap<String, String> map5 = lists.get(0);
                        if (entry.getValue() >= wws_num_2) {
                            String new_price = map4.get("price");
                            map3.put(entry.getKey(), new_price);
                        } else {
                            String new_price = map5.get("price");
                            map3.put(entry.getKey(), new_price);
                        }
                    } else if (lists.size() == 3) {
                        HashMap<String, String> map5 = lists.get(2);
                        int wws_num_3 = Integer.parseInt(map5.get("num"));

                        HashMap<String, String> map6 = lists.get(1);
                        int wws_num_2 = Integer.parseInt(map6.get("num"));

                        HashMap<String, String> map7 = lists.get(0);

                        int total_num = entry.getValue();
                        if (total_num >= wws_num_3) {
                            String new_price = map5.get("price");
                            map3.put(entry.getKey(), new_price);
                        } else if (total_num >= wws_num_2) {
                            String new_price = map6.get("price");
                            map3.put(entry.getKey(), new_price);
                        } else {
                            String new_price = map7.get("price");
                            map3.put(entry.getKey(), new_price);
                        }
                    }
                }

                // Applies the chosen price to each selected item and adds getGoodsCurPrice times
                // its quantity to the shop total, for example 2.50 times 4 adds 10.00.
                for (int j = 0; j < shop.getGoodsList1().size(); j++) {
                    GetShopCartListBean.ShopCartListBean.CartgoodslistBean bean = shop.getGoodsList1().get(j);
                    if (bean.isGoodsCsSelect()) {
                        if (map3.containsKey(bean.getGoodsId())) {
                            bean.setCurprice(map3.get(bean.getGoodsId()));
                        }
                        String multiply = BigDecimalUtil.mul(bean.getGoodsCurPrice(), String.valueOf(bean.getNum())).toString();
                        String add = BigDecimalUtil.add(shop.getShopTatalPrice(), multiply).toString();
                        shop.setShopTatalPrice(add);
                    }
                }

            } else {
                select = true;
            }

            String total = null;
            // Activity goods are summed at their own current price, and the shop's full and free
            // amounts are read for the reduction below.
            if (!ListUtil.isEmpty(shop.getGoodsList2())) {
                String sum = null;
                String full = null;
                String free = null;
                for (int k = 0; k < shop.getGoodsList2().size(); k++) {
                    GetShopCartListBean.ShopCartListBean.CartactgoodslistBean listBean = shop.getGoodsList2().get(k);

                    full = shop.getFullprice();
                    free = shop.getFreeprice();

                    if (listBean.isGoodsFuSelect()) {
                        String price = CurrencyUtils.multiply(listBean.getGoodsCurPrice(), String.valueOf(listBean.getNum())).toString();
                        sum = CurrencyUtils.add(sum, price).toString();
                        shop.setEnabled(true);
                    } else {
                        select = false;
                    }
                }

                // 达到满减金额时减去优惠金额
                if (!CurrencyUtils.greaterThan(full, sum)) {
                    total = CurrencyUtils.minus(sum, free).toString();
                } else {
                    total = sum;
                }

            }

            // Shops with no activity-goods total add 0, so the total set above is kept.
            if (TextUtils.isEmpty(total)) {
                total = "0";
            }
            String add = CurrencyUtils.add(shop.getShopTatalPrice(), total).toString();
            shop.setShopTatalPrice(add);

            currentPrice = true;

            shop.setSelect(select);
            shopOrder.setNestedScrollingEnabled(false);
            shopOrder.setFocusable(true);
            // Refreshes only the row at mPosition, the last one reported by a click or checkbox
            // callback; callers that change many rows, such as allSelect, follow with
            // notifyDataSetChanged.
            adapter.notifyItemChanged(mPosition);
            recommendOrder.setFocusable(false);
        }
    }

    /**
     * 子商品
     *
     * @param position 返回的点击位置
     */
    @Override
    public void onItemCheckBox(int position) {
        // Only records the row of the toggled item, so the next setCalculationPrice refreshes that
        // shop's row.
        mPosition = position;
    }
}
