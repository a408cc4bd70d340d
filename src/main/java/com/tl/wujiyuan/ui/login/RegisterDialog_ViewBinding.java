/*
 * Connects RegisterDialog's fields to views under the inflated root, and routes clicks on the
 * register, send-code and close views to its onViewClicked(View). The constructor throws unless
 * the root contains every listed id. unbind() nulls the fields and detaches the three listeners,
 * and it throws if called a second time.
 */
package com.tl.wujiyuan.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;

public class RegisterDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); null means the binding has already been released.
   */
  private RegisterDialog target;

  private View boundRegisterView;
  private View boundSendAuthCodeView;
  private View boundCloseView;

  /**
   * There is no window-based constructor; the dialog passes its inflated view as source, so
   * lookups are limited to that layout.
   */
  public RegisterDialog_ViewBinding(final RegisterDialog target, View source) {
    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editAuthCode = Utils.findRequiredViewAsType(source, R.id.edit_auth_code, "field 'editAuthCode'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    target.editAgainPwd = Utils.findRequiredViewAsType(source, R.id.edit_again_pwd, "field 'editAgainPwd'", EditText.class);
    target.chkProtocol = Utils.findRequiredViewAsType(source, R.id.chk_protocol, "field 'chkProtocol'", CheckBox.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    boundRegisterView = view;
    // The debouncing listener lets one click through and drops repeats until it re-enables, so a
    // double tap triggers registration once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_auth_code, "field 'tvSendAuthCode' and method 'onViewClicked'");
    target.tvSendAuthCode = Utils.castView(view, R.id.tv_send_auth_code, "field 'tvSendAuthCode'", TextView.class);
    boundSendAuthCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon has no field on the dialog; only its listener is bound, and the reference is
    // kept just so unbind() can remove it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    boundCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editAuthCode = null;
    target.editPwd = null;
    target.editAgainPwd = null;
    target.chkProtocol = null;
    target.tvProtocol = null;
    target.tvRegister = null;
    target.tvSendAuthCode = null;

    // Listeners come off the stored views because the dialog's fields were already nulled above;
    // with no superclass binding, nothing further is released.
    boundRegisterView.setOnClickListener(null);
    boundRegisterView = null;
    boundSendAuthCodeView.setOnClickListener(null);
    boundSendAuthCodeView = null;
    boundCloseView.setOnClickListener(null);
    boundCloseView = null;
  }
}
