/*
 * A page's layout is inflated into a fresh FrameLayout root, so ContentStatus always has a frame
 * to cover, then bound by ButterKnife. Both onViewCreated and setUserVisibleHint call tryInit,
 * which runs init() once per view lifetime, only after the views exist and isReadyToInit() agrees.
 * onDestroyView resets that state unless keepsViews() is true, in which case the same root,
 * bindings and init state are reused.
 */
package com.tl.wujiyuan.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tl.wujiyuan.net.ApiHelper;
import com.tl.wujiyuan.net.ApiHelperImp;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A page: its layout (getLayout()) bound by ButterKnife, then init() — at once here, on first
 * sight in the lazy subclasses — and the loading, no-content and error views laid over the page.
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * Set in onAttach; null before the page is attached.
     */
    protected Context mContext;
    protected ApiHelper mApiHelper;
    /**
     * Root frame of the page; reused by the next onCreateView when keepsViews() is true.
     */
    protected View mRootView;

    private ContentStatus mContentStatus;
    private Unbinder mUnbinder;
    /**
     * True from onViewCreated until views are dropped; tryInit does nothing before it.
     */
    private boolean mViewCreated;
    /**
     * Makes init() run at most once until onDestroyView resets it.
     */
    private boolean mInitDone;

    protected abstract int getLayout();

    /**
     * Runs after the views exist, possibly later than onViewCreated when isReadyToInit() was false
     * then.
     */
    protected abstract void init();

    /**
     * Whether init() may run now that the views exist.
     */
    protected boolean isReadyToInit() {
        // Here always true, so init() runs straight from onViewCreated.
        return true;
    }

    /**
     * Whether the views outlive a ViewPager taking the page off screen.
     */
    protected boolean keepsViews() {
        // False here: views are dropped in onDestroyView and rebuilt next time.
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mApiHelper = new ApiHelperImp();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, so the kept root is detached from its old container
        // before being returned.
        if (mRootView != null && keepsViews()) {
            if (mRootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
            return mRootView;
        }
        // A new FrameLayout wraps the layout so ContentStatus gets a frame whatever the layout's
        // root type.
        FrameLayout root = new FrameLayout(inflater.getContext());
        inflater.inflate(getLayout(), root, true);
        mContentStatus = new ContentStatus(root);
        mRootView = root;
        // Bound after inflation so every view of getLayout() exists.
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before tryInit: a visibility hint that came earlier found no views and did nothing,
        // so this call is the one that runs init.
        mViewCreated = true;
        tryInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May arrive before the views exist; tryInit then waits for onViewCreated.
        tryInit();
    }

    private void tryInit() {
        // Example for a lazy page in a ViewPager: created unselected, hint false, nothing runs;
        // selected, hint true, init runs and mInitDone becomes true; swiped away and back with
        // views kept, mInitDone stays true, so no rerun.
        if (mViewCreated && !mInitDone && isReadyToInit()) {
            // Set before init() so any tryInit reached from inside init() cannot run it twice.
            mInitDone = true;
            init();
        }
    }

    @Override
    public void onDestroyView() {
        closeProgressDialog();
        // Kept views keep their flags and bindings, so coming back neither rebinds nor reruns
        // init().
        if (keepsViews()) {
            super.onDestroyView();
            return;
        }
        // Cleared so the next onCreateView inflates again and init() runs again for the new views.
        mRootView = null;
        mViewCreated = false;
        mInitDone = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * Usable only after onCreateView, where mContentStatus is built.
     */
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

    public View getNoContentView(CharSequence text, Drawable drawable) {
        // Uses the context stored in onAttach.
        return ContentStatus.getNoContentView(mContext, text, drawable);
    }

    public void showNoContentView(CharSequence text, Drawable drawable) {
        mContentStatus.showNoContentView(text, drawable, null);
    }

    public void showNoContentView(CharSequence text, Drawable drawable, View.OnClickListener listener) {
        mContentStatus.showNoContentView(text, drawable, listener);
    }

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
