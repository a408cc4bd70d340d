/*
 * Shows one settlement order's detail: onCreate reads the orderNo and orderId extras, sets up the
 * goods list and immediately requests the detail for the current user. The response arrives on the
 * main thread and fills the amount, order number, payment method, payment time and goods list; a
 * field the server leaves empty keeps whatever text it already had. Tapping the copy view puts the
 * order number from the extras on the clipboard. View fields come from
 * AgtAccOrderDetailActivity_ViewBinding and must be bound before initView runs.
 */
package com.tl.wujiyuan.ui.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.OrderDetailsAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.AgtAccOrderDetailBean;
import com.tl.wujiyuan.bean.bean.OrderGoodsBean;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AgtAccOrderDetailActivity extends BaseActivity {

    TextView tvOrderState;
    TextView tvOrderSum;
    RecyclerView orderGoodsRecycler;
    TextView tvOrderNo;
    TextView tvOrderNoCopy;
    TextView tvPayType;
    TextView tvPayTime;
    NestedScrollView scrollView;

    /**
     * mList is the adapter's backing list; it is only assigned once and is later cleared and
     * refilled in place, so the adapter keeps working on the same instance.
     */
    private OrderDetailsAdapter mAdapter;
    private List<OrderGoodsBean> mList;
    private String mOrderNo;
    private String mOrderId;

    @Override
    protected int getLayout() {
        return R.layout.activity_agt_acc_order_detail;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "订单详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra may be missing; it then stays null and is passed to the request unchanged.
        if(getIntent().getExtras() != null) {
            mOrderNo = getIntent().getExtras().getString("orderNo");
            mOrderId = getIntent().getExtras().getString("orderId");
        }
        initView();
        loadData();
    }

    private void initView() {
        orderGoodsRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is switched off so the goods list moves with the surrounding
        // NestedScrollView instead of scrolling on its own.
        orderGoodsRecycler.setNestedScrollingEnabled(false);
        mList = new ArrayList<>();
        mAdapter = new OrderDetailsAdapter(mList);
        orderGoodsRecycler.setAdapter(mAdapter);

    }

    private void setBgAlphaChange(int scrollY, float disTance) {
        if (scrollY <= 0) {
            title.setAlpha(0);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.colorPrimary, 0));
        } else if (scrollY < disTance) {
            float scale = (float) scrollY / disTance;
            float alpha = (255 * scale);
            if (scale > 0.4f) {
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }
            title.setAlpha(scale);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.colorPrimary, (int) alpha));
        } else {
            title.setAlpha(1);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.colorPrimary, 255));
        }
    }

    private void loadData() {
        // The loading indicator started here is stopped by onFailed or onFinish in the request's
        // observer.
        startLoading();
        getAgtAccOrderDetail();
    }

    public void onViewClicked() {
        //复制订单号
        if (mOrderNo != null) {
            copyText(mOrderNo);
        }
    }

    private void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The first argument is only the clip's label; the copied content is the plain text.
        ClipData data = ClipData.newPlainText("SampleAppText", text);
        clipboard.setPrimaryClip(data);
        ToastUtils.showShort("复制成功");
    }

    private void getAgtAccOrderDetail() {

        // bindToLifecycle stops delivery when the activity reaches its matching end event; the
        // call runs on the io scheduler and results are handed to the main thread, where views can
        // be updated.
        mApiHelper.getAgtAccOrderDetail(GlobalFun.getUserId(), mOrderId, mOrderNo)
                .compose(this.<AgtAccOrderDetailBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AgtAccOrderDetailBean>() {
                    @Override
                    public void onSuccess(AgtAccOrderDetailBean agtAccOrderDetailBean) {
                        setAgtAccOrderDetail(agtAccOrderDetailBean);
                    }

                    @Override
                    public void onFailed(ApiException ex) {
                        stopLoading();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });
    }

    private void setAgtAccOrderDetail(AgtAccOrderDetailBean bean) {
        //支付金额
        if(!TextUtils.isEmpty(bean.getOrderSum())) {
            // The amount string is parsed to a double and then formatted by GlobalUtils.getPrice
            // before display.
            tvOrderSum.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getOrderSum())));
        }
        //订单号
        if(!TextUtils.isEmpty(bean.getOrderNo())) {
            tvOrderNo.setText(bean.getOrderNo());
        }
        //支付方式
        if(!TextUtils.isEmpty(bean.getPayChannel())) {
            // Only "2" is shown as WeChat Pay; any other non-empty value, for example "1", falls
            // to the else branch and is shown as Alipay.
            if(bean.getPayChannel().equals("2")) {
                tvPayType.setText("微信支付");
            }else {
                tvPayType.setText("支付宝支付");
            }
        }
        //支付时间
        if(!TextUtils.isEmpty(bean.getPayTime())) {
            tvPayTime.setText(bean.getPayTime());
        }
        // When ListUtil reports the goods list empty, the items already shown are kept rather than
        // cleared.
        if(!ListUtil.isEmpty(bean.getGoodsList())) {
            mList.clear();
            mList.addAll(bean.getGoodsList());
            mAdapter.notifyDataSetChanged();
        }
    }
}
