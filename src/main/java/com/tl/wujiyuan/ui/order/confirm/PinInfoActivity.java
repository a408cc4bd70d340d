/*
 * Shows an order's goods and price lines from a balance bean passed in the intent, together with
 * the user's avatar and a countdown taken from the getTourMember response. Tapping the commit
 * button downloads one or two goods images through Glide. Each image is scaled to 200x200, merged
 * with the first item's name and the cost price into one bitmap, and passed to ShareUtils.WXshare.
 * onCreate must read the extras before initView and getTourInfo, because both read mGoBalanceBean.
 * mTourListBean stays null until getTourInfo succeeds, and the share path reads it. The address
 * picker's result fills the address views, and onDestroy stops the countdown and recycles the kept
 * bitmaps.
 */
package com.tl.wujiyuan.ui.order.confirm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.PinOrderGoodsAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BuyGoods;
import com.tl.wujiyuan.bean.bean.MyAddrListBean;
import com.tl.wujiyuan.bean.TourListBean;
import com.tl.wujiyuan.bean.WscAndGoPayBean;
import com.tl.wujiyuan.bean.WscBalanceBean;
import com.tl.wujiyuan.bean.ZGoodsSkuBean;
import com.tl.wujiyuan.bean.bean.GeneralBalanceBean;
import com.tl.wujiyuan.listener.OnItemClickListener;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.activity.MyAddressActivity;
import com.tl.wujiyuan.ui.pay.OrderPayActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.BarUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ImageUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.OptionsUtils;
import com.tl.wujiyuan.utils.PopWindowUtils;
import com.tl.wujiyuan.utils.SPStaticUtils;
import com.tl.wujiyuan.utils.ShareUtils;
import com.tl.wujiyuan.utils.TimeUtils;
import com.tl.wujiyuan.utils.ToastUtils;
import com.tl.wujiyuan.view.TimeRunTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PinInfoActivity extends BaseActivity {
  /**
   * This value is sent as the "tag" extra when MyAddressActivity is started for an address.
   */
  private static final String TAG = "ConfirmOrderActivity";
  /**
   * The request code for the address picker, matched again in onActivityResult.
   */
  private static final int REQUEST_CODE_SELECT_ADDR = 1;
  @BindView(R.id.consigneeName) TextView consigneeName;
  @BindView(R.id.consigneePhone) TextView consigneePhone;
  @BindView(R.id.addrTv) TextView addrTv;
  @BindView(R.id.addrInfo) LinearLayout addrInfo;
  @BindView(R.id.noAddr) TextView noAddr;
  @BindView(R.id.selectAddr) LinearLayout selectAddr;
  /**
   * The countdown is started in getTourInfo's success callback and stopped and released in
   * onDestroy.
   */
  @BindView(R.id.tvTime) TimeRunTextView tvTime;
  @BindView(R.id.iv_pinzhu) ImageView ivPinzhu;
  @BindView(R.id.iv_add) ImageView ivAdd;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.tv_goods_total_price) TextView tvGoodsTotalPrice;
  @BindView(R.id.ll_goods_total_price) LinearLayout llGoodsTotalPrice;
  @BindView(R.id.tv_freight) TextView tvFreight;
  @BindView(R.id.ll_freight) LinearLayout llFreight;
  @BindView(R.id.tv_pay_cash) TextView tvPayCash;
  @BindView(R.id.ll_pay_cash) LinearLayout llPayCash;
  @BindView(R.id.totalPayTv) TextView totalPayTv;
  @BindView(R.id.commitOrderTv) TextView commitOrderTv;
  @BindView(R.id.tv_active_dec) TextView tvActiveDec;
  @BindView(R.id.ll_active_dec) LinearLayout llActiveDec;
  @BindView(R.id.tv_gift_dec) TextView tvGiftDec;
  @BindView(R.id.ll_gift_select) LinearLayout llGiftSelect;
  @BindView(R.id.tv_full_reduce_price) TextView tvFullReducePrice;

  private WscBalanceBean mWscBalanceBean;
  /**
   * Read from the "goodsList" extra and sent with both pay requests.
   */
  private ArrayList<BuyGoods> mBuyGoodsList;
  private ArrayList<ZGoodsSkuBean> mZGoodsSkuList;
  /**
   * Set from the address picker's result; it stays null until an address is picked.
   */
  private MyAddrListBean.AddrListBean mAddress;
  /**
   * Stays null until a gift item is chosen in the popup; it is then sent with toWscPay.
   */
  private String zSkuId = null;
  private String mReceTownId;
  private String mAddrId;
  private boolean isGoBalance;
  private GeneralBalanceBean mGoBalanceBean;
  private PinOrderGoodsAdapter mAdapter;
  /**
   * The adapter's backing list. It is cleared and refilled in place, then notified, so it must
   * stay the same object the adapter was given.
   */
  private List<GeneralBalanceBean.DataBean.GoodsListBean> mList;
  /**
   * Null until getTourInfo succeeds with data; the share code reads the cost price from it.
   */
  private TourListBean mTourListBean;
  private boolean isFullGiveBalance;
  private String orderNo;

  /**
   * These keep the 200x200 copies and the merged share bitmap, so onDestroy can recycle them.
   */
  private Bitmap firstBitmap;
  private Bitmap secondBitmap;
  private Bitmap sendBitmap;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    updateStatus(GlobalUtils.getColor(R.color.white));
    BarUtils.setStatusBarLightMode(this, true);
    // With no extras, the three fields stay null.
    Bundle b = getIntent().getExtras();
    if (b != null) {
      mBuyGoodsList = (ArrayList<BuyGoods>) b.getSerializable("goodsList");
      mGoBalanceBean = (GeneralBalanceBean) b.getSerializable("bean");
      orderNo = b.getString("orderNo");
    }
    initView();
    getTourInfo();
  }

  private void initView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setNestedScrollingEnabled(false);
    mList = new ArrayList<>();
    mZGoodsSkuList = new ArrayList<>();
    // The adapter receives mList itself, so later changes to mList show after
    // notifyDataSetChanged.
    mAdapter = new PinOrderGoodsAdapter(mList);
    recyclerView.setAdapter(mAdapter);
    // A null bean leaves the goods list and prices empty.
    showGoOrder(mGoBalanceBean);
  }

  private void showGoOrder(GeneralBalanceBean bean) {
    if (bean != null) {
      llActiveDec.setVisibility(View.GONE);
      // Only the first goods item is given wsType 4, and the list must hold at least one item or
      // get(0) throws.
      bean.getData().getGoodsList().get(0).setWsType(4);
      mList.clear();
      mList.addAll(bean.getData().getGoodsList());
      mAdapter.setPnum(bean.getData().getPnum());
      mAdapter.notifyDataSetChanged();
      // Each price string goes through stringToDoublePrice and is then formatted by
      // GlobalUtils.getPrice.
      tvGoodsTotalPrice.setText(
          GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getGoodsPrice())));
      tvFreight.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getFreight())));
      tvPayCash.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getPayCash())));
      // The total shows the same payCash value as the cash line; freight is shown on its own line
      // and is not added here.
      totalPayTv.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getPayCash())));
    }
  }

  private void showAddress() {
    // A null address leaves the address views as they are.
    if (mAddress != null) {
      noAddr.setVisibility(View.GONE);
      addrInfo.setVisibility(View.VISIBLE);
      // The address id and town id are kept for the pay requests.
      mAddrId = mAddress.getAddrId();
      mReceTownId = mAddress.getTownId();
      consigneeName.setText("收货人: "+mAddress.getAddrName());
      consigneePhone.setText(mAddress.getAddrPhone());
      // The province, city, town and street parts are joined with no separators.
      addrTv.setText(
          mAddress.getProvince() + mAddress.getCity() + mAddress.getTown() + mAddress.getDetailedAddr());
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker leaves the current address unchanged.
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case REQUEST_CODE_SELECT_ADDR:
        if (data != null) {
          // The picker must return a Serializable AddrListBean under the "address" extra.
          mAddress = (MyAddrListBean.AddrListBean) data.getSerializableExtra("address");
          showAddress();
        }
        break;
    }
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_pin_info;
  }

  @OnClick({ R.id.selectAddr, R.id.ll_gift_select, R.id.commitOrderTv }) public void onViewClicked(View view) {

    switch (view.getId()) {
      case R.id.selectAddr:
        Bundle b = new Bundle();
        // The picker's result comes back through onActivityResult with REQUEST_CODE_SELECT_ADDR.
        b.putString("tag", TAG);
        ActivityUtils.startActivityForResult(this, MyAddressActivity.class,
            REQUEST_CODE_SELECT_ADDR, b);
        break;

      case R.id.ll_gift_select:  //选择赠品
        showSelectSku();
        break;
      case R.id.commitOrderTv:
        // Download the goods image(s), build the share picture and share it to WeChat
        Glide.with(this).downloadOnly().load( mGoBalanceBean.getData().getGoodsList().get(0).getGoodsImg()).listener(new RequestListener<File>() {
          @Override public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
            // Returning false lets Glide carry on with its default handling, and the user sees no
            // message.
            return false;
          }

          @Override public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
            //加载资源准备完成
              try {
                  // The cached file is decoded, and the stream is closed before scaling.
                  InputStream fis = new FileInputStream(resource);
                  Bitmap bmp = BitmapFactory.decodeStream(fis);
                  fis.close();
                  // The image is always scaled to 200x200, whatever its aspect ratio; for example,
                  // an 800x400 image becomes a square 200x200.
                  firstBitmap = Bitmap.createScaledBitmap(bmp, 200, 200, true);
                  // The full-size decode is recycled straight away unless it is itself the kept
                  // copy; only the 200x200 copy is kept in a field.
                  if (firstBitmap != bmp) {
                      bmp.recycle();
                  }
                  // With one goods item, only the first image is merged. With two or more, the
                  // second image is downloaded as well, and items after index 1 are not used.
                  if (mGoBalanceBean.getData().getGoodsList().size() < 2) {
                      // Nothing is shared when the first item's SKU is null.
                      if(mGoBalanceBean.getData().getGoodsList().get(0).getGoodsSku() != null){
                          // The cost price comes from mTourListBean, so this needs getTourInfo to
                          // have succeeded first. Otherwise the exception is caught below and only
                          // printed.
                          sendBitmap = ImageUtils.mergeBitmap(firstBitmap, 8, mList.get(0).getGoodsName(), "" + NumberUtils.stringToDoublePrice(mTourListBean.getData().getGoodsCostPrice()), "2人团");
                          // The share call is posted to GlobalFun's handler and runs later, not
                          // inside the Glide callback.
                          GlobalFun.getHandler().post(new Runnable() {
                              @Override
                              public void run() {
                                  ShareUtils.WXshare(PinInfoActivity.this, mGoBalanceBean.getData().getGoodsList().get(0).getGoodsId(), mGoBalanceBean.getData().getShopName(), 8, sendBitmap);
                              }
                          });
                      }
                  } else {
                      // The second download is started only after firstBitmap has been set, so the
                      // merge in its callback can use both bitmaps.
                      GlobalFun.getHandler().post(new Runnable() {
                          @Override
                          public void run() {
                              Glide.with(PinInfoActivity.this).downloadOnly().load( mGoBalanceBean.getData().getGoodsList().get(1).getGoodsImg()).listener(new RequestListener<File>() {
                                  @Override
                                  public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                      return false;
                                  }

                                  @Override
                                  public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                      //加载资源准备完成
                                      try {
                                          InputStream fis = new FileInputStream(resource);
                                          Bitmap bmp1 = BitmapFactory.decodeStream(fis);
                                          fis.close();
                                          // The second image is scaled to the same 200x200 size,
                                          // and its full-size decode is recycled unless it is the
                                          // copy that is kept.
                                          secondBitmap = Bitmap.createScaledBitmap(bmp1, 200, 200, true);
                                          if (secondBitmap != bmp1) {
                                              bmp1.recycle();
                                          }
                                          if(mGoBalanceBean.getData().getGoodsList().get(0).getGoodsSku()!= null){
                                              // The two-image merge passes 4 where the one-image
                                              // merge passes 8; the share call below still passes
                                              // 8.
                                              sendBitmap = ImageUtils.mergeBitmap(firstBitmap,secondBitmap, 4, mGoBalanceBean.getData().getGoodsList().get(0).getGoodsName(), "" + NumberUtils.stringToDoublePrice(mTourListBean.getData().getGoodsCostPrice()), "2人团");
                                              GlobalFun.getHandler().post(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      ShareUtils.WXshare(PinInfoActivity.this, mGoBalanceBean.getData().getGoodsList().get(0).getGoodsId(), mGoBalanceBean.getData().getShopName(), 8, sendBitmap);
                                                  }
                                              });
                                          }
                                      } catch (Exception e1) {
                                          e1.printStackTrace();
                                      }
                                      // As in the outer callback, false leaves Glide's default
                                      // handling in place.
                                      return false;
                                  }
                              }).preload();


                          }
                      });
                  }
              } catch (Exception e) {
                  // Any failure while decoding, merging or building the share is only printed, and
                  // no share happens.
                  e.printStackTrace();
              }

            return false;
          }
        }).preload();
        break;
    }
  }

  private void showSelectSku() {
    // The popup opens only when mZGoodsSkuList has entries; otherwise a short toast is shown.
    if (!ListUtil.isEmpty(mZGoodsSkuList)) {
      PopWindowUtils.showFullGivePopWindow(this, commitOrderTv,
          mWscBalanceBean.getGoodsList().get(0).getGoodsSku(), new OnItemClickListener() {
            @Override public void onItemClick(View v, int position) {
              ZGoodsSkuBean bean = mZGoodsSkuList.get(position);
              // The chosen gift's SKU id is sent later with toWscPay, and its first SKU value is
              // shown as the gift text.
              zSkuId = bean.getSkuId();
              tvGiftDec.setText(bean.getSkuValue1());
            }
          });
    } else {
      ToastUtils.showShort("获取赠品信息失败");
    }
  }

  private void getTourInfo() {
    // The request uses the first goods item's id, 1 and orderNo. bindToLifecycle ties the
    // subscription to this activity's lifecycle, and the call runs on the IO scheduler with
    // results delivered on the main thread.
    mApiHelper.getTourMember(mGoBalanceBean.getData().getGoodsList().get(0).getGoodsId(), 1, orderNo)
        .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<TourListBean>() {

          @Override public void onSuccess(TourListBean tourListBean) {

            // With no data, nothing is shown and mTourListBean stays null.
            if (tourListBean.getData() == null) return;
            mTourListBean = tourListBean;
            if (!ListUtil.isEmpty(tourListBean.getData().getTourMemList())) {
              if(tourListBean.getData().getTourMemList().size() > 0){
                // The avatar URL is read from shared preferences under "userIcon" and shown
                // circle-cropped.
                String userIcon = SPStaticUtils.getString("userIcon");
                Glide.with(PinInfoActivity.this).load(userIcon).apply(OptionsUtils.circleCrop()).into(ivPinzhu);

                // The span from now to the response's end time, in the unit given by 1000, sets
                // the countdown length.
                long diff = TimeUtils.getTimeSpanByNow(tourListBean.getData().getEndTime(), 1000);

                tvTime.startTime(diff);
                tvTime.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                  @Override public void onTimeStart() {

                  }

                  @Override public void onTimeEnd() {
                    //结束倒计时
                    tvTime.recycleHandler();
                  }
                });
              }
            }
          }

          // A failed request leaves the avatar and countdown empty and shows nothing.
          @Override public void onFailed(ApiException e) {

          }

          @Override public void onFinish() {

          }
        });

  }

  /**
   * Submits the buy list, the chosen gift SKU, the user, the shop, the address ids and "2". The
   * progress dialog opens on start and is closed on failure or when the request finishes, and
   * success goes on to toPay.
   */
  private void toWscPay() {
    mApiHelper.toWscPay(mBuyGoodsList, zSkuId, GlobalFun.getUserId(), mWscBalanceBean.getShopId(),
        null, mReceTownId, mAddrId, "2").compose(bindToLifecycle()).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<WscAndGoPayBean>() {

      @Override public void onStart() {
        showProgressDialog("提交订单中...");
      }

      @Override public void onSuccess(WscAndGoPayBean wscAndGoPayBean) {
        toPay(wscAndGoPayBean);
      }

      @Override public void onFailed(ApiException e) {
        closeProgressDialog();
      }

      @Override public void onFinish() {
        closeProgressDialog();
      }
    });
  }

  /**
   * Like toWscPay, but without a gift SKU, and with the shop id taken from mGoBalanceBean.
   */
  private void toGoPay2() {
    mApiHelper.toGoPay2(mBuyGoodsList, GlobalFun.getUserId(), mGoBalanceBean.getData().getShopId(),
        null, mReceTownId, mAddrId).compose(bindToLifecycle()).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<WscAndGoPayBean>() {

      @Override public void onStart() {
        showProgressDialog("提交订单中...");
      }

      @Override public void onSuccess(WscAndGoPayBean wscAndGoPayBean) {
        toPay(wscAndGoPayBean);
      }

      @Override public void onFailed(ApiException e) {
        closeProgressDialog();
      }

      @Override public void onFinish() {
        closeProgressDialog();
      }
    });
  }

  /**
   * Passes the new order's id, number and pay cash to OrderPayActivity, then finishes this screen
   * so Back does not return to it.
   */
  private void toPay(WscAndGoPayBean wscAndGoPayBean) {
    Bundle bundle = new Bundle();
    bundle.putString("orderId", wscAndGoPayBean.getOrderId());
    bundle.putString("orderNo", wscAndGoPayBean.getOrderNo());
    bundle.putString("payCash", wscAndGoPayBean.getPayCash());
    ActivityUtils.startActivity(OrderPayActivity.class, bundle);
    finish();
  }

  @Override
  protected CharSequence getTitleContent() {
    return "邀请好友";
  }

  /**
   * The countdown is stopped before super.onDestroy and its handler released after it. Each bitmap
   * is recycled only if it exists and is not already recycled.
   */
  @Override protected void onDestroy() {
    if (tvTime != null) {
      tvTime.stopTime();
    }
    super.onDestroy();
    if (tvTime != null) {
      tvTime.recycleHandler();
    }
    if (firstBitmap != null&& !firstBitmap.isRecycled()) {
      firstBitmap.recycle();
    }
    if (sendBitmap != null && !sendBitmap.isRecycled()) {
      sendBitmap.recycle();
    }
    if (secondBitmap != null && !secondBitmap.isRecycled()) {
      secondBitmap.recycle();
    }
  }
}
