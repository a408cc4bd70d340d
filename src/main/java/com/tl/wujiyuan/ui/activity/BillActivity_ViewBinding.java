/*
 * Connects BillActivity's view fields to the inflated layout. The constructor looks up each id
 * under source, checks its type and writes the view into the activity's field. For the close icon,
 * the withdraw text and the pay-type row it also installs a DebouncingOnClickListener that
 * forwards to onViewClicked. It keeps its own references to those three clickable views so unbind
 * can detach their listeners after nulling the activity fields. Construction is marked for the UI
 * thread, and unbind may run only once.
 */
package com.tl.wujiyuan.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class BillActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BillActivity target;

  private View ivFinishView;
  private View tvWithdrawView;
  private View llPayTypeView;

  @UiThread
  public BillActivity_ViewBinding(BillActivity target) {
    // Uses the activity window's decor view as the root, so every id is searched in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillActivity_ViewBinding(final BillActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is missing,
    // instead of leaving a null field behind.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_type, "field 'llPayType' and method 'onViewClicked'");
    target.llPayType = Utils.castView(view, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    llPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_View, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BillActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinish = null;
    target.tvBalance = null;
    target.tvWithdraw = null;
    target.tvPayType = null;
    target.llPayType = null;
    target.recyclerView = null;
    target.refresh = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener
    // reaches through the captured final target.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    llPayTypeView.setOnClickListener(null);
    llPayTypeView = null;

    super.unbind();
  }
}
