package com.prinevio.kjj.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView nested in a list that scrolls the other way: it takes over a drag only when the
 * drag runs mostly along its own direction, and leaves the rest to its parent. Horizontal unless XML
 * gives a layout manager.
 */
public class BetterGesturesRecyclerView extends RecyclerView {
    private float mDownX, mDownY;

    public BetterGesturesRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = e.getX();
            mDownY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && getLayoutManager() != null) {
            float dx = Math.abs(e.getX() - mDownX), dy = Math.abs(e.getY() - mDownY);
            if (getLayoutManager().canScrollHorizontally() ? dy > dx : dx > dy) return false;
        }
        return super.onInterceptTouchEvent(e);
    }
}
