// Stand-in for TUIKit: the conversation screen, a list of the user's conversations that can be pinned and deleted.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public class ConversationLayout extends RelativeLayout {

    private ConversationListLayout conversationList;

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds the list; the data comes through getConversationAdapter().setDataProvider. */
    public void initChatList() {
        if (conversationList == null) {
            conversationList = new ConversationListLayout(getContext());
            addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    public ConversationListAdapter getConversationAdapter() {
        return conversationList == null ? null : conversationList.getListAdapter();
    }

    /** Pins or unpins info and moves its row to its place in the order. */
    public void setConversationTop(int position, ConversationInfo info) {
        ConversationManagerKit.getInstance().setConversationTop(info);
        ConversationListAdapter adapter = getConversationAdapter();
        if (adapter == null || adapter.getProvider() == null) {
            return;
        }
        List<ConversationInfo> list = adapter.getProvider().getDataSource();
        ConversationManagerKit.getInstance().sort(list);
        adapter.notifyDataSetChanged();
    }

    /** Deletes the conversation with its messages and removes its row. */
    public void deleteConversation(int position, ConversationInfo info) {
        ConversationManagerKit.getInstance().deleteConversation(info);
        ConversationListAdapter adapter = getConversationAdapter();
        if (adapter == null || adapter.getProvider() == null) {
            return;
        }
        List<ConversationInfo> list = adapter.getProvider().getDataSource();
        int index = list.indexOf(info);
        if (index >= 0) {
            list.remove(index);
            adapter.notifyItemRemoved(index);
        }
    }
}
