/*
 * Connects the views of an inflated SKU popup layout to the popup's fields, and sends taps on its
 * close icon and its confirm button to the popup's onViewClicked. The constructor does every
 * lookup at once. unbind clears the fields and detaches both listeners, and it can run only once
 * per binding.
 */
package com.tl.wujiyuan.ui.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;

public class FullGiveGoodsDetailActivity$SkuPopupWindow_ViewBinding implements Unbinder {
  /**
   * The popup being bound. It is cleared by unbind, and that null value is what stops a second
   * unbind.
   */
  private FullGiveGoodsDetailActivity.SkuPopupWindow target;

  /**
   * Keeps the close icon so unbind can remove the click listener set on it.
   */
  private View view2131296659;

  /**
   * Keeps the confirm button so unbind can remove the click listener set on it.
   */
  private View view2131297315;

  public FullGiveGoodsDetailActivity$SkuPopupWindow_ViewBinding(final FullGiveGoodsDetailActivity.SkuPopupWindow target,
      View source) {
    this.target = target;

    View view;
    target.ivSkuImg = Utils.findRequiredViewAsType(source, R.id.iv_sku_img, "field 'ivSkuImg'", ImageView.class);
    target.tvSkuPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_price, "field 'tvSkuPrice'", TextView.class);
    target.tvSkuGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_sku_goods_name, "field 'tvSkuGoodsName'", TextView.class);
    // The view is looked up and cast in two steps because the same instance also gets a click
    // listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_sku_close, "field 'ivSkuClose' and method 'onViewClicked'");
    target.ivSkuClose = Utils.castView(view, R.id.iv_sku_close, "field 'ivSkuClose'", ImageView.class);
    view2131296659 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a quick double tap reaches onViewClicked once.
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
    view2131297315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_total_price, "field 'llTotalPrice'", LinearLayout.class);
    target.llSku = Utils.findRequiredViewAsType(source, R.id.ll_sku, "field 'llSku'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FullGiveGoodsDetailActivity.SkuPopupWindow target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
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

    // Removing the listeners drops the anonymous classes that still hold a reference to the popup.
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131297315.setOnClickListener(null);
    view2131297315 = null;
  }
}
