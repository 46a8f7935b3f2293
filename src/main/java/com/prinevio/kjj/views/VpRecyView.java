/*
 * A horizontal linear layout plus a PagerSnapHelper make each fling settle on one item. When
 * scrolling stops, the snapped item's adapter position is compared with the last known page, and
 * the listener hears only of real changes.
 */
package com.prinevio.kjj.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** A horizontal RecyclerView that turns one item at a time like a ViewPager and tells page changes. */
public class VpRecyView extends RecyclerView {
    public interface RVonPagerChageListener {
        void onPagerChage(int position);
    }

    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private RVonPagerChageListener mListener;
    /**
     * The last page reported or set; setOnPagerPosition stores it so that settling on that page
     * afterwards is not reported as a change.
     */
    private int mPosition;

    public VpRecyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mSnapHelper.attachToRecyclerView(this);
    }

    public void setOnPagerChageListener(RVonPagerChageListener listener) {
        mListener = listener;
    }

    public void setOnPagerPosition(int position) {
        mPosition = position;
        scrollToPosition(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) return;
        View page = mSnapHelper.findSnapView(getLayoutManager());
        // NO_POSITION when no view is snapped or the snapped view has no adapter position yet;
        // both cases are ignored.
        int position = page == null ? NO_POSITION : getChildAdapterPosition(page);
        if (position != NO_POSITION && position != mPosition) {
            mPosition = position;
            if (mListener != null) mListener.onPagerChage(position);
        }
    }
}
