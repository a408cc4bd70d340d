/*
 * Binds CreditFragment's fields from its root view. Each field is looked up by id and checked
 * against its type. The notice and appeal rows get debounced click listeners that both call
 * onViewClicked. unbind clears every field and listener set here, then calls the base binding's
 * unbind; calling it a second time throws IllegalStateException.
 */
package com.tl.wujiyuan.ui.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseFragment_ViewBinding;

public class CreditFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CreditFragment target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View llNoticeClickView;
  private View llAppealClickView;

  @UiThread
  public CreditFragment_ViewBinding(final CreditFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // a different type.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvNumNotice = Utils.findRequiredViewAsType(source, R.id.tv_num_notice, "field 'tvNumNotice'", TextView.class);
    target.tvRepresentations = Utils.findRequiredViewAsType(source, R.id.tv_representations, "field 'tvRepresentations'", TextView.class);
    target.tvRepresentationsNum = Utils.findRequiredViewAsType(source, R.id.tv_representations_num, "field 'tvRepresentationsNum'", TextView.class);
    target.conversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversationLayout'", ConversationLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'llNotice' and method 'onViewClicked'");
    target.llNotice = Utils.castView(view, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    llNoticeClickView = view;
    // DebouncingOnClickListener drops a click that follows another bound click too quickly, so
    // rapid taps do not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appeal, "field 'llAppeal' and method 'onViewClicked'");
    target.llAppeal = Utils.castView(view, R.id.ll_appeal, "field 'llAppeal'", LinearLayout.class);
    llAppealClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CreditFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotice = null;
    target.tvNumNotice = null;
    target.tvRepresentations = null;
    target.tvRepresentationsNum = null;
    // Once this is null, CreditFragment.onResume skips its list refresh.
    target.conversationLayout = null;
    target.llNotice = null;
    target.llAppeal = null;

    llNoticeClickView.setOnClickListener(null);
    llNoticeClickView = null;
    llAppealClickView.setOnClickListener(null);
    llAppealClickView = null;

    // The base binding is unbound last, after this class's own fields and listeners.
    super.unbind();
  }
}
