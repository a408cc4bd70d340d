/*
 * Binds the address picker popup's three level buttons and its list to the popup's fields, and
 * routes each button's clicks through a debouncing listener to the popup's onViewClicked. The
 * constructor must run on the UI thread against the inflated popup view. unbind undoes everything:
 * it clears the popup's fields and detaches the three listeners, and it may be called only once.
 */
package com.tl.wujiyuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;

public class AddAddressActivity$SelAddrPopupWindow_ViewBinding implements Unbinder {
  private AddAddressActivity.SelAddrPopupWindow target;

  private View view2131296887;

  private View view2131296886;

  private View view2131296888;

  @UiThread
  public AddAddressActivity$SelAddrPopupWindow_ViewBinding(
      final AddAddressActivity.SelAddrPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rbtn_province, "field 'rBtnProvince' and method 'onViewClicked'");
    target.rBtnProvince = Utils.castView(view, R.id.rbtn_province, "field 'rBtnProvince'", RadioButton.class);
    // The view is kept here so unbind can still detach its listener after the target's fields have
    // been nulled.
    view2131296887 = view;
    // Repeated clicks that arrive in quick succession are suppressed before reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_city, "field 'rBtnCity' and method 'onViewClicked'");
    target.rBtnCity = Utils.castView(view, R.id.rbtn_city, "field 'rBtnCity'", RadioButton.class);
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_town, "field 'rBtnTown' and method 'onViewClicked'");
    target.rBtnTown = Utils.castView(view, R.id.rbtn_town, "field 'rBtnTown'", RadioButton.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list gets no listener, so no view reference is stored for it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity.SelAddrPopupWindow target = this.target;
    // A second unbind call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rBtnProvince = null;
    target.rBtnCity = null;
    target.rBtnTown = null;
    target.recyclerView = null;

    // Listeners are removed through the stored views, because the target's fields were already
    // cleared above.
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
  }
}
