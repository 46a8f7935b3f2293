/*
 * Keeps one value in 0..100 and draws a grey track inset by the thumb radius, any step drawables
 * spread evenly along it, and a blue thumb at the value. Touches map from pixels back to a value
 * through the same inset. Dragging updates the value, and on release or cancel it snaps to the
 * nearest step when there are two or more steps. Every change goes through changeTo, which redraws
 * and reports the value as both left and right. In vertical mode the canvas is rotated, so the
 * same horizontal drawing runs from bottom to top.
 */
package com.base.commonlibrary.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A seek bar over 0..100 with one thumb (left and right value move together). With step drawables
 * set, the steps sit evenly along the track and the thumb snaps to the nearest one when released.
 */
public class RangeSeekBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Drawable> mSteps = new ArrayList<>();
    /**
     * Thumb radius in px. Both track ends sit this far from the edges, so the thumb stays inside
     * the view.
     */
    private final float mRadius;
    private float mValue;
    private OnRangeChangedListener mListener;
    /** Set by VerticalRangeSeekBar: the track then runs from the bottom up. */
    protected boolean mVertical;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = Utils.dp2px(context, 10);
    }

    public void setStepsDrawable(List<Integer> drawableIds) {
        mSteps.clear();
        for (int id : drawableIds) mSteps.add(ContextCompat.getDrawable(getContext(), id));
        invalidate();
    }

    public void setProgress(float leftValue, float rightValue) {
        mValue = Math.max(0f, Math.min(100f, leftValue));
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    private float length() {
        return mVertical ? getHeight() : getWidth();
    }

    private float toPosition(float value) {
        // Maps a value to a pixel position. With a length of 220 px and a radius of 10, value 50
        // maps to 10 + 200 × 0.5 = 110.
        return mRadius + (length() - 2 * mRadius) * value / 100f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cross = (mVertical ? getWidth() : getHeight()) / 2f;
        if (mVertical) {
            // After rotating by -90 and shifting by the height, a point drawn at x lands at screen
            // y = height − x. So 0 is at the bottom, and cross becomes the horizontal centre.
            canvas.rotate(-90);
            canvas.translate(-getHeight(), 0);
        }
        mPaint.setColor(Color.parseColor("#DDDDDD"));
        mPaint.setStrokeWidth(Utils.dp2px(getContext(), 2));
        canvas.drawLine(mRadius, cross, length() - mRadius, cross, mPaint);
        for (int i = 0; i < mSteps.size(); i++) {
            Drawable step = mSteps.get(i);
            if (step == null) continue;
            int half = (int) (step.getIntrinsicWidth() > 0 ? step.getIntrinsicWidth() / 2 : mRadius / 2);
            // Steps sit at evenly spaced values; three steps sit at 0, 50 and 100, and a single
            // step sits at 0.
            int at = (int) toPosition(mSteps.size() == 1 ? 0 : 100f * i / (mSteps.size() - 1));
            step.setBounds(at - half, (int) cross - half, at + half, (int) cross + half);
            step.draw(canvas);
        }
        mPaint.setColor(Color.parseColor("#378EE1"));
        canvas.drawCircle(toPosition(mValue), cross, mRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float at = mVertical ? getHeight() - event.getY() : event.getX();
        // The inverse of toPosition, clamped, so a touch beyond either end gives 0 or 100.
        float value = Math.max(0f, Math.min(100f, (at - mRadius) * 100f / (length() - 2 * mRadius)));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent from taking over the drag once it starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) mListener.onStartTrackingTouch(this, true);
                changeTo(value);
                break;
            case MotionEvent.ACTION_MOVE:
                changeTo(value);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSteps.size() > 1) {
                    float step = 100f / (mSteps.size() - 1);
                    // Three steps give a step of 50, so a release at 62 rounds 1.24 to 1 and lands
                    // on 50.
                    value = Math.round(value / step) * step;
                }
                changeTo(value);
                if (mListener != null) mListener.onStopTrackingTouch(this, true);
                break;
        }
        return true;
    }

    private void changeTo(float value) {
        mValue = value;
        invalidate();
        if (mListener != null) mListener.onRangeChanged(this, value, value, true);
    }
}
