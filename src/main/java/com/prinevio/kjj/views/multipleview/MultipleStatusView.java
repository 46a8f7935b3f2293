package com.prinevio.kjj.views.multipleview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinevio.kjj.R;

/**
 * Holds the content given in XML and switches between it and a loading, empty or error view. The
 * empty view is the child with id empty_view where the XML gives one; the other status views are
 * made the first time they are shown.
 */
public class MultipleStatusView extends FrameLayout {
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mEmptyView = findViewById(R.id.empty_view);
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        if (mLoadingView == null) mLoadingView = addStatus(new ProgressBar(getContext()));
        show(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) mEmptyView = addStatus(text("暂无数据"));
        show(mEmptyView);
    }

    public void showError() {
        if (mErrorView == null) mErrorView = addStatus(text("加载失败"));
        show(mErrorView);
    }

    private TextView text(String message) {
        TextView textView = new TextView(getContext());
        textView.setText(message);
        textView.setTextColor(Color.parseColor("#999999"));
        return textView;
    }

    private View addStatus(View view) {
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    /** Shows only the given status view, or, for null, every child that is not a status view. */
    private void show(View status) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStatus = child == mLoadingView || child == mEmptyView || child == mErrorView;
            child.setVisibility((status == null ? !isStatus : child == status) ? VISIBLE : GONE);
        }
    }
}
