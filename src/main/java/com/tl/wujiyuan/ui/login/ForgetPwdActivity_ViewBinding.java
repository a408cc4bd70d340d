/*
 * Wires ForgetPwdActivity's six view fields to views found by id in the source view, and sends
 * clicks on the send-code and OK views to onViewClicked. The two clickable views are also kept in
 * their own fields so unbind can remove their listeners. unbind then nulls every field and may run
 * only once.
 */
package com.tl.wujiyuan.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class ForgetPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetPwdActivity target;

  private View view7f090403;

  private View view7f0903cc;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Without an explicit source, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is missing from the layout or
    // the view has the wrong type.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editAuthCode = Utils.findRequiredViewAsType(source, R.id.edit_auth_code, "field 'editAuthCode'", EditText.class);
    // One lookup serves both the field and the click binding; the view is kept in view7f090403 so
    // its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_send_auth_code, "field 'tvSendAuthCode' and method 'onViewClicked'");
    target.tvSendAuthCode = Utils.castView(view, R.id.tv_send_auth_code, "field 'tvSendAuthCode'", TextView.class);
    view7f090403 = view;
    // DebouncingOnClickListener filters out repeated taps and passes each accepted click to
    // onViewClicked, where the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editNewPwd = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd, "field 'editNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    // Kept like view7f090403 so unbind can remove this listener too.
    view7f0903cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editEnsuePwd = Utils.findRequiredViewAsType(source, R.id.edit_ensue_pwd, "field 'editEnsuePwd'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editAuthCode = null;
    target.tvSendAuthCode = null;
    target.editNewPwd = null;
    target.tvOk = null;
    target.editEnsuePwd = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    view7f090403.setOnClickListener(null);
    view7f090403 = null;
    view7f0903cc.setOnClickListener(null);
    view7f0903cc = null;

    super.unbind();
  }
}
