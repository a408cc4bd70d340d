/*
 * Fills BindAccountActivity's view fields from the inflated layout, covering the WeChat group, the
 * phone group, the title and the back arrow. The WeChat group holds its code entry and the WeChat
 * pick; the phone group holds phone, code, password and confirmation. Back, the WeChat pick, the
 * second code button and the submit button all forward to the one onViewClicked, which must tell
 * them apart by view id. unbind() nulls every field, removes the four listeners and works only
 * once.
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
 * Binds the WeChat and phone binding forms; back, WeChat pick, code request and the submit button
 * route clicks to onViewClicked.
 */
public class BindAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind(), which uses the null to refuse a second call.
   */
  private BindAccountActivity target;

  /**
   * References to the four clickable views, kept so their listeners can be removed in unbind()
   * apart from the activity's fields.
   */
  private View viewIvFinish;
  private View viewTvWx;
  private View viewTvGetCode1;
  private View viewCvBind;

  @UiThread
  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A layout without iv_finish makes this throw, with the quoted field and method names in the
    // message, so the layout must keep every id bound here.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvGetCode is bound as a field only and gets no click listener here; of the two code buttons,
    // only tv_get_code1 forwards clicks.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClicked'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
    viewTvWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBindWxInfo = Utils.findRequiredViewAsType(source, R.id.ll_bind_wx_info, "field 'llBindWxInfo'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code1, "field 'tvGetCode1' and method 'onViewClicked'");
    target.tvGetCode1 = Utils.castView(view, R.id.tv_get_code1, "field 'tvGetCode1'", TextView.class);
    viewTvGetCode1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode1 = Utils.findRequiredViewAsType(source, R.id.et_code1, "field 'etCode1'", EditText.class);
    // etPassword and etSurePassword are cast to TextView, so the layout's views with these ids may
    // be EditTexts or any other TextView subclass.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", TextView.class);
    target.etSurePassword = Utils.findRequiredViewAsType(source, R.id.et_sure_password, "field 'etSurePassword'", TextView.class);
    target.llBindPhoneInfo = Utils.findRequiredViewAsType(source, R.id.ll_bind_phone_info, "field 'llBindPhoneInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cv_bind, "field 'cvBind' and method 'onViewClicked'");
    target.cvBind = Utils.castView(view, R.id.cv_bind, "field 'cvBind'", TextView.class);
    viewCvBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBindPhoneCode = Utils.findRequiredViewAsType(source, R.id.ll_bind_phone_code, "field 'llBindPhoneCode'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BindAccountActivity target = this.target;
    // A second unbind() throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinish = null;
    target.tvTitle = null;
    target.tvGetCode = null;
    target.tvPhone = null;
    target.etCode = null;
    target.tvWx = null;
    target.llBindWxInfo = null;
    target.etPhone = null;
    target.tvGetCode1 = null;
    target.etCode1 = null;
    target.etPassword = null;
    target.etSurePassword = null;
    target.llBindPhoneInfo = null;
    target.cvBind = null;
    target.llBindPhoneCode = null;

    // Each listener is cleared before its reference is dropped, so these views no longer keep the
    // activity reachable through the listeners.
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewTvWx.setOnClickListener(null);
    viewTvWx = null;
    viewTvGetCode1.setOnClickListener(null);
    viewTvGetCode1 = null;
    viewCvBind.setOnClickListener(null);
    viewCvBind = null;

    super.unbind();
  }
}
