/*
 * Wires the SKU popup's views from its inflated content view into the popup's fields, and routes
 * the close, add-to-cart and buy buttons to the popup's onViewClicked. The popup's constructor
 * triggers this binding right after inflating its layout, so every field below is set before the
 * popup uses it. unbind undoes the work: it clears the fields, detaches the three click listeners
 * and then refuses a second call.
 */
package com.tl.wujiyuan.ui.goods;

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

public class FullReduceGoodsDetailActivity$SkuPopupWindow_ViewBinding implements Unbinder {
  private FullReduceGoodsDetailActivity.SkuPopupWindow target;

  /**
   * Each of these three fields holds a view that was given a click listener, so unbind can detach
   * that listener later.
   */
  private View view2131296659;

  private View view2131297319;

  private View view2131297315;

  /**
   * Each lookup is required: if the layout lacks any of these ids, the constructor fails here
   * instead of leaving a null field.
   */
  @UiThread
  public FullReduceGoodsDetailActivity$SkuPopupWindow_ViewBinding(
      final FullReduceGoodsDetailActivity.SkuPopupWindow target, View source) {
    this.target = target;

    View view;
    target.ivSkuImg = Utils.findRequiredViewAsType(source, R.id.iv_sku_img, "field 'ivSkuImg'", ImageView.class);
    target.tvSkuPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_price, "field 'tvSkuPrice'", TextView.class);
    target.tvSkuGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_sku_goods_name, "field 'tvSkuGoodsName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sku_close, "field 'ivSkuClose' and method 'onViewClicked'");
    target.ivSkuClose = Utils.castView(view, R.id.iv_sku_close, "field 'ivSkuClose'", ImageView.class);
    view2131296659 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, then forwards the clicked view so the popup can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerSku = Utils.findRequiredViewAsType(source, R.id.recycler_sku, "field 'recyclerSku'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_purchase_order, "field 'tvToPurchaseOrder' and method 'onViewClicked'");
    target.tvToPurchaseOrder = Utils.castView(view, R.id.tv_to_purchase_order, "field 'tvToPurchaseOrder'", TextView.class);
    view2131297319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_buy, "field 'tvToBuy' and method 'onViewClicked'");
    target.tvToBuy = Utils.castView(view, R.id.tv_to_buy, "field 'tvToBuy'", TextView.class);
    view2131297315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_total_price, "field 'llTotalPrice'", LinearLayout.class);
    target.llSku = Utils.findRequiredViewAsType(source, R.id.ll_sku, "field 'llSku'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FullReduceGoodsDetailActivity.SkuPopupWindow target = this.target;
    // A second unbind throws, because target was cleared on the first call.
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

    // The listeners are cleared so the views no longer hold the anonymous listeners, which
    // reference the popup.
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131297319.setOnClickListener(null);
    view2131297319 = null;
    view2131297315.setOnClickListener(null);
    view2131297315 = null;
  }
}
