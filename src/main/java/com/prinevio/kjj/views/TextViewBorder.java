/*
 * The constructor fixes the paint as a stroke one density unit wide; each onDraw draws the normal
 * text first, then picks the colour and outlines the view, so setBorderColor only has to store the
 * colour and ask for a redraw.
 */
package com.prinevio.kjj.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView framed by a thin rounded border, in the text colour until setBorderColor is called. */
public class TextViewBorder extends AppCompatTextView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private Integer mBorderColor;

    public TextViewBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke so the line, centred on the rectangle's edge, stays inside the
        // view: density 2 gives a 2 px stroke and a 1 px inset.
        float half = mPaint.getStrokeWidth() / 2f;
        float corner = 2 * getResources().getDisplayMetrics().density;
        mPaint.setColor(mBorderColor != null ? mBorderColor : getCurrentTextColor());
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(mRect, corner, corner, mPaint);
    }
}
