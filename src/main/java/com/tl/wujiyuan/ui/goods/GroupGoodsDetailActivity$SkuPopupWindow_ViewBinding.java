/*
 * Binds the views of the SKU popup's inflated layout to that popup's fields, and sends clicks on
 * the close icon and the buy button to the popup's onViewClicked. The constructor looks up each
 * required view by id in the source view and assigns it to the target. It also keeps the two
 * clickable views so that unbind can detach their listeners. unbind clears every bound field and
 * both listeners. It can run only once, because it nulls the target reference and a second call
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

public class GroupGoodsDetailActivity$SkuPopupWindow_ViewBinding implements Unbinder {
  /**
   * Popup whose fields are filled in. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private GroupGoodsDetailActivity.SkuPopupWindow target;

  /**
   * Close icon, kept only so that unbind can remove its click listener.
   */
  private View view2131296659;

  /**
   * Buy button, kept only so that unbind can remove its click listener.
   */
  private View view2131297315;

  @UiThread
  public GroupGoodsDetailActivity$SkuPopupWindow_ViewBinding(
      final GroupGoodsDetailActivity.SkuPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type, so the popup layout must contain every id bound here.
    target.ivSkuImg = Utils.findRequiredViewAsType(source, R.id.iv_sku_img, "field 'ivSkuImg'", ImageView.class);
    target.tvSkuPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_price, "field 'tvSkuPrice'", TextView.class);
    target.tvSkuGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_sku_goods_name, "field 'tvSkuGoodsName'", TextView.class);
    // The view is looked up once and used twice: cast into the field, and given a click listener.
    view = Utils.findRequiredView(source, R.id.iv_sku_close, "field 'ivSkuClose' and method 'onViewClicked'");
    target.ivSkuClose = Utils.castView(view, R.id.iv_sku_close, "field 'ivSkuClose'", ImageView.class);
    view2131296659 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession before forwarding to
    // the popup's handler, which switches on the clicked view's id.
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
    view2131297315 = view;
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
  @CallSuper
  public void unbind() {
    GroupGoodsDetailActivity.SkuPopupWindow target = this.target;
    // The target is read into a local before the field is nulled, so the fields below can still be
    // cleared through it.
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

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // popup.
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131297315.setOnClickListener(null);
    view2131297315 = null;
  }
}
