/*
 * Connects OrderPayActivity's layout to its fields. It looks up each required view by id and
 * points the back icon, both payment rows and the pay button at the activity's onViewClicked.
 * unbind releases the field references and the click listeners, and can succeed only once per
 * binding.
 */
package com.tl.wujiyuan.ui.pay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class OrderPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderPayActivity target;

  private View ivBackView;

  private View llPayWxView;

  private View llPayZfbView;

  private View tvPayBtView;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Searches the activity's decor view, so every view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is looked up once and kept in ivBackView, because it needs both a typed field and a
    // click listener. findRequiredView throws when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back_s, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back_s, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores extra taps that arrive before its current click has been
    // handled. The pay button also has its own one-second check in isFastClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayCash = Utils.findRequiredViewAsType(source, R.id.tv_pay_cash, "field 'tvPayCash'", TextView.class);
    target.ivPayWx = Utils.findRequiredViewAsType(source, R.id.iv_pay_wx, "field 'ivPayWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_wx, "field 'llPayWx' and method 'onViewClicked'");
    target.llPayWx = Utils.castView(view, R.id.ll_pay_wx, "field 'llPayWx'", LinearLayout.class);
    llPayWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPayZfb = Utils.findRequiredViewAsType(source, R.id.iv_pay_zfb, "field 'ivPayZfb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_zfb, "field 'llPayZfb' and method 'onViewClicked'");
    target.llPayZfb = Utils.castView(view, R.id.ll_pay_zfb, "field 'llPayZfb'", LinearLayout.class);
    llPayZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_bt, "field 'tvPayBt' and method 'onViewClicked'");
    target.tvPayBt = Utils.castView(view, R.id.tv_pay_bt, "field 'tvPayBt'", TextView.class);
    tvPayBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPayActivity target = this.target;
    // A second unbind on the same binding throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvPayCash = null;
    target.ivPayWx = null;
    target.llPayWx = null;
    target.ivPayZfb = null;
    target.llPayZfb = null;
    target.tvPayBt = null;

    // Removing the listeners releases the target captured by each anonymous listener, so the views
    // no longer refer to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llPayWxView.setOnClickListener(null);
    llPayWxView = null;
    llPayZfbView.setOnClickListener(null);
    llPayZfbView = null;
    tvPayBtView.setOnClickListener(null);
    tvPayBtView = null;

    super.unbind();
  }
}
