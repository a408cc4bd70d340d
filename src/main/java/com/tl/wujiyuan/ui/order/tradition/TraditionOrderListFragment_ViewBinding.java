/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout in the given root view and assigns
 * them to the fragment's fields; unbind clears both fields and then hands off to the base
 * binding's unbind.
 */
package com.tl.wujiyuan.ui.order.tradition;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseFragment_ViewBinding;

public class TraditionOrderListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TraditionOrderListFragment target;

  public TraditionOrderListFragment_ViewBinding(TraditionOrderListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TraditionOrderListFragment target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
