/*
 * Drives the "mine" tab: on init, pull-to-refresh and login events, loadData either sends three
 * independent requests (profile, order-state counts, agent state) or resets the views to a
 * signed-out look. Results arrive on the main thread and write straight into the ButterKnife-bound
 * views, while profile fields are mirrored into SPStaticUtils preferences that later calls read
 * back. onViewClicked sends logged-out users to login and otherwise opens order lists, settings or
 * the avatar picker. A picked avatar flows through onActivityResult, uploadImage, modifyUserInfo
 * and back to loadData, and public hooks let the host pass in name and order-list results.
 */
package com.tl.wujiyuan.ui.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.LoadLazyFragment;
import com.tl.wujiyuan.bean.LoginStateEvent;
import com.tl.wujiyuan.bean.bean.HeadUrlBean;
import com.tl.wujiyuan.bean.bean.IsNoAgtSaleBean;
import com.tl.wujiyuan.bean.bean.MineInfoBean;
import com.tl.wujiyuan.bean.bean.OrderNumBean;
import com.tl.wujiyuan.bean.bean.SetMineInfoBean;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.activity.AboutActivity;
import com.tl.wujiyuan.ui.activity.MessageActivity;
import com.tl.wujiyuan.ui.activity.MyAddressActivity;
import com.tl.wujiyuan.ui.activity.MyCollectFactoryActivity;
import com.tl.wujiyuan.ui.activity.MyCollectGoodsActivity;
import com.tl.wujiyuan.ui.activity.MyCustomerActivity;
import com.tl.wujiyuan.ui.activity.MyFootActivity;
import com.tl.wujiyuan.ui.activity.SetActivity;
import com.tl.wujiyuan.ui.activity.SetNameActivity;
import com.tl.wujiyuan.ui.common.BindDianZhuActivity;
import com.tl.wujiyuan.ui.login.LoginActivity;
import com.tl.wujiyuan.ui.order.consignment.ConsignmentOrderListActivity;
import com.tl.wujiyuan.ui.order.tradition.TraditionOrderListActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.DialogUtils;
import com.tl.wujiyuan.utils.OptionsUtils;
import com.tl.wujiyuan.utils.SPStaticUtils;
import com.tl.wujiyuan.utils.ToastUtils;
import com.tl.wujiyuan.view.GlideEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MineFragment extends LoadLazyFragment {

    @BindView(R.id.iv_my_head)
    ImageView ivMyHead;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.iv_my_identity)
    ImageView ivMyIdentity;
    @BindView(R.id.tv_my_apply)
    TextView tvMyApply;
    @BindView(R.id.fl_my_foot)
    FrameLayout flMyFoot;
    @BindView(R.id.fl_collect_shop)
    FrameLayout flCollectShop;
    @BindView(R.id.fl_collect_goods)
    FrameLayout flCollectGoods;
    @BindView(R.id.fl_my_extension)
    FrameLayout flMyExtension;
    /**
     * Each tv_wait_* label has a paired *_num badge that getOrderNum fills with a count and hides
     * when the count is not positive; loadData hides all badges when logged out.
     */
    @BindView(R.id.tv_wait_pay)
    TextView tvWaitPay;
    @BindView(R.id.tv_wait_pay_num)
    TextView tvWaitPayNum;
    @BindView(R.id.tv_wait_grouping)
    TextView tvWaitGrouping;
    @BindView(R.id.tv_wait_grouping_num)
    TextView tvWaitGroupingNum;
    @BindView(R.id.tv_wait_get)
    TextView tvWaitGet;
    @BindView(R.id.tv_wait_get_num)
    TextView tvWaitGetNum;
    @BindView(R.id.tv_wait_receive)
    TextView tvWaitReceive;
    @BindView(R.id.tv_wait_receive_num)
    TextView tvWaitReceiveNum;
    @BindView(R.id.tv_after_sale_num)
    TextView tvAfterSaleNum;
    @BindView(R.id.ll_my_address)
    LinearLayout llMyAddress;
    @BindView(R.id.ll_my_customer)
    LinearLayout llMyCustomer;
    Unbinder unbinder;
    @BindView(R.id.iv_my_news)
    ImageView ivMyNews;
    @BindView(R.id.iv_my_set)
    ImageView ivMySet;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_all_order)
    TextView tvAllOrder;
    @BindView(R.id.tv_after_sale)
    TextView tvAfterSale;
    /**
     * Second group of label/badge pairs; the labels open ConsignmentOrderListActivity with a type
     * from 1 to 5, and their badges are also filled by getOrderNum.
     */
    @BindView(R.id.tv_my_wait_examine_num)
    TextView tvMyWaitExamineNum;
    @BindView(R.id.tv_my_wait_examine)
    TextView tvMyWaitExamine;
    @BindView(R.id.tv_my_wait_get_goods_num)
    TextView tvMyWaitGetGoodsNum;
    @BindView(R.id.tv_my_wait_get_goods)
    TextView tvMyWaitGetGoods;
    @BindView(R.id.tv_my_wait_settlement_num)
    TextView tvMyWaitSettlementNum;
    @BindView(R.id.tv_my_wait_settlement)
    TextView tvMyWaitSettlement;
    @BindView(R.id.tv_my_wait_assess_num)
    TextView tvMyWaitAssessNum;
    @BindView(R.id.tv_my_wait_assess)
    TextView tvMyWaitAssess;
    @BindView(R.id.tv_my_wait_handle_num)
    TextView tvMyWaitHandleNum;
    @BindView(R.id.tv_my_wait_handle)
    TextView tvMyWaitHandle;
    @BindView(R.id.tv_my_all)
    TextView tvMyAll;
    @BindView(R.id.tv_order_manager)
    TextView tvOrderManager;
    /**
     * Shown only when getIsNoAgtSale receives 1 and hidden for 0, 2 and 3, so this entry depends
     * on the agent-state reply rather than on login alone.
     */
    @BindView(R.id.ll_my_purchase_order)
    LinearLayout llMyPurchaseOrder;
    @BindView(R.id.ll_my_order_list)
    LinearLayout llMyOrderList;

    /**
     * Set from the profile reply in setData.
     */
    private String nickName;
    private String userName, userIcon;
    /**
     * Last profile reply kept by setData; stays null until a getMineInfo call succeeds, and
     * onViewClicked uses that null as a gate before allowing the name to be edited.
     */
    private MineInfoBean mMineInfoBean;
    /**
     * Not the raw server value: getIsNoAgtSale maps server 0 to 1, 1 to 2, 2 to 3 and 3 to 0, and
     * the apply button branches on this mapped value. Starts at 0, so before any reply the apply
     * button opens the binding screen.
     */
    private int isState;//0 未申请  1审核中  2审核成功  3审核失败

    public static Fragment createInstance() {
        return new MineFragment();
    }

    @Override
    protected void init() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Cached preference values from a previous session.
        userName = SPStaticUtils.getString("nickname");
        userIcon = SPStaticUtils.getString("userIcon");
        // Only pull-to-refresh is used; the pull simply reruns loadData, and fisihLoad later ends
        // the refresh animation.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pull-to-refresh is allowed only while logged in, because when logged out loadData only
        // resets views and sends no request that would end the refresh.
        if (GlobalFun.isLogin()) {
            refreshLayout.setEnableRefresh(true);
        } else {
            refreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * Runs on the main thread because loadData writes to views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(LoginStateEvent event) {
        // The views are null before ButterKnife binds them in onCreateView and after onDestroyView
        // unbinds them, so an event arriving then is dropped instead of touching null views.
        if (tvMyName == null) {
            return;
        }
        loadData();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in init so the bus does not keep delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Central refresh used by init, pull-to-refresh, login events and a successful avatar change;
     * it re-checks login each time, so the same call covers both states.
     */
    private void loadData() {
        // The three requests run independently and may finish in any order; each updates only its
        // own views.
        if (GlobalFun.isLogin()) {
            getMineInfo();
            getOrderNum();
            getIsNoAgtSale();
        } else {
            // Signed-out reset: hides identity, apply button and every count badge and shows the
            // default drawable as the avatar, so nothing from a previous session stays visible
            // after logout.
            tvMyName.setText("未登录");
            ivMyIdentity.setVisibility(View.GONE);
            tvMyApply.setVisibility(View.GONE);
            tvWaitPayNum.setVisibility(View.GONE);
            tvWaitGroupingNum.setVisibility(View.GONE);
            tvWaitGetNum.setVisibility(View.GONE);
            tvWaitGetNum.setVisibility(View.GONE);
            tvWaitReceiveNum.setVisibility(View.GONE);
            tvAfterSaleNum.setVisibility(View.GONE);

            tvMyWaitExamineNum.setVisibility(View.GONE);
            tvMyWaitGetGoodsNum.setVisibility(View.GONE);
            tvMyWaitSettlementNum.setVisibility(View.GONE);
            tvMyWaitAssessNum.setVisibility(View.GONE);
            tvMyWaitHandleNum.setVisibility(View.GONE);

            Glide.with(this).load(Integer.valueOf(R.drawable.ic_error_bg)).into(ivMyHead);
        }
    }

    /**
     * 获取订单各个状态数量
     */
    private void getOrderNum() {
        // bindToLifecycle ties the request to the fragment lifecycle, subscribeOn runs the call on
        // the io scheduler and observeOn hands the callbacks to the main thread, where the views
        // are written.
        mApiHelper.getOrderNum().compose(this.<OrderNumBean>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<OrderNumBean>() {
            @Override
            public void onSuccess(OrderNumBean orderNumBean) {
                // With null data every badge keeps whatever it showed before; with data, each of
                // the ten counts is handled alike, for example getCst0Num() of 3 shows "3" on
                // tvWaitPayNum and 0 hides it.
                if (orderNumBean.getData() != null) {
                    if (orderNumBean.getData().getCst0Num() > 0) {
                        tvWaitPayNum.setText(String.valueOf(orderNumBean.getData().getCst0Num()));
                        tvWaitPayNum.setVisibility(View.VISIBLE);
                    } else {
                        tvWaitPayNum.setVisibility(View.GONE);
                    }
                    if (orderNumBean.getData().getCst1Num() > 0) {
                        tvWaitGroupingNum.setText(String.valueOf(orderNumBean.getData().getCst1Num()));
                        tvWaitGroupingNum.setVisibility(View.VISIBLE);
                    } else {
                        tvWaitGroupingNum.setVisibility(View.GONE);
                    }
                    if (orderNumBean.getData().getCst2Num() > 0) {
                        tvWaitGetNum.setText(String.valueOf(orderNumBean.getData().getCst2Num()));
                        tvWaitGetNum.setVisibility(View.VISIBLE);
                    } else {
                        tvWaitGetNum.setVisibility(View.GONE);
                    }
                    if (orderNumBean.getData().getCst3Num() > 0) {
                        tvWaitReceiveNum.setText(String.valueOf(orderNumBean.getData().getCst3Num()));
                        tvWaitReceiveNum.setVisibility(View.VISIBLE);
                    } else {
                        tvWaitReceiveNum.setVisibility(View.GONE);
                    }
                    if (orderNumBean.getData().getCst4Num() > 0) {
                        tvAfterSaleNum.setText(String.valueOf(orderNumBean.getData().getCst4Num()));
                        tvAfterSaleNum.setVisibility(View.VISIBLE);
                    } else {
                        tvAfterSaleNum.setVisibility(View.GONE);
                    }
                    // From here the counts feed the consignment badges: cstr to examine, wsc to
                    // get goods, cod to settlement, as to handle and pb to assess.
                    if (orderNumBean.getData().getCstrNum() > 0) {
                        tvMyWaitExamineNum.setText(String.valueOf(orderNumBean.getData().getCstrNum()));
                        tvMyWaitExamineNum.setVisibility(View.VISIBLE);
                    } else {
                        tvMyWaitExamineNum.setVisibility(View.GONE);
                    }
                    if (orderNumBean.getData().getWscNum() > 0) {
                        tvMyWaitGetGoodsNum.setText(String.valueOf(orderNumBean.getData().getWscNum()));
                        tvMyWaitGetGoodsNum.setVisibility(View.VISIBLE);
                    } else {
                        tvMyWaitGetGoodsNum.setVisibility(View.GONE);
                    }
                    if (orderNumBean.getData().getCodNum() > 0) {
                        tvMyWaitSettlementNum.setText(String.valueOf(orderNumBean.getData().getCodNum()));
                        tvMyWaitSettlementNum.setVisibility(View.VISIBLE);
                    } else {
                        tvMyWaitSettlementNum.setVisibility(View.GONE);
                    }
                    if (orderNumBean.getData().getAsNum() > 0) {
                        tvMyWaitHandleNum.setText(String.valueOf(orderNumBean.getData().getAsNum()));
                        tvMyWaitHandleNum.setVisibility(View.VISIBLE);
                    } else {
                        tvMyWaitHandleNum.setVisibility(View.GONE);
                    }
                    if (orderNumBean.getData().getPbNum() > 0) {
                        tvMyWaitAssessNum.setText(String.valueOf(orderNumBean.getData().getPbNum()));
                        tvMyWaitAssessNum.setVisibility(View.VISIBLE);
                    } else {
                        tvMyWaitAssessNum.setVisibility(View.GONE);
                    }
                }
            }

            // Both failure and finish end the loading state, so the refresh animation stops
            // whether or not the reply was usable.
            @Override
            public void onFailed(ApiException e) {
                fisihLoad();
            }

            @Override
            public void onFinish() {
                fisihLoad();
            }
        });
    }

    /**
     * 获取个人信息
     */
    private void getMineInfo() {
        // Same scheduling and lifecycle binding as getOrderNum; on success the reply is passed to
        // setData only when it carries data, so a null payload leaves the current profile views
        // and mMineInfoBean unchanged.
        mApiHelper.getMineInfo().compose(this.<MineInfoBean>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<MineInfoBean>() {
            @Override
            public void onSuccess(MineInfoBean mineInfoBean) {
                if (mineInfoBean.getData() != null) {
                    setData(mineInfoBean);
                }
            }

            // Like getOrderNum, this request also calls fisihLoad, so the refresh animation ends
            // when either of the two requests reports first.
            @Override
            public void onFailed(ApiException e) {
                fisihLoad();

            }

            @Override
            public void onFinish() {
                fisihLoad();

            }
        });
    }

    /**
     * 修改个人信息
     */
    private void modifyUserInfo(String userImgPath) {
        // Re-read from preferences right before sending, so a name stored by setName or
        // doSomething after init is the one sent with the new avatar path.
        userName = SPStaticUtils.getString("nickname");
        // uploadImage calls this only with a non-empty string, so the null branch is reached only
        // by other callers.
        if (userImgPath != null) {
            mApiHelper.modifyUserInfo(GlobalFun.getUserId(), userName, userImgPath).compose(this.<SetMineInfoBean>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<SetMineInfoBean>() {
                @Override
                public void onSuccess(SetMineInfoBean setMineInfoBean) {
                    // The stored icon is replaced with the server's headImgUrl, and loadData then
                    // fetches the profile again, whose setData overwrites the same preference from
                    // getUserIcon.
                    if (setMineInfoBean.getData() != null) {
                        SPStaticUtils.put("userIcon", setMineInfoBean.getData().getHeadImgUrl());
                        ToastUtils.showShort("修改成功");
                        loadData();
                    }
                }

                @Override
                public void onFailed(ApiException e) {
                    // Failure only shows the server message; the avatar preview already set in
                    // onActivityResult stays on screen.
                    ToastUtils.showLong(e.getMessage());
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            ToastUtils.showShort("图片路径有误，请重新选择");
        }
    }

    /**
     * 设置数据
     */
    private void setData(MineInfoBean mineInfoBean) {
        // Cached so onViewClicked can tell that a profile has loaded before it allows the name to
        // be edited.
        this.mMineInfoBean = mineInfoBean;
        tvMyName.setText(mineInfoBean.getData().getNickName());
        nickName = mineInfoBean.getData().getNickName();
        // Placeholder, fallback and error all use the same default drawable, so a missing or
        // broken icon URL shows the same image as the signed-out state.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_error_bg)
                .fallback(R.drawable.ic_error_bg)
                .error(R.drawable.ic_error_bg);
        Glide.with(mContext).load(mineInfoBean.getData().getUserIcon()).apply(options).apply(OptionsUtils.circleCrop()).into(ivMyHead);

        // Mirrors the profile into preferences so modifyUserInfo and the name editor read the
        // server values.
        SPStaticUtils.put("userIcon", mineInfoBean.getData().getUserIcon());
        SPStaticUtils.put("nickname", mineInfoBean.getData().getNickName());
        // The phone is written only when non-empty, so a blank phone in the reply does not erase a
        // number saved earlier.
        if (!TextUtils.isEmpty(mineInfoBean.getData().getPhone())) {
            SPStaticUtils.put("userPhone", mineInfoBean.getData().getPhone());

        }
    }

    /**
     * Shared end-of-load step: stops the base loading indicator and both refresh animations; it
     * may run several times per refresh because two requests call it on both failure and finish.
     */
    private void fisihLoad() {
        stopLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * 是否是代销商
     */
    private void getIsNoAgtSale() {
        // The raw state is stored through GlobalFun.setAgtState before the switch, so it is saved
        // even for values the switch does not handle.
        mApiHelper.getIsNoAgtSale(GlobalFun.getUserId()).compose(this.<IsNoAgtSaleBean>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<IsNoAgtSaleBean>() {
            @Override
            public void onSuccess(IsNoAgtSaleBean isNoAgtSaleBean) {
                GlobalFun.setAgtState(isNoAgtSaleBean.getData());

                // Values 0, 2 and 3 all show the ic_user_p badge and the apply button and hide the
                // purchase-order entry, and differ only in isState; only 1 shows ic_user_d and the
                // purchase-order entry. Any other value leaves the views and isState untouched.
                switch (isNoAgtSaleBean.getData()) {
                    case 0:
                        isState = 1;
                        Glide.with(getContext())
                                .load(getResources().getDrawable(R.drawable.ic_user_p))
                                .into(ivMyIdentity);
                        tvMyApply.setVisibility(View.VISIBLE);
                        llMyPurchaseOrder.setVisibility(View.GONE);
                        ivMyIdentity.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        isState = 2;
                        Glide.with(getContext())
                                .load(getResources().getDrawable(R.drawable.ic_user_d))
                                .into(ivMyIdentity);
                        tvMyApply.setVisibility(View.GONE);
                        ivMyIdentity.setVisibility(View.VISIBLE);
                        llMyPurchaseOrder.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        Glide.with(getContext())
                                .load(getResources().getDrawable(R.drawable.ic_user_p))
                                .into(ivMyIdentity);
                        tvMyApply.setVisibility(View.VISIBLE);
                        llMyPurchaseOrder.setVisibility(View.GONE);
                        ivMyIdentity.setVisibility(View.VISIBLE);
                        isState = 3;
                        break;
                    case 3:
                        isState = 0;
                        Glide.with(getContext())
                                .load(getResources().getDrawable(R.drawable.ic_user_p))
                                .into(ivMyIdentity);
                        tvMyApply.setVisibility(View.VISIBLE);
                        llMyPurchaseOrder.setVisibility(View.GONE);
                        ivMyIdentity.setVisibility(View.VISIBLE);
                        break;
                }
            }

            // Failure and finish do nothing here, so the identity views keep their previous state
            // and this request never ends the refresh animation.
            @Override
            public void onFailed(ApiException e) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST must match the forResult code used by the avatar picker in onViewClicked.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {// 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            File file = null;
            // Only a compressed result is shown and uploaded; an uncompressed pick does nothing
            // here. The picker is opened with compress(true), so compression is the normal case.
            if (selectList.get(0).isCompressed()) {
                // The local file is shown at once with the same circle crop as setData, before the
                // upload finishes.
                Glide.with(this).load(selectList.get(0).getCompressPath()).apply(OptionsUtils.circleCrop()).into(ivMyHead);
                file = new File(selectList.get(0).getCompressPath());
                uploadImage(file);
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(File file) {
        // showProgressDialog in onStart blocks while the file uploads; the dialog is closed on
        // success, failure and finish, so it closes on every path.
        mApiHelper.uploadLogoImg(file).compose(this.<HeadUrlBean>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<HeadUrlBean>() {
            @Override
            public void onStart() {
                showProgressDialog("");
            }

            @Override
            public void onSuccess(HeadUrlBean headUrlBean) {
                closeProgressDialog();
                // The reply data is the uploaded image path; only a non-empty path goes on to
                // modifyUserInfo, so an empty reply ends the flow silently.
                if (!TextUtils.isEmpty(headUrlBean.getData())) {
                    modifyUserInfo(headUrlBean.getData());
                }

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
     * Every listed view passes through the same login check first, so any of these taps while
     * logged out leads to the login screen.
     */
    @OnClick({R.id.tv_my_all,R.id.tv_my_wait_handle,R.id.tv_my_wait_assess,R.id.tv_my_wait_settlement,R.id.tv_my_wait_get_goods,R.id.tv_my_wait_examine,R.id.iv_my_set, R.id.iv_my_head, R.id.tv_my_name, R.id.tv_my_apply, R.id.fl_my_foot, R.id.fl_collect_shop, R.id.fl_collect_goods, R.id.fl_my_extension, R.id.tv_all_order, R.id.tv_wait_pay, R.id.tv_wait_grouping, R.id.tv_wait_get, R.id.tv_wait_receive, R.id.tv_after_sale, R.id.ll_my_address, R.id.ll_my_customer, R.id.iv_my_news})
    public void onViewClicked(View view) {
        // Hides the identity badge and apply button as well, in case they were still visible from
        // a previous session.
        if (!GlobalFun.isLogin()) {
            ivMyIdentity.setVisibility(View.GONE);
            tvMyApply.setVisibility(View.GONE);
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            Bundle bundle = null;
            switch (view.getId()) {
                // A circle-dimmed crop preview matches the circle crop used when the avatar is
                // shown, and the camera is offered alongside the gallery.
                case R.id.iv_my_head:
                    // Single image with a square 1:1 crop, compressed at quality 80. The result
                    // comes back to onActivityResult under CHOOSE_REQUEST.
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(1)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .cameraFileName("")
                            .selectionMode(PictureConfig.SINGLE)
                            .isSingleDirectReturn(false)
                            .previewImage(true)
                            .previewVideo(false)
                            .enablePreviewAudio(false)
                            .isCamera(true)
                            .isZoomAnim(true)
                            .enableCrop(true)
                            .compress(true)
                            .compressQuality(80)
                            .synOrAsy(true)
                            .withAspectRatio(1, 1)
                            .isGif(false)
                            .freeStyleCropEnabled(false)
                            .circleDimmedLayer(true)
                            .showCropFrame(false)
                            .showCropGrid(false)
                            .openClickSound(false)
                            .cutOutQuality(90)
                            .minimumCompressSize(100)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    break;
                // The consignment shortcuts pass the type noted beside each case: examine 1, get
                // goods 2, settlement 3, handle 4 and assess 5.
                case R.id.tv_my_wait_handle://4
                    bundle = new Bundle();
                    bundle.putInt("type", 4);
                    ActivityUtils.startActivity(ConsignmentOrderListActivity.class,bundle);
                    break;
                case R.id.tv_my_wait_assess://5
                    bundle = new Bundle();
                    bundle.putInt("type", 5);
                    ActivityUtils.startActivity(ConsignmentOrderListActivity.class,bundle);
                    break;
                case R.id.tv_my_wait_settlement://3
                    bundle = new Bundle();
                    bundle.putInt("type", 3);
                    ActivityUtils.startActivity(ConsignmentOrderListActivity.class,bundle);
                    break;
                case R.id.tv_my_wait_get_goods://2
                    bundle = new Bundle();
                    bundle.putInt("type", 2);
                    ActivityUtils.startActivity(ConsignmentOrderListActivity.class,bundle);
                    break;
                case R.id.tv_my_wait_examine://1
                    bundle = new Bundle();
                    bundle.putInt("type", 1);
                    ActivityUtils.startActivity(ConsignmentOrderListActivity.class,bundle);
                    break;
                case R.id.tv_my_all:
                    bundle = new Bundle();
                    bundle.putInt("type",0);
                    ActivityUtils.startActivity(ConsignmentOrderListActivity.class);
                    break;
                // Editing the name needs a loaded profile (mMineInfoBean not null); before that
                // the tap does nothing. Request code 5001 matches the one handled in doSomething.
                case R.id.tv_my_name:
                    bundle = new Bundle();
                    if (mMineInfoBean != null) {
                        bundle.putString("name", SPStaticUtils.getString("nickname"));
                        ActivityUtils.startActivityForResult(getActivity(), SetNameActivity.class, 5001, bundle);
                    }
                    break;
                case R.id.iv_my_set:
                    ActivityUtils.startActivityForResult(getActivity(), SetActivity.class, 5002);
                    break;
                case R.id.iv_my_news:
                    ActivityUtils.startActivity(MessageActivity.class);
                    break;
                case R.id.tv_my_apply:
                    // Server state 2 maps to isState 3 and shows a dialog whose two buttons do
                    // nothing; server state 1 maps to 2, and the tap does nothing. Server states 0
                    // and 3 (isState 1 and 0) open BindDianZhuActivity.
                    if (isState == 3) {//审核失败
                        DialogUtils.createDialog(mContext, "审核未通过，如需重新申请，请联系管理员。", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).show();
                    } else if (isState == 2) {//审核成功

                    } else {
                        ActivityUtils.startActivity(BindDianZhuActivity.class);//绑定店主
                    }
                    break;
                case R.id.fl_my_foot:
                    ActivityUtils.startActivity(MyFootActivity.class);
                    break;
                case R.id.fl_collect_shop:
                    ActivityUtils.startActivity(MyCollectFactoryActivity.class);
                    break;
                case R.id.fl_collect_goods:
                    ActivityUtils.startActivity(MyCollectGoodsActivity.class);
                    break;
                case R.id.fl_my_extension:
                    ActivityUtils.startActivity(AboutActivity.class);
                    break;
                // Each traditional-order entry opens the same list with a type from 0 to 5 and
                // request code 800, which notifyNum uses to reload the badge counts.
                case R.id.tv_all_order://全部订单
                    bundle = new Bundle();
                    bundle.putInt("type", 0);
                    ActivityUtils.startActivityForResult(getActivity(), TraditionOrderListActivity.class, 800, bundle);
                    break;
                case R.id.tv_wait_pay://待付款
                    bundle = new Bundle();
                    bundle.putInt("type", 1);
                    ActivityUtils.startActivityForResult(getActivity(), TraditionOrderListActivity.class, 800, bundle);
                    break;
                case R.id.tv_wait_grouping://待拼团
                    bundle = new Bundle();
                    bundle.putInt("type", 2);
                    ActivityUtils.startActivityForResult(getActivity(), TraditionOrderListActivity.class, 800, bundle);
                    break;
                case R.id.tv_wait_get://待收货
                    bundle = new Bundle();
                    bundle.putInt("type", 3);
                    ActivityUtils.startActivityForResult(getActivity(), TraditionOrderListActivity.class, 800, bundle);
                    break;
                case R.id.tv_wait_receive://待评论
                    bundle = new Bundle();
                    bundle.putInt("type", 4);
                    ActivityUtils.startActivityForResult(getActivity(), TraditionOrderListActivity.class, 800, bundle);
                    break;
                case R.id.tv_after_sale://售后
                    bundle = new Bundle();
                    bundle.putInt("type", 5);
                    ActivityUtils.startActivityForResult(getActivity(), TraditionOrderListActivity.class, 800, bundle);
                    break;
                case R.id.ll_my_address://收货地址
                    ActivityUtils.startActivity(MyAddressActivity.class);
                    break;
                case R.id.ll_my_customer://联系客服
                    ActivityUtils.startActivity(MyCustomerActivity.class);
                    break;
            }
        }
    }

    /**
     * Only request code 5001, the name-editing screen, is handled; the new name is saved to
     * preferences before the label so it is kept even when the views are not bound.
     */
    public void doSomething(int code, Intent intent) {
        if (code == 5001) {
            String name = intent.getExtras().getString("name");
            SPStaticUtils.put("nickname", name);
            if (tvMyName != null) {
                tvMyName.setText(name);
            }
        }

    }

    /**
     * Same effect as the 5001 branch of doSomething, but it returns early when the intent, its
     * extras or the "name" value is null.
     */
    public void setName(Intent intent) {
        if (intent == null || intent.getExtras() == null || intent.getExtras().getString("name") == null)
            return;
        String name = intent.getExtras().getString("name");
        SPStaticUtils.put("nickname", name);
        if (tvMyName != null) {
            tvMyName.setText(name);
        }

    }

    /**
     * Code 800 is the one used when opening TraditionOrderListActivity, so returning from an order
     * list reloads only the counts and not the profile or agent state.
     */
    public void notifyNum(int requestCode) {
        //接收到刷新通知
        if (requestCode == 800) {
            getOrderNum();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding here, against the view from the base class, sets every @BindView field before
        // init or any request callback uses them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which is what the null check in
        // onLoginStateChange relies on after the view is destroyed.
        unbinder.unbind();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }
}
