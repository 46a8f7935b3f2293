package com.pelmeria.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView (a vertical list unless XML gives a layout manager) that asks its LoadingListener to
 * refresh when pulled down at its top, and to load more when it reaches its bottom, each time only
 * after the previous request was completed; load-more stops once setNoMore(true). Its positions count the
 * refresh header as row 0 (a header that shows nothing here), so adapter item i is list position i + 1.
 */
public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final float mPullDistance;
    private LoadingListener mListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mRefreshing, mLoadingMore, mNoMore;
    private float mDownY;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutManager() == null) setLayoutManager(new LinearLayoutManager(context));
        mPullDistance = 60 * getResources().getDisplayMetrics().density;
    }

    public void setLoadingListener(LoadingListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
    }

    /** Refreshing shows no spinner here, so there is no style to apply. */
    public void setRefreshProgressStyle(int style) {
    }

    public void refreshComplete() {
        mRefreshing = false;
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
    }

    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
        mLoadingMore = false;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(Math.max(position - 1, 0));
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(Math.max(position - 1, 0));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - mDownY;
            if (dy > mPullDistance && !canScrollVertically(-1)) refresh();
            else if (dy < -mPullDistance && !canScrollVertically(1)) loadMore();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && canScrollVertically(-1) && !canScrollVertically(1)) loadMore();
    }

    private void refresh() {
        if (mPullRefreshEnabled && !mRefreshing && mListener != null) {
            mRefreshing = true;
            mListener.onRefresh();
        }
    }

    private void loadMore() {
        if (mLoadingMoreEnabled && !mLoadingMore && !mNoMore && !mRefreshing && mListener != null) {
            mLoadingMore = true;
            mListener.onLoadMore();
        }
    }
}
