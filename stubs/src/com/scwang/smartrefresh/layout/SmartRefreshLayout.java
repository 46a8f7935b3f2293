/*
 * Starts a refresh or a load-more when a finger is released past the touch slop, and simply shows
 * or hides the header or footer. The library's dragging, animations and release thresholds are
 * absent.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * Stand-in for SmartRefreshLayout 1.1.x (not served here): only the members this app calls.
 * Shows its content (the first child from XML). Pulling down while the content is at its top
 * refreshes, pulling up at its bottom loads more: the header or footer made by the default
 * creators is shown and the listener is called until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private View mContent;
    private View mHeader;
    private View mFooter;
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mLoadMoreWhenContentNotFull = true;
    private boolean mNoMoreData;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (sHeaderCreator != null) {
            mHeader = addEdge(sHeaderCreator.createRefreshHeader(context, this).getView(), Gravity.TOP);
        }
        if (sFooterCreator != null) {
            mFooter = addEdge(sFooterCreator.createRefreshFooter(context, this).getView(), Gravity.BOTTOM);
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    private View addEdge(View view, int gravity) {
        if (view != null) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        }
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && mContent == null; i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) mContent = child;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mContent == null) return;
        if (mHeader != null && mHeader.getVisibility() == VISIBLE) {
            mContent.offsetTopAndBottom(mHeader.getMeasuredHeight());
        } else if (mFooter != null && mFooter.getVisibility() == VISIBLE) {
            mContent.offsetTopAndBottom(-mFooter.getMeasuredHeight());
        }
    }

    /**
     * The view that scrolls: like the library, the first shown scrolling view in the content
     * (breadth first), or the content itself when it holds none.
     */
    private View scrollable() {
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(mContent);
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view.getVisibility() != VISIBLE) continue;
            if (view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                    || view instanceof NestedScrollingChild || view instanceof WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return mContent;
    }

    /** 1 = a pull down that may refresh, -1 = a pull up that may load more, 0 = neither. */
    private int pull(float dy) {
        if (mState != RefreshState.None || mContent == null) return 0;
        View content = scrollable();
        if (dy > mTouchSlop && mEnableRefresh && !content.canScrollVertically(-1)) return 1;
        if (-dy > mTouchSlop && mEnableLoadMore && !mNoMoreData && !content.canScrollVertically(1)
                && (mLoadMoreWhenContentNotFull || content.canScrollVertically(-1))) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull(ev.getY() - mDownY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = ev.getY();
        // The gesture is judged only on release and only against the touch slop, so the header
        // jumps into place with no drag. The library moves the header with the finger and
        // refreshes only when it is pulled past a trigger height.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int pull = pull(ev.getY() - mDownY);
            if (pull == 1) startRefresh();
            if (pull == -1) startLoadMore();
        }
        return true;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    /**
     * Only None, Refreshing and Loading are ever set, so getState never reports the library's
     * pulling, releasing or finishing states.
     */
    private void setState(RefreshState state) {
        mState = state;
        if (mHeader != null) mHeader.setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
        if (mFooter != null) mFooter.setVisibility(state == RefreshState.Loading ? VISIBLE : GONE);
    }

    private void later(int delayed, Runnable action) {
        if (delayed <= 0) action.run();
        else mHandler.postDelayed(action, delayed);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** The footer shows only while loading, so with no more data it never follows the content. */
    @Override
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Like the library, a load-more listener turns loading more on unless setEnableLoadMore chose. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    /** Ends a running refresh; a refreshed list may load more again. */
    @Override
    public RefreshLayout finishRefresh(int delayed) {
        // The library plays a finish animation before it returns to None, while here the header
        // just hides once the delay has passed.
        later(delayed, () -> {
            if (mState == RefreshState.Refreshing) {
                mNoMoreData = false;
                setState(RefreshState.None);
            }
        });
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        later(delayed, () -> {
            if (mState == RefreshState.Loading) setState(RefreshState.None);
        });
        return this;
    }

    /** Ends loading and stops further loading more until the next refresh. */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore(0);
    }

    /** Like the library: false lets loading more start again after finishLoadMoreWithNoMoreData. */
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }
}
