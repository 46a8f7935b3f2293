/*
 * Zooms the whole view by setting its own X and Y scale from pinch gestures, keeping the current
 * scale times each gesture step between 1 and 4.
 */
package com.base.commonlibrary.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView that can be pinched to zoom between 1x and 4x. */
public class PhotoView extends AppCompatImageView {
    private final ScaleGestureDetector mScaleDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Steps compound, so at 3.5x a factor of 1.5 gives 5.25, which is held to 4.
                float scale = Math.max(1f, Math.min(4f, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // Returning true for every event keeps the rest of each gesture coming to this view.
        return true;
    }
}
