/*
 * Binds the SKU popup's views from an inflated layout into the popup's fields, and sends taps on
 * the close icon and the buy button to the popup's onViewClicked. unbind reverses this by setting
 * every field to null and removing both click listeners. The constructor must run on the UI
 * thread. unbind may run only once, because a second call finds the target already cleared and
 * throws.
 */
package com.tl.wujiyuan.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;

public class FlashSaleGoodsDetailActivity$SkuPopupWindow_ViewBinding implements Unbinder {
  /**
   * The popup being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private FlashSaleGoodsDetailActivity.SkuPopupWindow target;

  /**
   * Kept only so that unbind can remove the close icon's click listener.
   */
  private View closeClickView;

  /**
   * Kept only so that unbind can remove the buy button's click listener.
   */
  private View toBuyClickView;

  @UiThread
  public FlashSaleGoodsDetailActivity$SkuPopupWindow_ViewBinding(FlashSaleGoodsDetailActivity.SkuPopupWindow target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // mismatch fails when the popup is built rather than as a null later on.
    target.ivSkuImg = Utils.findRequiredViewAsType(source, R.id.iv_sku_img, "field 'ivSkuImg'", ImageView.class);
    target.tvSkuPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_price, "field 'tvSkuPrice'", TextView.class);
    target.tvSkuGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_sku_goods_name, "field 'tvSkuGoodsName'", TextView.class);
    // The view is looked up once and then cast, because it is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.iv_sku_close, "field 'ivSkuClose' and method 'onViewClicked'");
    target.ivSkuClose = Utils.castView(view, R.id.iv_sku_close, "field 'ivSkuClose'", ImageView.class);
    closeClickView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
    // thread, has run, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerSku = Utils.findRequiredViewAsType(source, R.id.recycler_sku, "field 'recyclerSku'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvToPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.tv_to_purchase_order, "field 'tvToPurchaseOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_buy, "field 'tvToBuy' and method 'onViewClicked'");
    target.tvToBuy = Utils.castView(view, R.id.tv_to_buy, "field 'tvToBuy'", TextView.class);
    toBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_total_price, "field 'llTotalPrice'", LinearLayout.class);
    target.llSku = Utils.findRequiredViewAsType(source, R.id.ll_sku, "field 'llSku'", LinearLayout.class);
    target.tvSkuOrigPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_orig_price, "field 'tvSkuOrigPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashSaleGoodsDetailActivity.SkuPopupWindow target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSkuImg = null;
    target.tvSkuPrice = null;
    target.tvSkuGoodsName = null;
    target.ivSkuClose = null;
    target.recyclerSku = null;
    target.tvTotalPrice = null;
    target.tvToPurchaseOrder = null;
    target.tvToBuy = null;
    target.llTotalPrice = null;
    target.llSku = null;
    target.tvSkuOrigPrice = null;

    // Removing the listeners drops the anonymous classes that hold on to the popup.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    toBuyClickView.setOnClickListener(null);
    toBuyClickView = null;
  }
}
