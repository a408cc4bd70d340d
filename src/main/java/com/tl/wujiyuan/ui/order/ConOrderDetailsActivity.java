/*
 * Shows one consignment order's details and lets the user act on it. onCreate reads orderId and
 * orderNo from the intent, sets up a vertical goods list and a four-column comment-image grid,
 * then calls getOrderDetail. On success, seveData stores ids and the shop phone in fields, maps
 * the numeric order state to texts, button visibility and title_pay_type, and fills the views.
 * Clicks on title_pay or tv_right branch on title_pay_type to confirm receipt or cancel, each
 * behind a confirmation dialog; on success both post an UpDataEvent and reload the details. For
 * state 5 it also fetches the order's comment into the evaluation panel.
 */
package com.tl.wujiyuan.ui.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.CommentImgAdapter;
import com.tl.wujiyuan.adapter.OrderDetailsAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.AgtCommentBean;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.UpDataEvent;
import com.tl.wujiyuan.bean.bean.OrderDetailBean;
import com.tl.wujiyuan.bean.bean.OrderGoodsBean;
import com.tl.wujiyuan.common.interval.GridItemDecoration;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.activity.ExpressInfoActivity;
import com.tl.wujiyuan.ui.goods.AgtGoodsDetailActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.DialogUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.SizeUtils;
import com.tl.wujiyuan.utils.ToastUtils;
import com.tl.wujiyuan.view.MyRatingBar.MyRatingBar;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 代销流程——详情
 */
