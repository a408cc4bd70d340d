/*
 * Binds the views of the SKU popup's inflated layout onto the popup's fields, and wires its close
 * and confirm buttons to the popup's onViewClicked handler. All lookups happen in the constructor
 * through ButterKnife's Utils, which throw if a required id is missing or has the wrong view type.
 * unbind later nulls every field and detaches both click listeners, and may run only once per
 * binding.
 */
package com.tl.wujiyuan.ui.activity;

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

/**
 * Keeps the popup it filled in plus the two clickable views, so unbind can still reach those views
 * after the popup's own fields have been nulled.
 */
public class TwoGroupListActivity$SkuPopupWindow_ViewBinding implements Unbinder {
  private TwoGroupListActivity.SkuPopupWindow target;

  /**
   * Held apart from target.ivSkuClose because unbind nulls the target field before it removes this
   * view's listener.
   */
  private View ivSkuCloseView;

  private View tvToBuyView;

  /**
   * Runs on the UI thread; if any of the eleven ids is absent from source, the whole bind fails
   * with an exception rather than leaving a field null.
   */
  @UiThread
  public TwoGroupListActivity$SkuPopupWindow_ViewBinding(final TwoGroupListActivity.SkuPopupWindow target,
      View source) {
    this.target = target;

    View view;
    target.ivSkuImg = Utils.findRequiredViewAsType(source, R.id.iv_sku_img, "field 'ivSkuImg'", ImageView.class);
    target.tvSkuPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_price, "field 'tvSkuPrice'", TextView.class);
    target.tvSkuGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_sku_goods_name, "field 'tvSkuGoodsName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sku_close, "field 'ivSkuClose' and method 'onViewClicked'");
    target.ivSkuClose = Utils.castView(view, R.id.iv_sku_close, "field 'ivSkuClose'", ImageView.class);
    ivSkuCloseView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a fast double tap reaches onViewClicked once.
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
    tvToBuyView = view;
    // Same handler as the close button; the popup tells the two apart by view id.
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

  /**
   * Clearing this.target first makes a second call throw "Bindings already cleared." instead of
   * touching released views.
   */
  @Override
  @CallSuper
  public void unbind() {
    TwoGroupListActivity.SkuPopupWindow target = this.target;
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

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the popup.
    ivSkuCloseView.setOnClickListener(null);
    ivSkuCloseView = null;
    tvToBuyView.setOnClickListener(null);
    tvToBuyView = null;
  }
}
