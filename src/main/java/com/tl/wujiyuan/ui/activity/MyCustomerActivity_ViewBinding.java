/*
 * Connects a MyCustomerActivity to its layout. It looks up the back arrow and four frame layouts
 * by id, stores each in the activity's matching field, and sends every click on them to the
 * activity's single onViewClicked method. The same view references are kept here so that unbind
 * can detach their listeners later. Construction must happen on the UI thread after the layout is
 * set, and unbind may run only once; after it the activity's view fields are null.
 */
package com.tl.wujiyuan.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class MyCustomerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyCustomerActivity target;

  private View ivBackView;

  private View flCallView;

  private View flOnlineView;

  private View flFeedbackView;

  private View flAnswerView;

  @UiThread
  public MyCustomerActivity_ViewBinding(MyCustomerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCustomerActivity_ViewBinding(final MyCustomerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent from
    // the layout, so a renamed or removed id fails here rather than as a later null.
    view = Utils.findRequiredView(source, R.id.iv_back_s, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back_s, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that comes right after an earlier one. All five
    // views share onViewClicked, which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_call, "field 'flCall' and method 'onViewClicked'");
    target.flCall = Utils.castView(view, R.id.fl_call, "field 'flCall'", FrameLayout.class);
    flCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_online, "field 'flOnline' and method 'onViewClicked'");
    target.flOnline = Utils.castView(view, R.id.fl_online, "field 'flOnline'", FrameLayout.class);
    flOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_feedback, "field 'flFeedback' and method 'onViewClicked'");
    target.flFeedback = Utils.castView(view, R.id.fl_feedback, "field 'flFeedback'", FrameLayout.class);
    flFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_answer, "field 'flAnswer' and method 'onViewClicked'");
    target.flAnswer = Utils.castView(view, R.id.fl_answer, "field 'flAnswer'", FrameLayout.class);
    flAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCustomerActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.flCall = null;
    target.flOnline = null;
    target.flFeedback = null;
    target.flAnswer = null;

    // Listeners are removed through the views stored here, because the activity's own fields were
    // already nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    flCallView.setOnClickListener(null);
    flCallView = null;
    flOnlineView.setOnClickListener(null);
    flOnlineView = null;
    flFeedbackView.setOnClickListener(null);
    flFeedbackView = null;
    flAnswerView.setOnClickListener(null);
    flAnswerView = null;

    // Runs last, after this class has released its own views and listeners.
    super.unbind();
  }
}
