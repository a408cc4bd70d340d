/*
 * Stores SetActivity's settings views into its fields and routes clicks from eleven views to the
 * one onViewClicked, which must switch on view id. The clickable views are the arrow, avatar,
 * avatar row, name row, cache row, about row, log-out text, bind row, password row, back arrow and
 * close-account row. Labels such as the name, cache size and bound account are bound without
 * listeners. unbind() clears all fifteen fields and eleven listeners in one pass and refuses a
 * second call.
 */
package com.tl.wujiyuan.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

/**
 * Binds the settings rows; every row, the avatar and the back arrow route clicks to onViewClicked.
 */
public class SetActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind(); a null here marks the bindings as already cleared.
   */
  private SetActivity target;

  /**
   * One reference per clickable view, eleven in all; ll_close_account is reachable only through
   * viewLlCloseAccount because no activity field holds it.
   */
  private View viewIvArrow;
  private View viewIvMyPicture;
  private View viewLlImg;
  private View viewLlName;
  private View viewLlChearCache;
  private View viewLlAboutUs;
  private View viewTvLogOut;
  private View viewLlBind;
  private View viewLlModifyPassword;
  private View viewIvBack;
  private View viewLlCloseAccount;

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the layout has no view with this id, naming the field and
    // method in the message, so every id bound here must exist in the settings layout.
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onViewClicked'");
    target.ivArrow = Utils.castView(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    viewIvArrow = view;
    // All clickable views here use the same debouncing listener, so a click on any of them that
    // arrives just after another is dropped until the main thread catches up.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_picture, "field 'ivMyPicture' and method 'onViewClicked'");
    target.ivMyPicture = Utils.castView(view, R.id.iv_my_picture, "field 'ivMyPicture'", ImageView.class);
    viewIvMyPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_img, "field 'llImg' and method 'onViewClicked'");
    target.llImg = Utils.castView(view, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    viewLlImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvName, tvCache, tvBind and tvBindName are bound for display only and get no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    viewLlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_chear_cache, "field 'llChearCache' and method 'onViewClicked'");
    target.llChearCache = Utils.castView(view, R.id.ll_chear_cache, "field 'llChearCache'", LinearLayout.class);
    viewLlChearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    target.tvBindName = Utils.findRequiredViewAsType(source, R.id.tv_bind_name, "field 'tvBindName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClicked'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    viewLlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // flCloseAccount is bound to fl_close_account, cast to LinearLayout and given no listener; the
    // close-account click comes from ll_close_account below.
    target.flCloseAccount = Utils.findRequiredViewAsType(source, R.id.fl_close_account, "field 'flCloseAccount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_log_out, "field 'tvLogOut' and method 'onViewClicked'");
    target.tvLogOut = Utils.castView(view, R.id.tv_log_out, "field 'tvLogOut'", TextView.class);
    viewTvLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind, "field 'llBind' and method 'onViewClicked'");
    target.llBind = Utils.castView(view, R.id.ll_bind, "field 'llBind'", LinearLayout.class);
    viewLlBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_password, "field 'llModifyPassword' and method 'onViewClicked'");
    target.llModifyPassword = Utils.castView(view, R.id.ll_modify_password, "field 'llModifyPassword'", LinearLayout.class);
    viewLlModifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack binds iv_back_s, the same id that MyCustomerActivity's onViewClicked treats as its
    // back arrow.
    view = Utils.findRequiredView(source, R.id.iv_back_s, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back_s, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For ll_close_account only the click is bound: the view gets a listener but is stored in no
    // activity field, so unbind() only has to clear that listener.
    view = Utils.findRequiredView(source, R.id.ll_close_account, "method 'onViewClicked'");
    viewLlCloseAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind() throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, while the local copy of target keeps the activity
    // reachable for the rest of this method.
    target.ivArrow = null;
    target.ivMyPicture = null;
    target.llImg = null;
    target.tvName = null;
    target.llName = null;
    target.tvCache = null;
    target.llChearCache = null;
    target.tvBind = null;
    target.tvBindName = null;
    target.llAboutUs = null;
    target.flCloseAccount = null;
    target.tvLogOut = null;
    target.llBind = null;
    target.llModifyPassword = null;
    target.ivBack = null;

    // Listeners are removed through the kept view references, which stay valid after the
    // activity's fields were nulled.
    viewIvArrow.setOnClickListener(null);
    viewIvArrow = null;
    viewIvMyPicture.setOnClickListener(null);
    viewIvMyPicture = null;
    viewLlImg.setOnClickListener(null);
    viewLlImg = null;
    viewLlName.setOnClickListener(null);
    viewLlName = null;
    viewLlChearCache.setOnClickListener(null);
    viewLlChearCache = null;
    viewLlAboutUs.setOnClickListener(null);
    viewLlAboutUs = null;
    viewTvLogOut.setOnClickListener(null);
    viewTvLogOut = null;
    viewLlBind.setOnClickListener(null);
    viewLlBind = null;
    viewLlModifyPassword.setOnClickListener(null);
    viewLlModifyPassword = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlCloseAccount.setOnClickListener(null);
    viewLlCloseAccount = null;

    // The base binding is undone last, the reverse of the constructor, which set it up first.
    super.unbind();
  }
}
