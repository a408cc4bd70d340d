/*
 * Binds the SKU popup's views from its inflated layout into the popup's fields, and sends clicks
 * on the close, add-to-cart and buy views to the popup's onViewClicked. unbind undoes both. The
 * constructor has to run on a layout that contains every id used here, and unbind may run only
 * once after it.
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

public class GeneralGoodsDetailActivity$SkuPopupWindow_ViewBinding implements Unbinder {
  private GeneralGoodsDetailActivity.SkuPopupWindow target;

  /**
   * Holds the close view so that unbind can remove its click listener. The two fields below do the
   * same for the add-to-cart and buy views.
   */
  private View view2131296659;

  private View view2131297319;

  private View view2131297315;

  public GeneralGoodsDetailActivity$SkuPopupWindow_ViewBinding(
      final GeneralGoodsDetailActivity.SkuPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class. The quoted text only names the field in that error message.
    target.ivSkuImg = Utils.findRequiredViewAsType(source, R.id.iv_sku_img, "field 'ivSkuImg'", ImageView.class);
    target.tvSkuPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_price, "field 'tvSkuPrice'", TextView.class);
    target.tvSkuGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_sku_goods_name, "field 'tvSkuGoodsName'", TextView.class);
    // A view that also takes clicks is looked up once, cast into its field, kept for unbind, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_sku_close, "field 'ivSkuClose' and method 'onViewClicked'");
    target.ivSkuClose = Utils.castView(view, R.id.iv_sku_close, "field 'ivSkuClose'", ImageView.class);
    view2131296659 = view;
    // The debouncing listener drops clicks that follow too quickly after an accepted one, so a
    // single tap cannot run the popup's action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerSku = Utils.findRequiredViewAsType(source, R.id.recycler_sku, "field 'recyclerSku'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_purchase_order, "field 'tvToPurchaseOrder' and method 'onViewClicked'");
    target.tvToPurchaseOrder = Utils.castView(view, R.id.tv_to_purchase_order, "field 'tvToPurchaseOrder'", TextView.class);
    view2131297319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    GeneralGoodsDetailActivity.SkuPopupWindow target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of running again.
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

    // Removing the listeners drops the anonymous classes' references to the popup, so the views no
    // longer keep it reachable.
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131297319.setOnClickListener(null);
    view2131297319 = null;
    view2131297315.setOnClickListener(null);
    view2131297315 = null;
  }
}
