/*
 * Binds PurchaseOrderActivity's container frame by id, using the window's decor view as the source
 * when none is given, and nulls it on unbind.
 */
package com.tl.wujiyuan.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class PurchaseOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PurchaseOrderActivity target;

  public PurchaseOrderActivity_ViewBinding(PurchaseOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseOrderActivity_ViewBinding(PurchaseOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no FrameLayout with this id.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PurchaseOrderActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;

    super.unbind();
  }
}
