/*
 * Copies the views of the SKU popup layout into the matching fields of an
 * AgtGoodsDetailActivity.SkuPopupWindow, and routes clicks on the close icon and the confirm
 * button to that popup's onViewClicked. The constructor does all the lookups in one pass, so any
 * view missing from the layout fails right away. unbind() undoes the work: it nulls every field it
 * filled and removes both click listeners.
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

public class AgtGoodsDetailActivity$SkuPopupWindow_ViewBinding implements Unbinder {
  /**
   * The popup whose fields are filled. unbind() sets this to null, and that is how a second unbind
   * call is detected.
   */
  private AgtGoodsDetailActivity.SkuPopupWindow target;

  /**
   * Kept only so unbind() can remove the click listener it attached to the close icon.
   */
  private View ivSkuCloseClickView;

  private View tvToBuyClickView;

  public AgtGoodsDetailActivity$SkuPopupWindow_ViewBinding(AgtGoodsDetailActivity.SkuPopupWindow target, View source) {
    this.target = target;

    target.ivSkuImg = Utils.findRequiredViewAsType(source, R.id.iv_sku_img, "field 'ivSkuImg'", ImageView.class);
    target.tvSkuPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_price, "field 'tvSkuPrice'", TextView.class);
    target.tvSkuGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_sku_goods_name, "field 'tvSkuGoodsName'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler. findRequiredView throws if the id is
    // absent, and the description string goes into that error message.
    view = Utils.findRequiredView(source, R.id.iv_sku_close, "field 'ivSkuClose' and method 'onViewClicked'");
    target.ivSkuClose = Utils.castView(view, R.id.iv_sku_close, "field 'ivSkuClose'", ImageView.class);
    ivSkuCloseClickView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerSku = Utils.findRequiredViewAsType(source, R.id.recycler_sku, "field 'recyclerSku'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvToPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.tv_to_purchase_order, "field 'tvToPurchaseOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_buy, "field 'tvToBuy' and method 'onViewClicked'");
    target.tvToBuy = Utils.castView(view, R.id.tv_to_buy, "field 'tvToBuy'", TextView.class);
    tvToBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_total_price, "field 'llTotalPrice'", LinearLayout.class);
    target.llSku = Utils.findRequiredViewAsType(source, R.id.ll_sku, "field 'llSku'", LinearLayout.class);
    target.tvSkuOrigPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_orig_price, "field 'tvSkuOrigPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    AgtGoodsDetailActivity.SkuPopupWindow target = this.target;
    // The target field doubles as a bound-or-not flag, so a second unbind fails loudly instead of
    // silently doing nothing.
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

    // Listeners are removed here as well as nulling the fields, so the views no longer call back
    // into a popup that has been unbound.
    ivSkuCloseClickView.setOnClickListener(null);
    ivSkuCloseClickView = null;
    tvToBuyClickView.setOnClickListener(null);
    tvToBuyClickView = null;
  }
}
