/*
 * Holds at most one status view in the chosen frame: each show removes the previous one first. The
 * loading cover carries a sentinel tag, so stopLoading removes it but leaves an empty or error
 * view that replaced it. The progress dialog is made on first use and reused after that.
 */
package com.tl.wujiyuan.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tl.wujiyuan.R;

/**
 * The progress dialog and the loading, no-content and error views the base screens lay over
 * their content: over the layout's status_content frame when it has one (what lies outside it
 * stays usable), else over the whole page.
 */
class ContentStatus {

    /**
     * Sentinel compared by identity; only the loading cover carries it.
     */
    private static final Object LOADING = new Object();

    /**
     * status_content if the page has such a FrameLayout, otherwise the whole page.
     */
    private final FrameLayout mContainer;
    /**
     * The status view currently shown, or null.
     */
    private View mStatusView;
    private ProgressDialog mProgressDialog;

    ContentStatus(FrameLayout page) {
        // findViewById searches the whole page; a missing status_content, or one that is not a
        // FrameLayout, falls back to the page.
        View part = page.findViewById(R.id.status_content);
        mContainer = part instanceof FrameLayout ? (FrameLayout) part : page;
    }

    void showProgressDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContainer.getContext());
            // Back cannot dismiss it; only closeProgressDialog does.
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(message);
        // Later calls change the message of the same dialog and show it again.
        mProgressDialog.show();
    }

    void closeProgressDialog() {
        // Harmless when no dialog was made or it is already closed, so onDestroy can always call
        // it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    void startLoading() {
        ProgressBar progressBar = new ProgressBar(mContainer.getContext());
        FrameLayout frame = new FrameLayout(mContainer.getContext());
        // Clickable so taps on the content under the cover are swallowed.
        frame.setClickable(true);
        frame.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        show(frame);
        frame.setTag(LOADING);
    }

    void stopLoading() {
        // Only the loading cover goes: an empty view shown as the load finished stays.
        if (mStatusView != null && mStatusView.getTag() == LOADING) {
            hide();
        }
    }

    void showNoContentView(CharSequence text, Drawable drawable, View.OnClickListener listener) {
        // A fresh view on every call.
        View view = getNoContentView(mContainer.getContext(), text, drawable);
        view.setOnClickListener(listener);
        show(view);
    }

    void showBadNetWorkView(View.OnClickListener listener) {
        // No drawable, so the view is text only; tapping calls the listener.
        showNoContentView("网络不给力，点击重试", null, listener);
    }

    void showLoadErrorView(View.OnClickListener listener) {
        showNoContentView("加载失败，点击重试", null, listener);
    }

    void hide() {
        if (mStatusView != null) {
            mContainer.removeView(mStatusView);
            mStatusView = null;
        }
    }

    private void show(View view) {
        // Example: startLoading then showLoadErrorView removes the loading frame and adds the
        // error view; a later stopLoading sees no LOADING tag and keeps it.
        hide();
        mStatusView = view;
        // Opaque white hides the content underneath.
        view.setBackgroundColor(0xFFFFFFFF);
        // Added last, so the frame draws it above its other children.
        mContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A centred picture over a line of text, e.g. for an adapter's empty view.
     */
    static View getNoContentView(Context context, CharSequence text, Drawable drawable) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Replaced by FrameLayout params when show() adds the view.
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        // The drawable sits above the text; a null drawable leaves only the text.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        layout.addView(textView);
        return layout;
    }
}
