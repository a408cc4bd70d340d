/*
 * Wires AboutActivity's text, image and row fields to their views and routes clicks on the four
 * rows to onViewClicked. The constructor looks up every view, keeps the clickable ones in its own
 * fields and attaches listeners. unbind clears the activity fields, detaches those listeners and
 * then unbinds the base class; it works only once.
 */
package com.tl.wujiyuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutActivity target;

  /**
   * These views are kept so that unbind can remove the click listeners it attached.
   */
  private View viewVersionUpdate;
  private View viewShare;
  private View viewAgreement;
  private View viewPrivacyStatement;

  /**
   * Uses the decor view as the root, so lookups cover the entire activity window.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvVersionNew = Utils.findRequiredViewAsType(source, R.id.tv_version_new, "field 'tvVersionNew'", TextView.class);
    // The error text names both the field and the click method, since this view serves both;
    // castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_version_update, "field 'llVersionUpdate' and method 'onViewClicked'");
    target.llVersionUpdate = Utils.castView(view, R.id.ll_version_update, "field 'llVersionUpdate'", LinearLayout.class);
    viewVersionUpdate = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted reset runs, so a
    // quick double tap triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows call the same method, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "field 'llAgreement' and method 'onViewClicked'");
    target.llAgreement = Utils.castView(view, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image view is only assigned to its field; no listener is attached to it.
    target.ivErCode = Utils.findRequiredViewAsType(source, R.id.iv_er_code, "field 'ivErCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_privacy_statement, "field 'llPrivacyStatement' and method 'onViewClicked'");
    target.llPrivacyStatement = Utils.castView(view, R.id.ll_privacy_statement, "field 'llPrivacyStatement'", LinearLayout.class);
    viewPrivacyStatement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Assigned last; getVersion writes the update status into this view.
    target.tvUpdateVersion = Utils.findRequiredViewAsType(source, R.id.tv_update_version, "field 'tvUpdateVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionNew = null;
    target.llVersionUpdate = null;
    target.llShare = null;
    target.llAgreement = null;
    target.ivErCode = null;
    target.llPrivacyStatement = null;
    target.tvUpdateVersion = null;

    // Detaching the listeners stops these views from holding the anonymous listeners, which
    // capture the activity.
    viewVersionUpdate.setOnClickListener(null);
    viewVersionUpdate = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewPrivacyStatement.setOnClickListener(null);
    viewPrivacyStatement = null;

    // The base class is unbound after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
