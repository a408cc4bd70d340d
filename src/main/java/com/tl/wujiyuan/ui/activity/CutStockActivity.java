/*
 * Loads one order and lets the user pick how many units of each SKU of its first goods item to
 * take from the stock the order holds, then submits the picks and opens payment. onCreate reads
 * the goodsId, orderId and orderNo extras, wires the row adapter, and LoadData runs
 * getOrderDetail, whose result seveData copies into the header views and the shared list. Plus and
 * minus taps only write a new count into the row's text field. Counts reach the list and
 * selectTotalNum through onTextChanged, which is registered with the adapter. Settlement turns the
 * rows with a count above zero into a payAgtSaleOrder request. Its success opens the payment
 * screen for a result, and a RESULT_OK return reloads the order.
 */
package com.tl.wujiyuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.adapter.CutStockSkuAdapter;
import com.tl.wujiyuan.adapter.SubGoodsList;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.GoodsSku;
import com.tl.wujiyuan.bean.PayOrderBean;
import com.tl.wujiyuan.bean.bean.OrderDetailBean;
import com.tl.wujiyuan.bean.bean.OrderGoodsBean;
import com.tl.wujiyuan.common.interval.LinearItemDecoration;
import com.tl.wujiyuan.listener.OnTextChangedListener;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.pay.OrderPayActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.DisplayUtil;
import com.tl.wujiyuan.utils.ListUtil;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.OptionsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CutStockActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnTextChangedListener {
    /**
     * These view fields are filled by CutStockActivity_ViewBinding from the layout ids, so they
     * are null until the binding runs and again after unbind.
     */
    ImageView ivBack;
    ImageView ivGoodsImg;
    TextView tvGoodsName;
    TextView tvPriceInterval;
    TextView tvSettlement;
    RecyclerView recyclerView;
    private CutStockSkuAdapter adapter;

    private String goodsId;
    private String orderId;
    private String orderNo;
    /**
     * Holds the sum of every row's selectNum. It is rebuilt only in onTextChanged, and settlement
     * does nothing while it is zero or less.
     */
    private int selectTotalNum = 0;
    /**
     * This same instance is given to the adapter, so it must be changed in place (clear and
     * addAll) and followed by notifyDataSetChanged rather than replaced.
     */
    private List<GoodsSku> list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_cut_stock;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras all three ids stay null, and the detail request is still sent with them.
        if (getIntent().getExtras() != null) {
            goodsId = getIntent().getExtras().getString("goodsId");
            orderId = getIntent().getExtras().getString("orderId");
            orderNo = getIntent().getExtras().getString("orderNo");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(CutStockActivity.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Puts an 8dp gap between rows, converted to pixels for this screen's density.
        recyclerView.addItemDecoration(new LinearItemDecoration(DisplayUtil.dip2px(CutStockActivity.this,8.0F),true));
        adapter = new CutStockSkuAdapter(list);
        recyclerView.setAdapter(adapter);

        // This activity receives both the typed edits and the plus and minus taps of every row.
        adapter.setOnTextChangedListener(this);
        adapter.setOnItemChildClickListener(this);
        LoadData();
    }

    private void LoadData() {
        // The loading state started here is stopped by the failure and finish callbacks of the
        // request.
        startLoading();
        getOrderDetail();
    }

    private void getOrderDetail() {
        mApiHelper.getOrderDetail(GlobalFun.getUserId(), orderId, orderNo)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderDetailBean>() {
                    @Override
                    public void onSuccess(OrderDetailBean orderDetailBean) {
                        seveData(orderDetailBean);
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

    private void seveData(OrderDetailBean orderDetailBean) {
        // Only the first goods entry of the order fills the header and the sku rows. An empty
        // goods list throws here.
        OrderGoodsBean goodsBean = orderDetailBean.getData().getGoodsList().get(0);
        if (!TextUtils.isEmpty(goodsBean.getGoodsCurPrice())) {
            String price = String.format("¥%s", NumberUtils.stringToDoublePrice(goodsBean.getGoodsCurPrice()));
            tvPriceInterval.setText(price);
        }
        tvGoodsName.setText(goodsBean.getGoodsName());
        // The skus of that goods with the stock the order holds.
        list.clear();
        list.addAll(goodsBean.getGoodsSku());
        adapter.notifyDataSetChanged();
        Glide.with(this).load(goodsBean.getGoodsImg()).apply(OptionsUtils.transform(this, 5)).into(ivGoodsImg);
    }

    /**
     * Sends the picked SKUs of this order. On success it starts the payment screen with the order
     * number and amount the server returned, under request code 1, with a tag holding this class's
     * simple name.
     */
    private void payAgtSaleOrder(String orderId, List<SubGoodsList> list) {
        mApiHelper.payAgtSaleOrder(GlobalFun.getUserId(), orderId, list)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PayOrderBean>() {
                    @Override
                    public void onSuccess(PayOrderBean orderBean) {
                        Bundle bundle = new Bundle();
                        bundle.putString("tag", CutStockActivity.class.getSimpleName());
                        bundle.putString("orderNo", orderBean.getOrderNo());
                        bundle.putString("payCash", orderBean.getPayCash());
                        ActivityUtils.startActivityForResult(CutStockActivity.this, OrderPayActivity.class, 1, bundle);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts. The payment screen is the only activity started for a result
        // here, so returning from it with RESULT_OK reloads the order and its remaining stock.
        if (resultCode == RESULT_OK) {
            LoadData();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's count field is null when its view can't be found. The tap then changes
        // nothing, because selectNum below is only a local copy.
        EditText editTextView = (EditText) adapter.getViewByPosition(recyclerView, position, R.id.edit_select_num);
        int selectNum = list.get(position).getSelectNum();
        int skuNum = list.get(position).getSkuNum();
        // The count is capped at the row's stock and floored at 0. With selectNum 3 and skuNum 3,
        // plus leaves 3 and minus gives 2. At 0, minus stays 0.
        switch (view.getId()) {
            case R.id.iv_sum_add:
                if (selectNum < skuNum)
                    selectNum++;
                break;
            case R.id.iv_sum_reduce:
                if (selectNum > 0)
                    selectNum--;
                else
                    selectNum = 0;
                break;
        }
        if (editTextView != null) {
            String num = String.valueOf(selectNum);
            editTextView.setText(num);
            // Moves the cursor to the end of the new number so further typing appends.
            editTextView.setSelection(num.length());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_s:
                finish();
                break;
            case R.id.tv_settlement:
                // Settlement needs loaded rows and a positive total from onTextChanged.
                if (ListUtil.isEmpty(list)) return;
                if (selectTotalNum <= 0) return;

                List<SubGoodsList> subGoodsLists = new ArrayList<>();
                // Only rows with a positive count are sent, each with the activity's goodsId. For
                // example, counts 2, 0 and 1 give two entries with saleNum "2" and "1".
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getSelectNum() > 0) {
                        SubGoodsList subGoodsList = new SubGoodsList();
                        subGoodsList.setGoodsId(goodsId);
                        subGoodsList.setSkuId(list.get(i).getSkuId());
                        subGoodsList.setSaleNum(String.valueOf(list.get(i).getSelectNum()));
                        subGoodsLists.add(subGoodsList);
                    }
                }
                payAgtSaleOrder(orderId, subGoodsLists);
                break;
        }
    }

    @Override
    public void onTextChanged(EditText editText, int position) {
        String num = editText.getText().toString();

        // Empty text counts as 0.
        // A count too large to parse counts as the SKU's stock.
        if (!TextUtils.isEmpty(num)) {
            list.get(position).setSelectNum(GlobalUtils.parseCount(num, list.get(position).getSkuNum()));
        } else
            list.get(position).setSelectNum(0);

        // The total is summed again over all rows, not adjusted by the change. Rows with 2, 0 and
        // 5 give 7 whatever the order of the edits.
        selectTotalNum = 0;
        for (int i = 0; i < list.size(); i++) {
            selectTotalNum += list.get(i).getSelectNum();
        }
    }
}
