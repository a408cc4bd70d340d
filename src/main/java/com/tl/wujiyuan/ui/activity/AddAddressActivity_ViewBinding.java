/*
 * Finds the address form's views in the inflated layout and stores them into AddAddressActivity's
 * fields. The region icon, the region text and the add button are wired to the activity's single
 * onViewClicked. The constructor needs the layout to be in place already. The base binding is set
 * up first and torn down last. unbind() reverses every step, can run only once, and leaves the
 * activity's view fields null.
 */
package com.tl.wujiyuan.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

/**
 * Binds the address form; the region picker and the save button route clicks to onViewClicked.
 */
public class AddAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind(); a null here is how a second unbind() call is detected.
   */
  private AddAddressActivity target;

  /**
   * The three clickable views are kept here so unbind() can still remove their listeners after the
   * activity's fields have been nulled.
   */
  private View viewIvSelectAddress;
  private View viewTvSelectAddress;
  private View viewTvAddAddress;

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the layout has no view with this id, putting the quoted
    // description in the message, so a changed id fails here at bind time instead of as a null
    // later.
    view = Utils.findRequiredView(source, R.id.iv_select_address, "field 'ivSelectAddress' and method 'onViewClicked'");
    target.ivSelectAddress = Utils.castView(view, R.id.iv_select_address, "field 'ivSelectAddress'", ImageView.class);
    viewIvSelectAddress = view;
    // The debouncing listener drops a click that arrives right after another one, before the main
    // thread catches up, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onViewClicked'");
    target.tvSelectAddress = Utils.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    viewTvSelectAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onViewClicked'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    viewTvAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlAddress is cast to LinearLayout; castView throws if the layout's view with this id is of
    // another type.
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelectAddress = null;
    target.tvSelectAddress = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.tvAddAddress = null;
    target.rlAddress = null;

    // Removing the listeners means these views, if they outlive the activity, no longer reach it
    // through the anonymous listeners that call onViewClicked.
    viewIvSelectAddress.setOnClickListener(null);
    viewIvSelectAddress = null;
    viewTvSelectAddress.setOnClickListener(null);
    viewTvSelectAddress = null;
    viewTvAddAddress.setOnClickListener(null);
    viewTvAddAddress = null;

    super.unbind();
  }
}
