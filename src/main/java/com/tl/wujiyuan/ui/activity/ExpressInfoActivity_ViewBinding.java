/*
 * Binds ExpressInfoActivity's shipper text and trace list fields to the layout views with matching
 * ids. The window's decor view is used as the root when none is passed. unbind clears both fields
 * and then calls the base unbind, and it throws if called a second time.
 */
package com.tl.wujiyuan.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class ExpressInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExpressInfoActivity target;

  public ExpressInfoActivity_ViewBinding(ExpressInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpressInfoActivity_ViewBinding(ExpressInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw if the layout lacks the id, naming the field in the message.
    target.tvShipper = Utils.findRequiredViewAsType(source, R.id.tv_shipper, "field 'tvShipper'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExpressInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShipper = null;
    target.recyclerView = null;

    super.unbind();
  }
}
