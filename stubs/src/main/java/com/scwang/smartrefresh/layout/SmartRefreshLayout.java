// Stand-in for SmartRefreshLayout 1.x: a layout around its content; pulling down refreshes, pulling up loads more, each through its listener.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_PULL_UP = 3;
    private static final int STATE_LOADING = 4;

    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;

    private final TextView mHeader;
    private final TextView mFooter;
    private final float mDensity;
    private final int mTouchSlop;

    private int mHeaderHeight;
    private int mFooterHeight;
    private int mHeaderInsetStart;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mNoMoreData;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private int mState = STATE_NONE;
    private float mOffset;
    private ValueAnimator mAnimator;

    private float mDownX;
    private float mDownY;
    private float mStartOffset;
    private boolean mDragging;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp(60);
        mFooterHeight = dp(60);
        mHeader = createIndicator(context);
        mFooter = createIndicator(context);
        addView(mHeader);
        addView(mFooter);
        updateIndicators();
    }

    /**
     * Header and footer are plain TextViews with fixed texts here, whereas SmartRefreshLayout
     * hosts pluggable RefreshHeader and RefreshFooter views, set with setRefreshHeader and
     * setRefreshFooter.
     */
    private TextView createIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff666666);
        return view;
    }

    private int dp(float dp) {
        return (int) (dp * mDensity + 0.5f);
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width += content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height += content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int measuredWidth = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        int measuredHeight = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
        int indicatorWidth = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
        mHeader.measure(indicatorWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        mFooter.measure(indicatorWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        int headerTop = getPaddingTop() + mHeaderInsetStart - mHeaderHeight;
        mHeader.layout(0, headerTop, width, headerTop + mHeaderHeight);
        mFooter.layout(0, height, width, height + mFooterHeight);
        applyOffset();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    private void setOffset(float offset) {
        mOffset = offset;
        applyOffset();
        updateIndicators();
    }

    private void applyOffset() {
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(mOffset);
        }
        mHeader.setTranslationY(Math.max(mOffset, 0));
        mFooter.setTranslationY(Math.min(mOffset, 0));
    }

    private void updateIndicators() {
        if (mState == STATE_REFRESHING) {
            mHeader.setText("正在刷新...");
        } else if (mOffset >= mHeaderHeight) {
            mHeader.setText("释放立即刷新");
        } else {
            mHeader.setText("下拉可以刷新");
        }
        if (mNoMoreData) {
            mFooter.setText("没有更多数据了");
        } else if (mState == STATE_LOADING) {
            mFooter.setText("正在加载...");
        } else if (-mOffset >= mFooterHeight) {
            mFooter.setText("释放立即加载");
        } else {
            mFooter.setText("上拉加载更多");
        }
    }

    private void animateOffsetTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    // ---- gestures ----

    private boolean canChildScroll(View view, float x, float y, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canChildScroll(child, cx, cy, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canPullDown() {
        return mEnableRefresh && mState == STATE_NONE;
    }

    private boolean canPullUp() {
        return mEnableLoadMore && mState == STATE_NONE;
    }

    /** Decides at a move whether this layout takes over the gesture. */
    private boolean startDragIfNeeded(float x, float y) {
        View content = getContentView();
        if (content == null) {
            return false;
        }
        float dy = y - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(x - mDownX)) {
            return false;
        }
        float cx = mDownX - content.getLeft() - content.getTranslationX();
        float cy = mDownY - content.getTop() - content.getTranslationY();
        if (dy > 0 && canPullDown() && !canChildScroll(content, cx, cy, -1)) {
            mState = STATE_PULL_DOWN;
        } else if (dy < 0 && canPullUp() && !canChildScroll(content, cx, cy, 1)) {
            mState = STATE_PULL_UP;
        } else {
            return false;
        }
        mDragging = true;
        mDownY = y;
        mStartOffset = mOffset;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfNeeded(ev.getX(), ev.getY());
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return mEnableRefresh || mEnableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !startDragIfNeeded(ev.getX(), ev.getY())) {
                    return true;
                }
                // The offset follows the finger linearly at DRAG_RATE and stops hard at
                // MAX_DRAG_RATE times the indicator height, so a 60-pixel header stops at 150
                // pixels; SmartRefreshLayout instead damps the pull on a curve that only nears
                // that limit.
                float offset = mStartOffset + (ev.getY() - mDownY) * DRAG_RATE;
                if (mState == STATE_PULL_DOWN) {
                    offset = Math.max(0, Math.min(offset, mHeaderHeight * MAX_DRAG_RATE));
                } else {
                    offset = Math.min(0, Math.max(offset, -mFooterHeight * MAX_DRAG_RATE));
                }
                setOffset(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Load-more starts here only when a pull-up is released past the footer height, while
     * SmartRefreshLayout by default also starts it by itself when the content scrolls to its end,
     * unless setEnableAutoLoadMore(false) is called.
     */
    private void release() {
        if (mState == STATE_PULL_DOWN && mOffset >= mHeaderHeight) {
            startRefresh();
        } else if (mState == STATE_PULL_UP && -mOffset >= mFooterHeight && !mNoMoreData) {
            startLoadMore();
        } else {
            mState = STATE_NONE;
            animateOffsetTo(0);
        }
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        animateOffsetTo(mHeaderHeight);
        updateIndicators();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        animateOffsetTo(-mFooterHeight);
        updateIndicators();
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    // ---- RefreshLayout ----

    @Override
    public boolean autoRefresh() {
        // Refreshing starts at once in this stub, while SmartRefreshLayout's autoRefresh first
        // animates the header open and calls onRefresh only after that.
        if (!mEnableRefresh || mState != STATE_NONE) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_REFRESHING || mState == STATE_PULL_DOWN) {
                    mState = STATE_NONE;
                    animateOffsetTo(0);
                }
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /**
     * success is ignored in this stub, while SmartRefreshLayout passes it to the footer's
     * onFinish, where the classic footer shows a failure text for false.
     */
    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == STATE_LOADING || mState == STATE_PULL_UP) {
            mState = STATE_NONE;
            animateOffsetTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateIndicators();
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        mHeaderHeight = dp(dp);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setHeaderInsetStart(float dp) {
        mHeaderInsetStart = dp(dp);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }
}
