/*
 * Connects ClassifyListFragment's recyclerView field to the R.id.recyclerView view inside the
 * given source view, and clears it again on unbind.
 */
package com.tl.wujiyuan.ui.activepool;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseFragment_ViewBinding;

public class ClassifyListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ClassifyListFragment target;

  public ClassifyListFragment_ViewBinding(ClassifyListFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, and names the field
    // in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassifyListFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
