/*
 * Connects HomeGoodsFragment's recyclerGoods field to the recycler_goods view inside the given
 * source view after the base binding runs, and unbind clears it again. unbind may run only once: a
 * second call throws IllegalStateException because the target was already dropped.
 */
package com.tl.wujiyuan.ui.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseFragment_ViewBinding;

public class HomeGoodsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeGoodsFragment target;

  @UiThread
  public HomeGoodsFragment_ViewBinding(HomeGoodsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerGoods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerGoods = null;

    super.unbind();
  }
}
