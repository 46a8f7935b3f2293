package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener;

/**
 * Stand-in for PinnedSectionItemDecoration 1.3.x (not served here): only the members this app calls.
 * Header rows are the rows of the given view type. It draws nothing extra (headers scroll with the
 * list); a tap on one of the click ids inside a header row goes to the header click listener
 * instead of the row.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHeaderType;
    private final boolean mDisableHeaderClick;
    private final OnHeaderClickListener mListener;
    private final int[] mClickIds;
    private RecyclerView mAttached;

    private PinnedHeaderItemDecoration(Builder builder) {
        mHeaderType = builder.mHeaderType;
        mDisableHeaderClick = builder.mDisableHeaderClick;
        mListener = builder.mListener;
        mClickIds = builder.mClickIds;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mAttached == parent || mDisableHeaderClick || mListener == null) return;
        mAttached = parent;
        final GestureDetector detector = new GestureDetector(parent.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return tap(parent, e);
                    }
                });
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return detector.onTouchEvent(e);
            }
        });
    }

    /** Calls the listener for a click id under the tap inside a header row; true if it did. */
    private boolean tap(RecyclerView parent, MotionEvent e) {
        View row = parent.findChildViewUnder(e.getX(), e.getY());
        if (row == null) return false;
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(row);
        if (holder.getItemViewType() != mHeaderType) return false;
        int[] at = new int[2];
        parent.getLocationInWindow(at);
        float x = e.getX() + at[0], y = e.getY() + at[1];
        for (int id : mClickIds) {
            View view = row.findViewById(id);
            if (view == null || !view.isShown()) continue;
            view.getLocationInWindow(at);
            if (x >= at[0] && x < at[0] + view.getWidth() && y >= at[1] && y < at[1] + view.getHeight()) {
                mListener.onHeaderClick(view, id, holder.getAdapterPosition());
                return true;
            }
        }
        return false;
    }

    public static class Builder {
        private final int mHeaderType;
        private boolean mDisableHeaderClick;
        private OnHeaderClickListener mListener;
        private int[] mClickIds = new int[0];

        public Builder(int pinnedHeaderType) {
            mHeaderType = pinnedHeaderType;
        }

        public Builder disableHeaderClick(boolean disable) {
            mDisableHeaderClick = disable;
            return this;
        }

        public Builder setHeaderClickListener(OnHeaderClickListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setClickIds(int... ids) {
            mClickIds = ids;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}

