/*
 * Each screen supplies a layout and a title; onCreate inflates the layout into activity_base's
 * base_content frame, builds one ContentStatus over it, sets up the toolbar and then binds views.
 * The status methods only forward to that ContentStatus, and onDestroy closes its dialog before
 * unbinding.
 */
package com.tl.wujiyuan.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.net.ApiHelper;
import com.tl.wujiyuan.net.ApiHelperImp;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen: its layout under a toolbar that shows getTitleContent() (no toolbar when that is
 * empty), its views bound by ButterKnife, and the loading, no-content and error views.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * The activity itself, set at the start of onCreate.
     */
    protected Activity mActivity;
    /**
     * Created in onCreate before the subclass's own onCreate code continues, so subclasses can use
     * it there.
     */
    protected ApiHelper mApiHelper;
    protected Toolbar toolbar;
    protected TextView title;

    private ContentStatus mContentStatus;
    private Unbinder mUnbinder;

    /**
     * Layout resource inflated into base_content under the toolbar.
     */
    protected abstract int getLayout();

    /**
     * Called once during onCreate, before ButterKnife binds, so it must not read bound view
     * fields; they are still null then.
     */
    protected abstract CharSequence getTitleContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mApiHelper = new ApiHelperImp();
        // activity_base provides the toolbar, the title view and the base_content frame used
        // below.
        setContentView(R.layout.activity_base);
        toolbar = findViewById(R.id.toolbar);
        title = findViewById(R.id.title);
        FrameLayout content = findViewById(R.id.base_content);
        // Attached at once, so the layout's views exist for ContentStatus and ButterKnife.
        LayoutInflater.from(this).inflate(getLayout(), content, true);
        // Must follow the inflate, since ContentStatus looks for status_content inside what was
        // just added.
        mContentStatus = new ContentStatus(content);
        CharSequence titleContent = getTitleContent();
        if (TextUtils.isEmpty(titleContent)) {
            toolbar.setVisibility(View.GONE);
        } else {
            title.setText(titleContent);
        }
        // The toolbar becomes the action bar even when hidden; the framework title is turned off
        // so only the custom title view shows text.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toolbar's navigation button closes the screen.
        toolbar.setNavigationOnClickListener(v -> finish());
        // Binding comes last, after every view of getLayout() exists.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction keeps the dialog from outliving the activity's window.
        closeProgressDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Colours the status bar.
     */
    protected void updateStatus(int color) {
        // setStatusBarColor exists only from API 21; older devices keep their default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    public void showProgressDialog(String message) {
        mContentStatus.showProgressDialog(message);
    }

    public void closeProgressDialog() {
        mContentStatus.closeProgressDialog();
    }

    public void startLoading() {
        mContentStatus.startLoading();
    }

    public void stopLoading() {
        mContentStatus.stopLoading();
    }

    /**
     * Returns a new view without adding it anywhere.
     */
    public View getNoContentView(CharSequence text, Drawable drawable) {
        return ContentStatus.getNoContentView(this, text, drawable);
    }

    public void showNoContentView(CharSequence text, Drawable drawable) {
        mContentStatus.showNoContentView(text, drawable, null);
    }

    public void showNoContentView(CharSequence text, Drawable drawable, View.OnClickListener listener) {
        mContentStatus.showNoContentView(text, drawable, listener);
    }

    /**
     * Removes whichever status view is shown, the loading cover included.
     */
    public void hindNoContentView() {
        mContentStatus.hide();
    }

    public void showBadNetWorkView(View.OnClickListener listener) {
        mContentStatus.showBadNetWorkView(listener);
    }

    public void showLoadErrorView(View.OnClickListener listener) {
        mContentStatus.showLoadErrorView(listener);
    }
}
