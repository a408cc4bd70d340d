/*
 * Binds ErCodeActivity's image field to the layout view with the iv_er_code id, searching the
 * window's decor view when no root is passed. unbind clears the field and then calls the base
 * unbind. A second unbind throws.
 */
package com.tl.wujiyuan.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class ErCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ErCodeActivity target;

  public ErCodeActivity_ViewBinding(ErCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ErCodeActivity_ViewBinding(ErCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivErCode = Utils.findRequiredViewAsType(source, R.id.iv_er_code, "field 'ivErCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    ErCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivErCode = null;

    super.unbind();
  }
}
