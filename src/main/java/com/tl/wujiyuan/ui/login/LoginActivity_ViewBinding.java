/*
 * Wires the login screen's views into a LoginActivity: the constructor looks up each view by id
 * under a root view and stores it in the matching activity field. For each of the seven clickable
 * views it also attaches a click listener that forwards to the activity's single
 * onViewClicked(View) handler. The superclass constructor binds the base-class views before any
 * login view is looked up. unbind() reverses this by nulling the activity's fields and detaching
 * the listeners. It may run only once per binding, since a second call finds the target cleared
 * and throws.
 */
package com.tl.wujiyuan.ui.login;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks the binding as already
   * released.
   */
  private LoginActivity target;

  /**
   * Each bound*View field keeps a clickable view only so that unbind() can later detach its
   * listener; all are set in the constructor and nulled in unbind().
   */
  private View boundForgetPwsView;
  private View boundLoginView;
  private View boundWeixinView;
  private View boundRegisterView;
  private View boundSendAuthCodeView;
  private View boundLoginLayView;
  private View boundRegistLayView;

  /**
   * Uses the activity window's decor view as the root, so each id is searched across the whole
   * window content. The content view must already be set when this runs, or the lookups fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The superclass binds its own fields against the same root before any view below is looked
    // up.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent from the root or the view has another type, so each of these ids must exist in the
    // layout.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.chkRemPwd = Utils.findRequiredViewAsType(source, R.id.chk_rem_pwd, "field 'chkRemPwd'", CheckBox.class);
    // Clickable views are fetched untyped first and then cast, so the same reference can go into
    // the activity field and also into a bound field kept for unbind().
    view = Utils.findRequiredView(source, R.id.tv_forget_pws, "field 'tvForgetPws' and method 'onViewClicked'");
    target.tvForgetPws = Utils.castView(view, R.id.tv_forget_pws, "field 'tvForgetPws'", TextView.class);
    boundForgetPwsView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a rapid
    // double tap reaches onViewClicked once. All seven clickable views forward to that same
    // method, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    boundLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_weixin, "field 'ivLoginWeixin' and method 'onViewClicked'");
    target.ivLoginWeixin = Utils.castView(view, R.id.iv_login_weixin, "field 'ivLoginWeixin'", ImageView.class);
    boundWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The registration inputs are bound under the same root as the login inputs, so the activity
    // holds both sets of fields at once.
    target.editPhoneR = Utils.findRequiredViewAsType(source, R.id.edit_phone2, "field 'editPhoneR'", EditText.class);
    target.editAuthCodeR = Utils.findRequiredViewAsType(source, R.id.edit_auth_code, "field 'editAuthCodeR'", EditText.class);
    target.editPwdR = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwdR'", EditText.class);
    target.editAgainPwdR = Utils.findRequiredViewAsType(source, R.id.edit_again_pwd, "field 'editAgainPwdR'", EditText.class);
    target.chkProtocolR = Utils.findRequiredViewAsType(source, R.id.chk_protocol, "field 'chkProtocolR'", CheckBox.class);
    target.tvProtocolR = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocolR'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegisterR' and method 'onViewClicked'");
    target.tvRegisterR = Utils.castView(view, R.id.tv_register, "field 'tvRegisterR'", TextView.class);
    boundRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_auth_code, "field 'tvSendAuthCodeR' and method 'onViewClicked'");
    target.tvSendAuthCodeR = Utils.castView(view, R.id.tv_send_auth_code, "field 'tvSendAuthCodeR'", TextView.class);
    boundSendAuthCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.loginTv, "field 'loginTv'", TextView.class);
    target.loginLine = Utils.findRequiredViewAsType(source, R.id.loginLine, "field 'loginLine'", TextView.class);
    // loginLay (R.id.loginLay) gets a click listener; LoginLay further down is a separate field
    // bound to the separate id R.id.LoginLay, and the two names differ only in letter case.
    view = Utils.findRequiredView(source, R.id.loginLay, "field 'loginLay' and method 'onViewClicked'");
    target.loginLay = Utils.castView(view, R.id.loginLay, "field 'loginLay'", LinearLayout.class);
    boundLoginLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registTv = Utils.findRequiredViewAsType(source, R.id.registTv, "field 'registTv'", TextView.class);
    target.registLine = Utils.findRequiredViewAsType(source, R.id.registLine, "field 'registLine'", TextView.class);
    // Same pattern as loginLay: registLay is clickable, while RegistLay below is a different field
    // with a different id and no listener.
    view = Utils.findRequiredView(source, R.id.registLay, "field 'registLay' and method 'onViewClicked'");
    target.registLay = Utils.castView(view, R.id.registLay, "field 'registLay'", LinearLayout.class);
    boundRegistLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three containers get no click listener, so unbind() only nulls their fields.
    target.LoginLay = Utils.findRequiredViewAsType(source, R.id.LoginLay, "field 'LoginLay'", LinearLayout.class);
    target.RegistLay = Utils.findRequiredViewAsType(source, R.id.RegistLay, "field 'RegistLay'", LinearLayout.class);
    target.thirdLoginLay = Utils.findRequiredViewAsType(source, R.id.thirdLoginLay, "field 'thirdLoginLay'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field first, so a second call sees null and
    // throws instead of touching the activity again.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity no longer holds these views; any code that reads the fields
    // later gets null.
    target.editPhone = null;
    target.editPassword = null;
    target.chkRemPwd = null;
    target.tvForgetPws = null;
    target.tvLogin = null;
    target.ivLoginWeixin = null;
    target.editPhoneR = null;
    target.editAuthCodeR = null;
    target.editPwdR = null;
    target.editAgainPwdR = null;
    target.chkProtocolR = null;
    target.tvProtocolR = null;
    target.tvRegisterR = null;
    target.tvSendAuthCodeR = null;
    target.loginTv = null;
    target.loginLine = null;
    target.loginLay = null;
    target.registTv = null;
    target.registLine = null;
    target.registLay = null;
    target.LoginLay = null;
    target.RegistLay = null;
    target.thirdLoginLay = null;

    // Listeners are removed through the stored bound views, because the activity fields that
    // pointed to the same views were already nulled above.
    boundForgetPwsView.setOnClickListener(null);
    boundForgetPwsView = null;
    boundLoginView.setOnClickListener(null);
    boundLoginView = null;
    boundWeixinView.setOnClickListener(null);
    boundWeixinView = null;
    boundRegisterView.setOnClickListener(null);
    boundRegisterView = null;
    boundSendAuthCodeView.setOnClickListener(null);
    boundSendAuthCodeView = null;
    boundLoginLayView.setOnClickListener(null);
    boundLoginLayView = null;
    boundRegistLayView.setOnClickListener(null);
    boundRegistLayView = null;

    // Base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
