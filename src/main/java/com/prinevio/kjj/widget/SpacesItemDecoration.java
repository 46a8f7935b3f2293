/*
 * Reserves a gap of mHeight pixels after each list item except the last, through getItemOffsets,
 * and paints that gap in onDraw with a colour resource, inset at both ends by margins given in dp.
 * Both methods skip items through isLast against the adapter's count, so the painted line sits in
 * the reserved gap. setParam fills the shared fields and returns this for chaining, and subclasses
 * write the protected fields directly.
 */
package com.prinevio.kjj.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider line after every item but the last: under each item of a vertical list, right of each
 * item of a horizontal one. The margins (dp) shorten the line at both ends.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    protected final Context mContext;
    private final int mOrientation;
    private final Paint mPaint = new Paint();
    protected int mColorRes = android.R.color.transparent;
    /**
     * Pixels, unlike the margins, which onDraw multiplies by density; it stays zero until set,
     * which reserves and draws nothing.
     */
    protected int mHeight;
    protected float mMarginStart, mMarginEnd;

    public SpacesItemDecoration(Context context, int orientation) {
        mContext = context;
        mOrientation = orientation;
    }

    public SpacesItemDecoration setParam(int colorRes, int heightPx) {
        return setParam(colorRes, heightPx, 0f, 0f);
    }

    public SpacesItemDecoration setParam(int colorRes, int heightPx, float marginStartDp, float marginEndDp) {
        mColorRes = colorRes;
        mHeight = heightPx;
        mMarginStart = marginStartDp;
        mMarginEnd = marginEndDp;
        return this;
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter every item counts as last, so nothing is reserved or drawn; a child that
        // reports NO_POSITION (-1) falls below count - 1 and still gets a divider.
        return adapter == null || parent.getChildAdapterPosition(view) >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) return;
        if (mOrientation == LinearLayoutManager.VERTICAL) outRect.bottom = mHeight;
        else outRect.right = mHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        float density = mContext.getResources().getDisplayMetrics().density;
        mPaint.setColor(ContextCompat.getColor(mContext, mColorRes));
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                c.drawRect(parent.getPaddingLeft() + mMarginStart * density, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - mMarginEnd * density, child.getBottom() + mHeight, mPaint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop() + mMarginStart * density, child.getRight() + mHeight,
                        parent.getHeight() - parent.getPaddingBottom() - mMarginEnd * density, mPaint);
            }
        }
    }
}