public class ConOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.title_ic_back)
    ImageView titleIcBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_pay)
    TextView titlePay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addess)
    TextView tvAddess;
    @BindView(R.id.recyclerViewGoods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_gen_time)
    TextView tvGenTime;
    @BindView(R.id.tv_shop_addess)
    TextView tvShopAddess;
    @BindView(R.id.tv_pay_channel)
    TextView tvPayChannel;
    @BindView(R.id.iv_shop_phone)
    ImageView ivShopPhone;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_call_factory)
    TextView tvCallFactory;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_order_no_copy)
    TextView tvOrderNoCopy;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rb_sale_evaluate)
    MyRatingBar rbSaleEvaluate;
    @BindView(R.id.rb_faithful_degree)
    MyRatingBar rbFaithfulDegree;
    @BindView(R.id.tv_leave_msg)
    TextView tvLeaveMsg;
    @BindView(R.id.fl_evaluate)
    FrameLayout flEvaluate;
    @BindView(R.id.tv_agt_ratio)
    TextView tvAgtRatio;
    @BindView(R.id.cd_location)
    CardView cdLocation;
    @BindView(R.id.tv_acct_end_time)
    TextView tvAcctEndTime;

    /**
     * Backing list of the goods adapter. seveData clears and refills it on every load, and
     * startGoodsActivity indexes it by adapter position.
     */
    private List<OrderGoodsBean> list = new ArrayList<>();
    private OrderDetailsAdapter adapter;
    /**
     * Starts as the intent extra and is then replaced by the server's order number; confirm,
     * cancel, express lookup and copy all send this value.
     */
    private String orderNo;
    /**
     * Starts as the intent extra and is replaced by the server's order id once the details load.
     */
    private String orderId;
    private String code;
    private String payCash;
    private String shopName;
    private String goodsId;
    /**
     * Shop phone dialled by iv_shop_phone; seveData overwrites it only when the server sends a
     * non-empty value, so it stays null until one arrives.
     */
    private String phone;
    /**
     * Backing list of the comment-image grid; getAgtComment adds to it and then notifies the
     * adapter.
     */
    private List<String> listImg = new ArrayList<>();
    private CommentImgAdapter commentImgAdapter;
    /**
     * Action code read by onViewClicked. seveData first sets it from the server's type, then the
     * state switch replaces it for states 2, 3, 4, 6, 9, 11 and 12; only codes 4 (confirm receipt)
     * and 8 (cancel) start an action.
     */
    private int title_pay_type;


    /**
     * Layout resource this screen returns to BaseActivity.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_consignment_order_details;
    }

    /**
     * No title text comes from here; seveData writes the state name into titleName instead.
     */
    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras, orderId and orderNo stay null and are still sent in the first detail
        // request.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("orderId");
            orderNo = getIntent().getExtras().getString("orderNo");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewGoods.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so this list does not run its own nested scroll.
        recyclerViewGoods.setNestedScrollingEnabled(false);
        adapter = new OrderDetailsAdapter(list);
        // Both the adapter's custom listener and its built-in item click open the goods page for
        // the tapped row.
        adapter.setOnMyItemClickListener((view, position) -> {
            startGoodsActivity(position);
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            startGoodsActivity(position);
        });
        recyclerViewGoods.setAdapter(adapter);


        // Comment images are laid out four per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setNestedScrollingEnabled(false);
        // Adding the decoration only when none exists keeps the 4dp spacing from stacking up if
        // this setup runs again on the same view.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridItemDecoration(4, SizeUtils.dp2px(4.0F), false));
        }
        commentImgAdapter = new CommentImgAdapter(listImg);
        recyclerView.setAdapter(commentImgAdapter);

        // The first detail load runs after both adapters exist, because seveData and getAgtComment
        // notify them.
        getOrderDetail();

    }

    /**
     * position comes from the goods adapter, so it indexes list, which is that adapter's data; the
     * goods id is passed under the key "goodsId".
     */
    private void startGoodsActivity(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", list.get(position).getGoodsId());
        ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
    }

    /**
     * 点击复制字符
     *
     * @param str 复制字符信息
     */
    private void copyText(String str) {
        // Puts str on the clipboard as plain text under a fixed label, then confirms with a short
        // toast.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("MaiDeHaoTextext", str);
        cm.setPrimaryClip(mClipData);
        ToastUtils.showShort("复制成功");
    }

    /**
     * 呼叫
     */
    private void call(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is used.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Requests the order by current user id, orderId and orderNo. bindToLifecycle ties the
     * subscription to this screen, and the work runs on the io scheduler with results on the main
     * thread. onFailed and onFinish do nothing, so a failed load leaves the views as they were.
     */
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

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Applies one detail response to fields and views. Most views are set only when their value is
     * non-empty, so a blank field keeps whatever the view showed before.
     */
    private void seveData(OrderDetailBean orderDetailBean) {
        // Taking both ids from the server means later actions use the server's values even if the
        // intent gave only one of them.
        orderId = orderDetailBean.getData().getOrderId();
        code = orderDetailBean.getData().getOrderNo();
        orderNo = orderDetailBean.getData().getOrderNo();
        if (!TextUtils.isEmpty(orderDetailBean.getData().getPayCash())) {
            payCash = orderDetailBean.getData().getPayCash();
        }
        if (!TextUtils.isEmpty(orderDetailBean.getData().getShopName())) {
            shopName = orderDetailBean.getData().getShopName();
        }
        if (!ListUtil.isEmpty(orderDetailBean.getData().getGoodsList())) {
            goodsId = orderDetailBean.getData().getGoodsList().get(0).getGoodsId();
        }
        if (!TextUtils.isEmpty(orderDetailBean.getData().getShopPhone())) {
            phone = orderDetailBean.getData().getShopPhone();
        }
        // Default action code; states without their own assignment in the switch below (5, 10 and
        // unlisted ones) keep this server type.
        title_pay_type = orderDetailBean.getData().getType();

        // Map the order state to the title, state text, buttons and the action of title_pay / tv_right
        if (!TextUtils.isEmpty(String.valueOf(orderDetailBean.getData().getState()))) {
            // Example: state 3 sets title_pay_type to 4 and shows title_pay and tv_right labelled
            // for confirming receipt, so a tap opens the confirm dialog. States not listed change
            // no views.
            switch (orderDetailBean.getData().getState()) {
                // Pending shipment: the cancel labels are set but both buttons are hidden, and
                // code 3 is ignored by onViewClicked.
                case 2:
                    title_pay_type = 3;
                    titleName.setText("待发货");
                    tvOrderState.setText("待发货");
                    titlePay.setVisibility(View.GONE);
                    titlePay.setText("取消订单");
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setVisibility(View.GONE);
                    tvRight.setText("取消订单");
                    break;
                // Awaiting receipt: code 4 makes both title_pay and tv_right open the
                // confirm-receipt dialog; tv_left shows the express link.
                case 3:
                    title_pay_type = 4;
                    titleName.setText("待收货");
                    tvOrderState.setText("待收货");
                    titlePay.setVisibility(View.VISIBLE);
                    titlePay.setText("确认收货");
                    tvLeft.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("确认收货");
                    break;
                // Awaiting review: code 5 does nothing on click, and tvCallFactory is made visible
                // here only.
                case 4:
                    title_pay_type = 5;
                    titleName.setText("待评价");
                    tvOrderState.setText("待评价");
                    titlePay.setVisibility(View.INVISIBLE);
                    titlePay.setText("去评价");
                    tvLeft.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.GONE);
                    tvRight.setText("去评价");
                    tvCallFactory.setVisibility(View.VISIBLE);
                    break;
                // Completed: title_pay_type keeps the server type, and the order's comment is
                // fetched into the evaluation panel.
                case 5:
                    titleName.setText("已完成");
                    titlePay.setVisibility(View.INVISIBLE);
                    tvOrderState.setText("已完成");
                    tvLeft.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.GONE);
                    getAgtComment(orderDetailBean.getData().getOrderId());
                    break;
                // Cancelled: code 7 with every action button hidden.
                case 6:
                    title_pay_type = 7;
                    titleName.setText("已取消");
                    tvOrderState.setText("已取消");
                    titlePay.setVisibility(View.GONE);
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setVisibility(View.GONE);
                    break;
                // Pending approval: code 8 makes title_pay and tv_right open the cancel dialog.
                case 9:
                    title_pay_type = 8;
                    titleName.setText("待审核");
                    tvOrderState.setText("待审核");
                    titlePay.setVisibility(View.VISIBLE);
                    titlePay.setText("取消订单");
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("取消订单");
                    break;
                // Views change only when getRfdtate is exactly "1"; any other value leaves the
                // previous texts and buttons in place.
                case 10:
                    if (!TextUtils.isEmpty(orderDetailBean.getData().getRfdtate()) && orderDetailBean.getData().getRfdtate().equals("1")) {
                        titleName.setText("已退款");
                        titlePay.setVisibility(View.INVISIBLE);
                        tvOrderState.setText("已退款");
                        tvLeft.setVisibility(View.GONE);
                        tvRight.setVisibility(View.GONE);
                    }
                    break;
                // Awaiting settlement: code 10 has no click branch, and both action buttons are
                // hidden apart from tv_left.
                case 11:
                    title_pay_type = 10;
                    titleName.setText("待结算");
                    tvOrderState.setText("待结算");
                    titlePay.setVisibility(View.GONE);
                    titlePay.setText("减库存");
                    tvRight.setText("减库存");
                    tvLeft.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.GONE);
                    break;
                // Pending handling: code 11 has no click branch; only tv_left stays visible.
                case 12:
                    title_pay_type = 11;
                    titleName.setText("待处理");
                    tvOrderState.setText("待处理");
                    titlePay.setVisibility(View.GONE);
                    tvLeft.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.GONE);
                    break;
            }
        }

        // The list is cleared before refilling, so a reload replaces the rows and an empty goods
        // list ends up as an empty view.
        list.clear();
        if (!ListUtil.isEmpty(orderDetailBean.getData().getGoodsList())) {
            list.addAll(orderDetailBean.getData().getGoodsList());
        }
        adapter.notifyDataSetChanged();

        if (!TextUtils.isEmpty(orderDetailBean.getData().getReceName())) {
            tvName.setText(orderDetailBean.getData().getReceName());
        }
        if (!TextUtils.isEmpty(orderDetailBean.getData().getRecePhone())) {
            tvPhone.setText(orderDetailBean.getData().getRecePhone());
        }
        if (!TextUtils.isEmpty(orderDetailBean.getData().getReceAddr())) {
            // The address is shown after a fixed prefix.
            tvAddess.setText(String.format("地址:%s", orderDetailBean.getData().getReceAddr()));
        }
        if (!TextUtils.isEmpty(orderDetailBean.getData().getShopName())) {
            tvShopName.setText(orderDetailBean.getData().getShopName());
        }
        if (!TextUtils.isEmpty(orderDetailBean.getData().getOrderNo())) {
            tvOrderNo.setText(orderDetailBean.getData().getOrderNo());
        }
        if (!TextUtils.isEmpty(orderDetailBean.getData().getGenTime())) {
            tvGenTime.setText(orderDetailBean.getData().getGenTime());
        }
        if (!TextUtils.isEmpty(orderDetailBean.getData().getShopAddr())) {
            tvShopAddess.setText(orderDetailBean.getData().getShopAddr());
        }
        if (!TextUtils.isEmpty(orderDetailBean.getData().getPayChannel())) {
            // The channel text is mapped to a code and back. Example: "微信支付" becomes type 2 and is
            // written back unchanged. Any text outside the four known labels keeps type -1 and
            // leaves tvPayChannel unchanged.
            String strChannel = orderDetailBean.getData().getPayChannel();
            int type = -1;
            switch (strChannel) {

                case "优惠券全额支付":
                    type = 0;
                    break;
                case "积分免支付":
                    type = 1;
                    break;
                case "微信支付":
                    type = 2;
                    break;
                case "支付宝支付":
                    type = 3;
                    break;
            }
            switch (type) {
                case 0:
                    tvPayChannel.setText("优惠券全额支付");
                    break;
                case 1:
                    tvPayChannel.setText("积分免支付");
                    break;
                case 2:
                    tvPayChannel.setText("微信支付");
                    break;
                case 3:
                    tvPayChannel.setText("支付宝支付");
                    break;
            }
        }
        if (!TextUtils.isEmpty(orderDetailBean.getData().getLeavemsg())) {
            tvLeaveMsg.setText(orderDetailBean.getData().getLeavemsg());
        }
        // The ratio shown comes only from the first goods row; for example "15" is shown as "15%".
        if (!ListUtil.isEmpty(orderDetailBean.getData().getGoodsList())
                && !TextUtils.isEmpty(orderDetailBean.getData().getGoodsList().get(0).getAgtratio())) {
            tvAgtRatio.setText(orderDetailBean.getData().getGoodsList().get(0).getAgtratio() + "%");
        }
        if (!TextUtils.isEmpty(orderDetailBean.getData().getAccteEndTime())) {
            tvAcctEndTime.setText(orderDetailBean.getData().getAccteEndTime());
        }
    }

    /**
     * Loads the comment for a completed order and fills the evaluation panel; it is called only
     * from state 5 in seveData.
     */
    private void getAgtComment(String orderId) {
        mApiHelper.getAgtComment(GlobalFun.getUserId(), orderId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AgtCommentBean>() {
                    @Override
                    public void onSuccess(AgtCommentBean agtCommentBean) {
                        // The panel is made visible on every successful response, even when the
                        // comment is empty.
                        flEvaluate.setVisibility(View.VISIBLE);
                        // Which text appears depends on whether a star value exists: the content
                        // when it does, otherwise the no_evaluate string resource.
                        if (!TextUtils.isEmpty(agtCommentBean.getStar())) {
                            tvEvaluate.setText(agtCommentBean.getContent());
                        } else {
                            tvEvaluate.setText(GlobalUtils.getString(R.string.no_evaluate));
                        }
                        if (!TextUtils.isEmpty(agtCommentBean.getStar())) {
                            // The ratings arrive as strings and are parsed as floats; a missing
                            // value leaves the bar unchanged.
                            rbSaleEvaluate.setRating(Float.valueOf(agtCommentBean.getStar()));
                        }
                        if (!TextUtils.isEmpty(agtCommentBean.getIntegrity())) {
                            rbFaithfulDegree.setRating(Float.valueOf(agtCommentBean.getIntegrity()));
                        }
                        // Images are added to the existing list and the grid adapter is told to
                        // redraw.
                        listImg.addAll(agtCommentBean.getImgList());
                        commentImgAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Confirms receipt of orderNo for the current user. On success it posts UpDataEvent(true) on
     * the default EventBus for any subscribers, then reloads the details so state and buttons
     * update.
     */
    private void confirmOrder(String orderNo) {
        mApiHelper.confirmAgtOrder(GlobalFun.getUserId(), orderNo)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("收货成功");
                        EventBus.getDefault().post(new UpDataEvent(true));
                        getOrderDetail();
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Cancels orderNo for the current user. On success it follows the same steps as confirmOrder:
     * toast, UpDataEvent(true), then a reload of the details.
     */
    private void cancelOrder(String orderNo) {
        mApiHelper.cancelOrder(GlobalFun.getUserId(), orderNo)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort(" 取消订单成功");
                        EventBus.getDefault().post(new UpDataEvent(true));
                        getOrderDetail();
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * One handler serves all six clickable views and dispatches on the view id.
     */
    @OnClick({R.id.title_ic_back, R.id.iv_shop_phone, R.id.tv_order_no_copy,
            R.id.tv_left, R.id.title_pay, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shop_phone:
                // Dials the shop phone stored by the last successful detail load.
                call(phone);
                break;
            case R.id.title_ic_back:
                finish();
                break;
            case R.id.title_pay:
                // Only codes 4 and 8 act; 3, 5 and every other code do nothing.
                switch (title_pay_type) {
                    case 3:
                        break;
                    case 4:
                        // The action runs only from the dialog's positive listener; the second
                        // listener is null.
                        DialogUtils.createDialog(ConOrderDetailsActivity.this, "您确定要收货吗?", (dialogInterface, i) -> {
                            confirmOrder(orderNo);
                        }, null).show();
                        break;
                    case 5:
                        break;
                    case 8:
                        DialogUtils.createDialog(ConOrderDetailsActivity.this, "您确定要取消订单吗?", (di, i) -> {
                            cancelOrder(orderNo);
                        }, null).show();
                        break;
                }
                break;
            case R.id.tv_left:
                // Opens the express tracking screen for this order, passing orderNo in a bundle;
                // tv_left is visible in states 3, 4, 5, 11 and 12.
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", orderNo);
                ActivityUtils.startActivity(ExpressInfoActivity.class, bundle);
                break;
            case R.id.tv_right:
                // Same dispatch as title_pay, so both buttons trigger the same action for a given
                // state.
                switch (title_pay_type) {
                    case 3:
                        break;
                    case 4:
                        DialogUtils.createDialog(ConOrderDetailsActivity.this, "您确定要收货吗?", (dialogInterface, i) -> {
                            confirmOrder(orderNo);
                        }, null).show();
                        break;
                    case 5:
                        break;
                    case 8:
                        DialogUtils.createDialog(ConOrderDetailsActivity.this, "您确定要取消订单吗?", (di, i) -> {
                            cancelOrder(orderNo);
                        }, null).show();
                        break;
                }
                break;
            case R.id.tv_order_no_copy:
                // Copies the current orderNo, which is the server's value once the details have
                // loaded.
                copyText(orderNo);
                break;
        }
    }
}
