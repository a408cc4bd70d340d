package com.tl.wujiyuan.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Counts down a number of seconds, showing "HH:mm:ss" and ticking once a second.
 */
public class TimeRunTextView extends AppCompatTextView {

    public interface OnTimeViewListener {
        void onTimeStart();

        void onTimeEnd();
    }

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private OnTimeViewListener mListener;
    private long mSeconds;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSeconds--;
            showTime();
            if (mSeconds > 0) {
                mHandler.postDelayed(this, 1000);
            } else if (mListener != null) {
                mListener.onTimeEnd();
            }
        }
    };

    public TimeRunTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeViewListener(OnTimeViewListener listener) {
        mListener = listener;
    }

    /**
     * Starts counting down from seconds; at 0 or less it shows "00:00:00" and ends at once.
     */
    public void startTime(long seconds) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.removeCallbacks(mTick);
        mSeconds = Math.max(0, seconds);
        showTime();
        if (mListener != null) {
            mListener.onTimeStart();
        }
        if (mSeconds > 0) {
            mHandler.postDelayed(mTick, 1000);
        } else if (mListener != null) {
            mListener.onTimeEnd();
        }
    }

    /**
     * Stops the countdown where it is.
     */
    public void stopTime() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mTick);
        }
    }

    /**
     * Stops the countdown and lets go of its handler, e.g. when the screen closes.
     */
    public void recycleHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private void showTime() {
        long hours = mSeconds / 3600;
        long minutes = mSeconds % 3600 / 60;
        long seconds = mSeconds % 60;
        setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds));
    }
}
