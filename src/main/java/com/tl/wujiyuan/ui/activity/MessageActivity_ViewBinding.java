/*
 * Binds MessageActivity's view fields from its layout. It routes clicks on the notice and appeal
 * rows to onViewClicked through listeners that drop rapid repeat clicks. The fields are assigned
 * directly on the activity, so they must not be private. unbind clears the fields and listeners
 * and may be called only once.
 */
package com.tl.wujiyuan.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class MessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageActivity target;

  private View llNoticeView;
  private View llAppealView;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Binds against the activity's decor view, so the whole window's view tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the layout or the view has
    // a different type.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvNumNotice = Utils.findRequiredViewAsType(source, R.id.tv_num_notice, "field 'tvNumNotice'", TextView.class);
    target.tvRepresentations = Utils.findRequiredViewAsType(source, R.id.tv_representations, "field 'tvRepresentations'", TextView.class);
    target.tvRepresentationsNum = Utils.findRequiredViewAsType(source, R.id.tv_representations_num, "field 'tvRepresentationsNum'", TextView.class);
    target.conversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversationLayout'", ConversationLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'llNotice' and method 'onViewClicked'");
    target.llNotice = Utils.castView(view, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    // The clickable views are kept so that unbind can remove their listeners.
    llNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appeal, "field 'llAppeal' and method 'onViewClicked'");
    target.llAppeal = Utils.castView(view, R.id.ll_appeal, "field 'llAppeal'", LinearLayout.class);
    llAppealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotice = null;
    target.tvNumNotice = null;
    target.tvRepresentations = null;
    target.tvRepresentationsNum = null;
    target.conversationLayout = null;
    target.refreshLayout = null;
    target.llNotice = null;
    target.llAppeal = null;

    llNoticeView.setOnClickListener(null);
    llNoticeView = null;
    llAppealView.setOnClickListener(null);
    llAppealView = null;

    super.unbind();
  }
}
