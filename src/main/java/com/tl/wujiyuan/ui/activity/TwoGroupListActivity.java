/*
 * Lists the open group-buy tours for one goods item, page by page, and lets the user join one by
 * choosing SKU quantities in a bottom popup before moving on to order confirmation. loadData
 * fetches page nowPage, and saveData either replaces (page 1) or appends to the list that
 * TwoGroupAdapter shows. Tapping a row's join button fetches that goods item's detail, stores its
 * SKUs and shop data in activity fields, and then opens SkuPopupWindow, which reads and edits
 * those fields directly. Confirming in the popup checks the minimum quantity and calls goPinAtion,
 * which posts the selection and opens ConfirmOrderActivity with the server's reply.
 */
package com.tl.wujiyuan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.CommentAdapter;
import com.tl.wujiyuan.adapter.GoodsSkuAdapter;
import com.tl.wujiyuan.adapter.TwoGroupAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BuyGoods;
import com.tl.wujiyuan.bean.bean.GoodsCmtListBean;
import com.tl.wujiyuan.bean.TwoGroupGoodsDetailBean;
import com.tl.wujiyuan.bean.TwoGroupListBean;
import com.tl.wujiyuan.bean.bean.GeneralBalanceBean;
import com.tl.wujiyuan.bean.bean.GoodsDetailBean;
import com.tl.wujiyuan.common.interval.LinearItemDecoration;
import com.tl.wujiyuan.listener.OnTextChangedListener;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.order.confirm.ConfirmOrderActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.CurrencyUtils;
import com.tl.wujiyuan.utils.DisplayUtil;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.OptionsUtils;
import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TwoGroupListActivity extends BaseActivity {
    public final int ADD_EDIT_ADDRESS_CODE = 0x0a;

    /**
     * 拼团
     */
    @BindView(R.id.bottomView)
    TextView bottomView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tvPeople)
    TextView tvPeople;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read from the "goodsId" extra in onCreate; with no extras it stays null, and getMyAddrList
     * then sends the text "null".
     */
    private String GoodsId; //商品的id
    /**
     * Taken from the first tour in the detail response, not from the tapped row, and sent with
     * toTourBalance.
     */
    private String mTourId; //参团id
    /**
     * Replaced by a fresh list on each setGoodsDetail; the popup keeps this same list object, so
     * quantity edits made there are what goPinAtion reads.
     */
    private List<GoodsDetailBean.DataBean.GoodSkuListBean> mSkuList;
    private GoodsDetailBean mGoodsDetailBean;
    private boolean isCollectedShop;
    private SkuPopupWindow mSkuPopupWindow;
    private String mShopId;
    private String mShopRcToken;
    private String mShareUrl;
    /**
     * The popup's confirm button refuses a total quantity below this value.
     */
    private int minBuyNum;
    private int goNum;

    /**
     * Shared with TwoGroupAdapter and changed in place, so each change must be followed by
     * notifyDataSetChanged.
     */
    private List<TwoGroupListBean.DataBeanX.TourListBean> list = new ArrayList<>();
    private TwoGroupAdapter adapter;
    private int totalPage;
    /**
     * One-based page index; raised by load-more, reset by refresh and onResume, and lowered again
     * when a request fails.
     */
    private int nowPage = 1;
    private TwoGroupGoodsDetailBean mGoodsDetailTimeBean;
    private String flag = "0";

    private CommentAdapter mCommentAdapter;
    private List<GoodsCmtListBean.Comment> mCommentList;
    private String tag;
    /**
     * Set in onCreate before onResume runs, so onResume reloads page 1 every time the activity
     * comes forward, including straight after onCreate's own load.
     */
    private boolean init = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_twogroup_list;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // recyclerView and refreshLayout are used right after this call, so they must already be
        // bound when super.onCreate returns.
        super.onCreate(savedInstanceState);
        init = true;
        if (getIntent().getExtras() != null) {
            GoodsId = getIntent().getExtras().getString("goodsId");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Gap between rows is 8dp, converted to pixels for this screen.
        recyclerView.addItemDecoration(new LinearItemDecoration(DisplayUtil.dip2px(this, 8), true));
        adapter = new TwoGroupAdapter(list);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Compares the number of loaded tours with totalPage: with totalPage 3 and 2 tours
                // loaded it asks for the next page, with 3 loaded it marks that no more data
                // exists.
                if (list.size() < totalPage) {
                    nowPage++;
                    loadData();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                nowPage = 1;
                // Re-enables load-more, which may have been switched off, before page 1 is
                // fetched; saveData then clears the old rows.
                refreshLayout.setNoMoreData(false);

                loadData();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    // Only the row's tvdo child is handled; it fetches details using that row's
                    // tour id.
                    case R.id.tvdo:
                        //立即参与
                      getGoodsDetail(list.get(position).getTourId(), position);
                        break;
                }

            }
        });
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 so tours changed elsewhere show up; init is false only before
        // onCreate has run.
        if (init) {
            nowPage = 1;
            refreshLayout.setNoMoreData(false);
            loadData();
        }
    }

    /**
     * Dims or restores the whole activity window: the popup sets 0.5 when it is built, and
     * PpwDismissListener sets 1.0 back.
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    /**
     * Walks the SKUs and appends skuValue1 plus a comma for each one with a positive selected
     * count, e.g. "red,blue,".
     */
    private void setSelectSkuName() {
        StringBuilder sb = new StringBuilder();
        if (!ListUtil.isEmpty(mSkuList)) {
            for (GoodsDetailBean.DataBean.GoodSkuListBean goodsGroupSkuListBean : mSkuList) {
                if (goodsGroupSkuListBean.getSelectNum() > 0) {
                    sb.append(goodsGroupSkuListBean.getSkuValue1());
                    sb.append(",");
                }
            }


        }
    }

    /**
     * 立即参团
     */
    private void goPinAtion() {
        // One BuyGoods per SKU with a positive count, all tagged with the current GoodsId; counts
        // of 2 and 0 give a single entry with quantity 2.
        ArrayList<BuyGoods> buyGoods = new ArrayList<>();
        for (GoodsDetailBean.DataBean.GoodSkuListBean goodsSkuListBean : mSkuList) {
            if (goodsSkuListBean.getSelectNum() > 0) {
                BuyGoods buyGood = new BuyGoods();
                buyGood.setSkuId(goodsSkuListBean.getSkuId());
                buyGood.setGoodsBuyNum(goodsSkuListBean.getSelectNum());
                buyGood.setGoodsId(GoodsId);
                buyGoods.add(buyGood);
            }
        }
        // Nothing selected means no request is sent and the popup is already closed.
        if (buyGoods.size() == 0) {
            ToastUtil.toastLongMessage("请先选择拼团商品");
            return;
        }

        flag = "1";

        // Sends user id, the shop id from the detail, the selection, "1" and mTourId;
        // bindToLifecycle drops the result if the activity is destroyed first, and the reply is
        // handled on the main thread.
        mApiHelper.toTourBalance(GlobalFun.getUserId(), mShopId, buyGoods, "1", mTourId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GeneralBalanceBean>() {

                    @Override
                    public void onStart() {
                         
                    }

                    @Override
                    public void onSuccess(GeneralBalanceBean data) {
                        // The selection and the server's balance data travel together to
                        // ConfirmOrderActivity, marked as starting a group purchase.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isGoBalance", false);
                        bundle.putSerializable("goodsList", buyGoods);
                        bundle.putBoolean("isStartGroup", true);
                        bundle.putString("flag", "1");
                        bundle.putSerializable("bean", data);
                        ActivityUtils.startActivity(ConfirmOrderActivity.class, bundle);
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
     * Single entry point for every reload; it only fetches the tour list page named by nowPage.
     */
    private void loadData() {
        getMyAddrList();
    }

    private void getMyAddrList() {
        // Requests page nowPage of tours for GoodsId on an IO thread and hands the reply to
        // saveData on the main thread.
        mApiHelper.getTwoGroupList(GoodsId + "", nowPage).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<TwoGroupListBean>() {
            @Override
            public void onSuccess(TwoGroupListBean data) {
                saveData(data);
            }

            @Override
            public void onFailed(ApiException e) {
                // Stepping nowPage back means the next load-more asks for the same page again
                // instead of skipping it.
                if (nowPage > 1) {
                    nowPage--;
                }
                stopLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFinish() {
                stopLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
    /**
     * 获取拼团商品的详情
     *
     * @param tourId
     */
    private void getGoodsDetail(String tourId, int position) {

        // Passes the tapped row's tour id along with the goods id and the current user.
        mApiHelper.getGoodsDetails(GlobalFun.getUserId(), GoodsId, 8, tourId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsDetailBean>() {

                    @Override
                    public void onSuccess(GoodsDetailBean bean) {
                        // setGoodsDetail must run before joinPin, because the popup reads mSkuList
                        // and mGoodsDetailBean from these fields as soon as it is built.
                        setGoodsDetail(bean, position);
                        joinPin();

                    }

                    @Override
                    public void onFailed(ApiException e) {
                        stopLoading();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });
    }

    /**
     * Requires a response with a non-empty tour list, since it reads the first tour's id; the
     * position argument is not used.
     */
    private void setGoodsDetail(GoodsDetailBean bean, int position) {
        mSkuList = new ArrayList<>();
        mGoodsDetailBean = bean;
        mTourId = bean.getData().getTourList().get(0).getTourId();
        mShopId = bean.getData().getShopId();
        mShareUrl = bean.getData().getShareUrl();
        mShopRcToken = bean.getData().getShopRcToken();
        minBuyNum = bean.getData().getMinbuynum();
        goNum = bean.getData().getGoNum();
        // Any non-zero shopCollect value counts as collected.
        isCollectedShop = bean.getData().getShopCollect() != 0;
        mSkuList.addAll(mGoodsDetailBean.getData().getGoodsSku());

    }

    /**
     * 参与拼团
     */
    public void joinPin() {
        // With no SKUs there is nothing to choose from, so the user is told and no popup opens.
        if (ListUtil.isEmpty(mSkuList)) {
            ToastUtils.showShort("获取规格数据失败");
            return;
        }
        // Dismissing an open popup first keeps only one on screen and lets its dismiss listener
        // restore the window alpha.
        if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing())
            mSkuPopupWindow.dismiss();

        // Type 2 makes the popup price each SKU by its cost price.
        mSkuPopupWindow = new SkuPopupWindow(this, 2);

        // bottomView only supplies a window token; the popup sits at the bottom edge with no
        // offset.
        mSkuPopupWindow.showAtLocation(bottomView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Page 1 clears the list first so a refresh replaces rows; later pages append, so page 2 with
     * 10 tours after page 1's 10 gives 20 rows.
     */
    private void saveData(TwoGroupListBean data) {
        totalPage = data.getData().getTotalPage();
        if (nowPage == 1) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        if (!ListUtil.isEmpty(data.getData().getTourList())) {
            list.addAll(data.getData().getTourList());
        } else {
           // An empty page, including a later empty page, sets the adapter's empty view, which it
           // shows only when the list has no rows.
           adapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_order_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
        }
        // The header shows the value of totalPage as the number of people in tours.
        tvPeople.setText(totalPage+"人正在参团，快速参与");
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the list, whatever the request code was, with the loading
        // indicator shown.
        switch (resultCode) {
            case Activity.RESULT_OK:
                startLoading();
                loadData();
                break;
        }
    }


    @OnClick({R.id.iv_back_s})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_s:
                finish();
                break;

        }
    }


    /**
     * An inner class, so it reads the activity's mSkuList, mGoodsDetailBean and minBuyNum directly
     * and calls goPinAtion on confirm.
     */
    class SkuPopupWindow extends PopupWindow implements BaseQuickAdapter.OnItemChildClickListener, OnTextChangedListener {
        @BindView(R.id.iv_sku_img)
        ImageView ivSkuImg;
        @BindView(R.id.tv_sku_price)
        TextView tvSkuPrice;
        @BindView(R.id.tv_sku_orig_price)
        TextView tvSkuOrigPrice;
        @BindView(R.id.tv_sku_goods_name)
        TextView tvSkuGoodsName;
        @BindView(R.id.iv_sku_close)
        ImageView ivSkuClose;
        @BindView(R.id.recycler_sku)
        RecyclerView recyclerSku;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.tv_to_purchase_order)
        TextView tvToPurchaseOrder;
        @BindView(R.id.tv_to_buy)
        TextView tvToBuy;
        @BindView(R.id.ll_total_price)
        LinearLayout llTotalPrice;
        @BindView(R.id.ll_sku)
        LinearLayout llSku;

        /**
         * The same list object as the activity's mSkuList at construction, so counts set here are
         * seen by goPinAtion.
         */
        private List<GoodsDetailBean.DataBean.GoodSkuListBean> skuList;

        private GoodsSkuAdapter mSkuAdapter;
        private int twoGroupType;
        private Context context;
        /**
         * Starting at -1 makes the first setSkuContent(0) fill the header; later calls for the
         * position already shown only recompute the total.
         */
        private int mCurPosition = -1;

        public int getTwoGroupType() {
            return twoGroupType;
        }

        /**
         * Views must be bound before the text and visibility calls below, and skuList must be set
         * before setSkuContent reads it.
         */
        public SkuPopupWindow(Context context, int twoGroupType) {
            super(context);
            this.context = context;
            skuList = mSkuList;
            this.twoGroupType = twoGroupType;
            View view = LayoutInflater.from(context).inflate(R.layout.ppw_goods_sku, null);
            ButterKnife.bind(this, view);
            tvToBuy.setText("确定");
            llTotalPrice.setVisibility(View.VISIBLE);
            tvToPurchaseOrder.setVisibility(View.GONE);

            tvToBuy.setVisibility(View.VISIBLE);

            setSkuContent(0);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerSku.setLayoutManager(linearLayoutManager);
            recyclerSku.addItemDecoration(GlobalUtils.getVerticalItemDecoration(context));
            mSkuAdapter = new GoodsSkuAdapter(skuList);
            mSkuAdapter.setGroupType(twoGroupType);
            mSkuAdapter.setOnItemChildClickListener(this);
            mSkuAdapter.setOnTextChangedListener(this);
            recyclerSku.setAdapter(mSkuAdapter);

            setPopupWindow(view);
        }

        /**
         * Type 1 shows the SKU's current price and type 2 its cost price; the current price is
         * also shown struck through whenever it is non-empty.
         */
        private void setSkuContent(int position) {
            if (!ListUtil.isEmpty(skuList) && mCurPosition != position) {
                mCurPosition = position;
                // The header image is always the goods item's first image, not a per-SKU image.
                Glide.with(mActivity).load(mGoodsDetailBean.getData().getGoodsImg().get(0))
                        .apply(OptionsUtils.transform(mActivity, 4)).into(ivSkuImg);

                if (twoGroupType == 1) {
                    tvSkuPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(skuList.get(position).getGoodsCurPrice())));
                } else if (twoGroupType == 2) {
                    tvSkuPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(skuList.get(position).getGoodsCostPrice())));
                }


                if (!TextUtils.isEmpty(skuList.get(position).getGoodsCurPrice())) {
                    tvSkuOrigPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(skuList.get(position).getGoodsCurPrice())));
                    tvSkuOrigPrice.setPaintFlags(tvSkuOrigPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvSkuOrigPrice.setVisibility(View.VISIBLE);
                } else {
                    tvSkuOrigPrice.setVisibility(View.GONE);
                }

                tvSkuGoodsName.setText(mGoodsDetailBean.getData().getGoodsName());
            }
            // Runs on every call, even when the header is skipped, so each quantity change updates
            // the total.
            setTotalPrice();

        }


        /**
         * Sums price times selected count over all SKUs with BigDecimal: cost prices "10.5" and
         * "3" with counts 2 and 1 give 21 plus 3, a total of 24.
         */
        private void setTotalPrice() {
            String total = "0.0";
            int count;
            for (int i = 0; i < skuList.size(); i++) {
                String price = null;
                if (twoGroupType == 1) {
                    price = skuList.get(i).getGoodsCurPrice();
                } else if (twoGroupType == 2) {
                    price = skuList.get(i).getGoodsCostPrice();
                }
                count = skuList.get(i).getSelectNum();
                total = (CurrencyUtils.add(CurrencyUtils.toBigDecimal(total),
                        CurrencyUtils.multiply(CurrencyUtils.toBigDecimal(price), new BigDecimal(count)))).toString();


            }
            // The BigDecimal sum is handed over as a string and shown through
            // NumberUtils.stringToDoublePrice.
            tvTotalPrice.setText(NumberUtils.stringToDoublePrice(total));
        }


        private void setPopupWindow(View view) {
            setContentView(view);
            // Full width and content height; input method mode plus adjustResize let the keyboard
            // for the quantity fields push the content up rather than cover it.
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            setOutsideTouchable(true);
            setFocusable(true);
            // A background drawable is set so the popup handles outside touches, letting touches
            // outside it close it.
            setBackgroundDrawable(new BitmapDrawable());
            // Dims the activity as the popup is built; the dismiss listener set next is what
            // undoes it.
            backgroundAlpha(0.5f);
            setOnDismissListener(new PpwDismissListener());
            setAnimationStyle(R.style.AnimBottom);
            // The root layout has space above ll_sku; a touch released above ll_sku's top edge
            // closes the popup, and returning true consumes every touch on the root.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int height = view.findViewById(R.id.ll_sku).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }

        /**
         * An empty field sets the count to 0; otherwise GlobalUtils.parseCount turns the text into
         * a count, given the SKU's skuNum as well, and the header and total are refreshed.
         */
        @Override
        public void onTextChanged(EditText e, int position) {
            String s = e.getText().toString();
            if (!TextUtils.isEmpty(s)) {
                skuList.get(position).setSelectNum(GlobalUtils.parseCount(s, skuList.get(position).getSkuNum()));
            } else {
                skuList.get(position).setSelectNum(0);
            }
            setSkuContent(position);
        }

        /**
         * Stores no count itself: it works out the new number from the plus or minus button and
         * writes it into the row's edit field, where onTextChanged picks it up.
         */
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            Glide.with(context).load(skuList.get(position).getGoodsImg()).into(ivSkuImg);
            int num = skuList.get(position).getSelectNum();
            switch (view.getId()) {
                case R.id.iv_sum_add:
                    num = num + 1;
                    break;
                case R.id.iv_sum_reduce:
                    // The minus button never takes the count below 0.
                    if (num > 0) {
                        num = num - 1;
                    } else {
                        num = 0;
                    }
                    break;
            }
            EditText et = (EditText) mSkuAdapter.getViewByPosition(recyclerSku, position, R.id.edit_select_num);
            // If the row's edit field is not available, the click changes no count.
            if (et != null) {
                String numStr = String.valueOf(num);
                et.setText(numStr);
                et.setSelection(numStr.length());
            }

        }

        @OnClick({R.id.iv_sku_close, R.id.tv_to_buy})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_sku_close:
                    dismiss();
                    break;

                case R.id.tv_to_buy:
                    // Adds up the selected counts across all SKUs.
                    int count = 0;
                    for (int i = 0; i < skuList.size(); i++) {
                        count = count + skuList.get(i).getSelectNum();
                    }

                    // With minBuyNum 5 and counts 2 and 2 the total of 4 is refused with a toast
                    // naming the minimum and unit, and the popup stays open.
                    if (count < minBuyNum) {
                        if (mGoodsDetailBean.getData() != null) {
                            ToastUtils.showShort("至少" + minBuyNum + mGoodsDetailBean.getData().getGoodsUnit() + "起批");
                        }
                        return;
                    } else {
                        // The popup is dismissed before the order request so the dimmed background
                        // is restored first.
                        dismiss();

                        if (mSkuPopupWindow != null) {
                            goPinAtion();
                        }
                    }
                    break;
            }
        }
    }

    class PpwDismissListener implements PopupWindow.OnDismissListener {
        //弹窗消失时调用
        @Override
        public void onDismiss() {
            // Restores full window brightness, then walks the selected SKU names.
            backgroundAlpha(1.0f);
            setSelectSkuName();
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter's timer is stopped before super.onDestroy and its handler removed after, so
        // no row update runs once the screen is gone.
        if (adapter != null) {
            adapter.stopTime();
        }
        super.onDestroy();
        if (adapter != null) {
            adapter.removeHandler();
        }
    }

}
