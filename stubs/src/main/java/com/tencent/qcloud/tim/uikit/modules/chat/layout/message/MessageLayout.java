// Stand-in for TUIKit: the chat's message list; row 0 is a header, then one row per message with its avatar on the sender's side and text or app-drawn custom content.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_MESSAGE = 1;

    private final List<MessageInfo> messages = new ArrayList<>();
    private final float density;
    private int avatarResId;
    private IOnCustomMessageDrawListener customMessageDrawListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        setLayoutManager(layoutManager);
        setAdapter(new MessageAdapter());
    }

    private int dp(float value) {
        return (int) (value * density + 0.5f);
    }

    public void setAvatar(int resId) {
        avatarResId = resId;
        getAdapter().notifyDataSetChanged();
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        customMessageDrawListener = listener;
        getAdapter().notifyDataSetChanged();
    }

    /** Shows the messages, oldest first, and scrolls to the newest. */
    public void setMessages(List<MessageInfo> list) {
        messages.clear();
        messages.addAll(list);
        getAdapter().notifyDataSetChanged();
        scrollToEnd();
    }

    public void addMessage(MessageInfo info) {
        messages.add(info);
        getAdapter().notifyItemInserted(messages.size());
        scrollToEnd();
    }

    public void scrollToEnd() {
        scrollToPosition(getAdapter().getItemCount() - 1);
    }

    /** The long-press menu of message index: copy (text messages) and delete. */
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View view) {
        // Only copy and delete are offered in this stub; TUIKit's own long-press menu also offers
        // recalling a message the user sent.
        PopupMenu menu = new PopupMenu(getContext(), view);
        final int copyId = 1;
        final int deleteId = 2;
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            menu.getMenu().add(Menu.NONE, copyId, Menu.NONE, "复制");
        }
        menu.getMenu().add(Menu.NONE, deleteId, Menu.NONE, "删除");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == copyId) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", messageInfo.getText()));
                } else if (item.getItemId() == deleteId) {
                    messageInfo.getTIMMessage().remove();
                    int i = messages.indexOf(messageInfo);
                    if (i < 0 && index >= 0 && index < messages.size()) {
                        i = index;
                    }
                    if (i >= 0) {
                        messages.remove(i);
                        getAdapter().notifyItemRemoved(i + 1);
                    }
                }
                return true;
            }
        });
        menu.show();
    }

    /** The bubble of a message row; the app's custom views go in here. */
    private static class ContentView extends FrameLayout implements ICustomMessageViewGroup {

        ContentView(Context context) {
            super(context);
        }

        @Override
        public void addMessageContentView(View view) {
            addView(view);
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return messages.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEADER : TYPE_MESSAGE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            if (viewType == TYPE_HEADER) {
                View header = new View(context);
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(8)));
                return new RecyclerView.ViewHolder(header) {
                };
            }
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(dp(10), dp(6), dp(10), dp(6));
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MessageHolder(row);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MessageHolder) {
                ((MessageHolder) holder).bind(messages.get(position - 1), position);
            }
        }
    }

    private class MessageHolder extends RecyclerView.ViewHolder {

        private final LinearLayout row;
        private final ImageView avatar;
        private final ContentView content;

        MessageHolder(LinearLayout row) {
            super(row);
            this.row = row;
            Context context = row.getContext();
            avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            content = new ContentView(context);
        }

        void bind(final MessageInfo info, final int position) {
            row.removeAllViews();
            content.removeAllViews();
            content.setBackground(null);
            content.setOnLongClickListener(null);
            avatar.setImageResource(avatarResId);
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(40), dp(40));
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentParams.setMargins(dp(8), 0, dp(8), 0);
            if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM && customMessageDrawListener != null) {
                customMessageDrawListener.onDraw(content, info, position);
            } else {
                TextView text = new TextView(row.getContext());
                text.setText(info.getText());
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                text.setTextColor(0xFF333333);
                text.setPadding(dp(10), dp(8), dp(10), dp(8));
                GradientDrawable bubble = new GradientDrawable();
                bubble.setCornerRadius(dp(6));
                bubble.setColor(info.isSelf() ? 0xFFB5E8FF : 0xFFFFFFFF);
                content.setBackground(bubble);
                content.addMessageContentView(text);
                content.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showItemPopMenu(position - 1, info, v);
                        return true;
                    }
                });
            }
            if (info.isSelf()) {
                row.setGravity(Gravity.END);
                row.addView(content, contentParams);
                row.addView(avatar, avatarParams);
            } else {
                row.setGravity(Gravity.START);
                row.addView(avatar, avatarParams);
                row.addView(content, contentParams);
            }
        }
    }
}
