/*
 * Runs a once-per-second countdown on the main looper by posting itself as a Runnable. Each run
 * writes prefix, seconds and suffix, decrements and reposts; the run that finds zero calls the
 * listener and stops. Restarting removes pending runs first, and detaching from the window cancels
 * without calling back.
 */
package com.prinevio.kjj.widget.textview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Shows prefix + seconds left + suffix, counts down once a second and calls back at zero. */
public class CountdownTextView extends AppCompatTextView implements Runnable {
    public interface OnCountdownFinishListener {
        void onFinish();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mSecondsLeft;
    private String mSuffix = "";
    private String mPrefix = "";
    private OnCountdownFinishListener mListener;

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts (or restarts) a countdown of the given seconds. */
    public void initTimeDurationAndListener(int seconds, String suffix, String prefix, OnCountdownFinishListener listener) {
        mSecondsLeft = seconds;
        mSuffix = suffix;
        mPrefix = prefix;
        mListener = listener;
        mHandler.removeCallbacks(this);
        run();
    }

    @Override
    public void run() {
        // A start value of 5 shows 5 at once and 1 four seconds later, then calls back a second
        // after that; zero or a negative start calls back at once and sets no text.
        if (mSecondsLeft <= 0) {
            if (mListener != null) mListener.onFinish();
            return;
        }
        setText(mPrefix + mSecondsLeft + mSuffix);
        mSecondsLeft--;
        mHandler.postDelayed(this, 1000);
    }

    /** Stops the countdown without calling back. */
    public void onPause() {
        mHandler.removeCallbacks(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onPause();
    }
}
