/*
 * Draws one dot per page, centred across the view: each dot is 3 dp in radius with centres four
 * radii apart, the current one dark grey and the others light grey; changing the count remeasures
 * the view, while changing the current dot only redraws it.
 */
package com.androidx.pagemenulayoutandroidx;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for PageMenuLayout, androidx build (not served here): only the members this app calls.
 * A row of dots, one a page, the current one drawn darker.
 */
public class IndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private int mIndicatorCount;
    private int mCurrentIndicator;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 3 * context.getResources().getDisplayMetrics().density;
    }

    public int getIndicatorCount() {
        return mIndicatorCount;
    }

    public void setIndicatorCount(int count) {
        mIndicatorCount = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentIndicator() {
        return mCurrentIndicator;
    }

    public void setCurrentIndicator(int index) {
        mCurrentIndicator = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mRadius * 4 * mIndicatorCount) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = (getWidth() - mRadius * 4 * mIndicatorCount) / 2 + mRadius * 2;
        for (int i = 0; i < mIndicatorCount; i++) {
            mPaint.setColor(i == mCurrentIndicator ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start + i * mRadius * 4, getHeight() / 2f, mRadius, mPaint);
        }
    }
}
