/*
 * Wires BindDianZhuActivity's view fields and click handlers to its layout. Each required view is
 * looked up by id and cast to its field type, and the four clickable views forward their clicks to
 * onViewClicked. Construction needs the layout in place, because findRequiredView fails when an id
 * is missing. unbind reverses all of this and may be called only once.
 */
package com.tl.wujiyuan.ui.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class BindDianZhuActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind; a null here marks the binding as already released.
   */
  private BindDianZhuActivity target;

  /**
   * These four view fields are kept only so unbind can detach the listeners. They hold the
   * send-code, protocol, bind and download views in that order.
   */
  private View view2131297283;

  private View view2131297318;

  private View view2131297097;

  private View view2131297120;

  @UiThread
  public BindDianZhuActivity_ViewBinding(BindDianZhuActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindDianZhuActivity_ViewBinding(final BindDianZhuActivity target, View source) {
    super(target, source);

    this.target = target;

    target.editDianzhuAccount = Utils.findRequiredViewAsType(source, R.id.edit_dianzhu_account, "field 'editDianzhuAccount'", EditText.class);
    target.editDianzhuPwd = Utils.findRequiredViewAsType(source, R.id.edit_dianzhu_pwd, "field 'editDianzhuPwd'", EditText.class);
    target.editAuthCode = Utils.findRequiredViewAsType(source, R.id.edit_auth_code, "field 'editAuthCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_send_auth_code, "field 'tvSendAuthCode' and method 'onViewClicked'");
    target.tvSendAuthCode = Utils.castView(view, R.id.tv_send_auth_code, "field 'tvSendAuthCode'", TextView.class);
    view2131297283 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled.
    // This comes on top of the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chkProtocol = Utils.findRequiredViewAsType(source, R.id.chk_protocol, "field 'chkProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_to_protocol, "field 'tvToProtocol' and method 'onViewClicked'");
    target.tvToProtocol = Utils.castView(view, R.id.tv_to_protocol, "field 'tvToProtocol'", TextView.class);
    view2131297318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_dianzhu, "field 'tvBindDianzhu' and method 'onViewClicked'");
    target.tvBindDianzhu = Utils.castView(view, R.id.tv_bind_dianzhu, "field 'tvBindDianzhu'", TextView.class);
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.ivDianzhuImg = Utils.findRequiredViewAsType(source, R.id.iv_dianzhu_img, "field 'ivDianzhuImg'", ImageView.class);
    // The download view has no field in the activity; only its listener is tracked, through
    // view2131297120.
    view = Utils.findRequiredView(source, R.id.tv_download_dianzhu, "method 'onViewClicked'");
    view2131297120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindDianZhuActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editDianzhuAccount = null;
    target.editDianzhuPwd = null;
    target.editAuthCode = null;
    target.tvSendAuthCode = null;
    target.chkProtocol = null;
    target.tvToProtocol = null;
    target.tvBindDianzhu = null;
    target.textView1 = null;
    target.ivDianzhuImg = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
    view2131297318.setOnClickListener(null);
    view2131297318 = null;
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131297120.setOnClickListener(null);
    view2131297120 = null;

    // The base binding's unbind runs after this class's fields are cleared.
    super.unbind();
  }
}
