/*
 * Unlike the library, whose content and head view follow the finger while it pulls, this stub
 * moves nothing during a drag. The head or load-more view only appears, and the content only
 * shifts by that view's height, once the finger is lifted or setRefreshing(true) is called.
 */
package com.ajguan.library;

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

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for EasyRefreshLayout 1.3.x (not served here): only the members this app calls.
 * Shows its content (the first child from XML). Pulling down while the content's scrolling view is
 * at its top, or setRefreshing(true), refreshes; pulling up at its bottom loads more (COMMON_MODEL).
 * The head or load-more view is shown and the events are told until refreshComplete /
 * loadMoreComplete.
 */
public class EasyRefreshLayout extends FrameLayout {
    public interface EasyEvent {
        void onRefreshing();

        void onLoadMore();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<EasyEvent> mEvents = new ArrayList<>();
    private final int mTouchSlop;
    private View mContent;
    private View mHeadView;
    private View mLoadMoreView;
    private LoadModel mLoadMoreModel = LoadModel.COMMON_MODEL;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) mContent = getChildAt(0);
    }

    public void setRefreshHeadView(View view) {
        mHeadView = swapEdge(mHeadView, view, Gravity.TOP, mRefreshing);
    }

    public void setLoadMoreView(View view) {
        mLoadMoreView = swapEdge(mLoadMoreView, view, Gravity.BOTTOM, mLoading);
    }

    private View swapEdge(View old, View view, int gravity, boolean shown) {
        if (old != null) removeView(old);
        view.setVisibility(shown ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void addEasyEvent(EasyEvent event) {
        mEvents.add(event);
    }

    public void setLoadMoreModel(LoadModel model) {
        mLoadMoreModel = model;
    }

    public LoadModel getLoadMoreModel() {
        return mLoadMoreModel;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** true starts a refresh; the events hear of it once the current work is done. */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            refreshComplete();
        } else if (!mRefreshing && !mLoading) {
            show(true, false);
            mHandler.post(() -> {
                if (mRefreshing) for (EasyEvent event : new ArrayList<>(mEvents)) event.onRefreshing();
            });
        }
    }

    public void refreshComplete() {
        if (mRefreshing) show(false, false);
    }

    public void loadMoreComplete() {
        if (mLoading) show(false, false);
    }

    private void show(boolean refreshing, boolean loading) {
        mRefreshing = refreshing;
        mLoading = loading;
        if (mHeadView != null) mHeadView.setVisibility(refreshing ? VISIBLE : GONE);
        if (mLoadMoreView != null) mLoadMoreView.setVisibility(loading ? VISIBLE : GONE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mContent == null) return;
        if (mHeadView != null && mHeadView.getVisibility() == VISIBLE) {
            mContent.offsetTopAndBottom(mHeadView.getMeasuredHeight());
        } else if (mLoadMoreView != null && mLoadMoreView.getVisibility() == VISIBLE) {
            mContent.offsetTopAndBottom(-mLoadMoreView.getMeasuredHeight());
        }
    }

    /**
     * The view that scrolls: the first shown scrolling view in the content (breadth first), or the
     * content itself when it holds none.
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
        if (mRefreshing || mLoading || mContent == null) return 0;
        View content = scrollable();
        if (dy > mTouchSlop && !content.canScrollVertically(-1)) return 1;
        if (-dy > mTouchSlop && mLoadMoreModel == LoadModel.COMMON_MODEL && !content.canScrollVertically(1)) return -1;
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
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int pull = pull(ev.getY() - mDownY);
            if (pull != 0) {
                show(pull == 1, pull == -1);
                for (EasyEvent event : new ArrayList<>(mEvents)) {
                    if (pull == 1) event.onRefreshing();
                    else event.onLoadMore();
                }
            }
        }
        return true;
    }
}
