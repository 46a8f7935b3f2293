/*
 * Clips the image to a rounded rectangle the size of the view. The clip is rebuilt on every draw,
 * so it follows size changes. Subclasses change only the radius, through cornerRadius, as
 * CircleImageView does.
 */
package com.prinevio.kjj.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView drawn inside a rounded rectangle; the corner radius is in dp (5 by default). */
public class RoundImageView extends AppCompatImageView {
    private final Path mClip = new Path();
    private final RectF mBounds = new RectF();
    private float mRadius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRadius(5);
    }

    public void setRadius(int radiusDp) {
        // Converts dp to px: 5 dp at density 3 gives 15 px.
        mRadius = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    protected float cornerRadius() {
        return mRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mBounds.set(0, 0, getWidth(), getHeight());
        mClip.reset();
        mClip.addRoundRect(mBounds, cornerRadius(), cornerRadius(), Path.Direction.CW);
        // Saving and restoring limits the clip to the image itself and keeps it off anything drawn
        // afterwards.
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
