/*
 * Connects CutStockActivity's view fields to the layout views with matching ids and sends clicks
 * on the back icon and the settlement text to its onViewClicked. The one-argument constructor uses
 * the activity window's decor view as the root to search. unbind clears those fields, detaches
 * both click listeners and then calls the base unbind. The binding can only be undone once.
 */
package com.tl.wujiyuan.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class CutStockActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CutStockActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  private View ivBackView;

  private View tvSettlementView;

  public CutStockActivity_ViewBinding(CutStockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CutStockActivity_ViewBinding(final CutStockActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The message names the field and
    // method, so a layout change shows up at once.
    view = Utils.findRequiredView(source, R.id.iv_back_s, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back_s, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // on settlement sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPriceInterval = Utils.findRequiredViewAsType(source, R.id.tv_price_interval, "field 'tvPriceInterval'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'tvSettlement' and method 'onViewClicked'");
    target.tvSettlement = Utils.castView(view, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
    tvSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CutStockActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvPriceInterval = null;
    target.tvSettlement = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSettlementView.setOnClickListener(null);
    tvSettlementView = null;

    super.unbind();
  }
}
