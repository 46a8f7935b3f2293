/*
 * A draggable floating view. On a down touch it records the finger's screen position and its own
 * position. Once the finger moves past the touch slop, the gesture is taken from children and the
 * view follows the finger. On release it either animates to the nearer side edge or, if it never
 * dragged, reports a tap.
 */
package com.prinevio.kjj.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.prinevio.kjj.listener.MagnetViewListener;

/**
 * A floating button that can be dragged around its parent. When let go it slides to the nearer side
 * edge; a tap without dragging goes to the MagnetViewListener.
 */
public class FloatingMagnetView extends FrameLayout {
    private final int mTouchSlop;
    private MagnetViewListener mMagnetViewListener;
    /**
     * Raw screen coordinates are used because the view itself moves, which would shift any
     * view-local coordinates under the finger.
     */
    private float mDownRawX, mDownRawY, mDownX, mDownY;
    private boolean mDragging;

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public MagnetViewListener getMagnetViewListener() {
        return mMagnetViewListener;
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        mMagnetViewListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownRawX = ev.getRawX();
            mDownRawY = ev.getRawY();
            mDownX = getX();
            mDownY = getY();
            mDragging = false;
        }
        // Dragging over a clickable child still works, because moves past the slop are stolen from
        // it.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && moved(ev);
    }

    private boolean moved(MotionEvent ev) {
        // Straight-line distance: a move of 3 px across and 4 px down gives 5 px.
        return Math.hypot(ev.getRawX() - mDownRawX, ev.getRawY() - mDownRawY) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taking the down touch is what lets this view receive the rest of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once dragging, the view keeps following even if the finger comes back within the
                // slop.
                if (mDragging || moved(event)) {
                    mDragging = true;
                    setX(mDownX + event.getRawX() - mDownRawX);
                    setY(mDownY + event.getRawY() - mDownRawY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    moveToEdge();
                } else if (mMagnetViewListener != null) {
                    mMagnetViewListener.onClick(this);
                }
                return true;
        }
        // Cancel and other actions fall through here, so a cancelled drag is not snapped to the
        // edge.
        return super.onTouchEvent(event);
    }

    private void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) return;
        float right = parent.getWidth() - getWidth();
        // y is clamped into the parent: with parent height 1000, view height 100 and y 950, it
        // becomes 900.
        float y = Math.max(0, Math.min(getY(), parent.getHeight() - getHeight()));
        // The view's centre decides the side: centre left of the parent's middle goes to x 0,
        // otherwise to the right edge.
        animate().x(getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : right).y(y).setDuration(200).start();
    }
}
