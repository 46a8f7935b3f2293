/*
 * PopupWindowBuilder writes each setting into the fields of a private CustomPopWindow. create()
 * then calls build, which makes the PopupWindow from those fields. Builder setters called after
 * create do not change that PopupWindow. The show methods use mPopupWindow directly, so create
 * must run before any of them. Each show dims the activity window first, when dimming is enabled.
 * This object is the popup's dismiss listener, so onDismiss undoes the dimming however the popup
 * closes.
 */
package com.base.commonlibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow made by {@link PopupWindowBuilder}. With enableBackgroundDark(true) the window of the
 * activity behind it is dimmed while the popup shows.
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener {
    private final Context mContext;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no style was given, and build then leaves PopupWindow's own animation as it is.
     */
    private int mAnimationStyle = -1;
    private boolean mFocusable = true;
    private boolean mOutsideTouchable = true;
    private boolean mOutsideTouchDismiss = true;
    private boolean mBackgroundDark;
    /**
     * Null until create(), which is why dissmiss and isShowing check it.
     */
    private PopupWindow mPopupWindow;
    /**
     * The window dimmed by the current show. It is kept so onDismiss can restore that same window,
     * and it is null when nothing is dimmed.
     */
    private Window mDimmedWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    private CustomPopWindow build() {
        // The popup is focusable only when both settings are on: setFocusable(true) with
        // enableOutsideTouchableDissmiss(false) gives a popup that cannot take focus.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, mFocusable && mOutsideTouchDismiss);
        if (mAnimationStyle != -1) mPopupWindow.setAnimationStyle(mAnimationStyle);
        // Outside touch follows the same rule: both flags must be true.
        mPopupWindow.setOutsideTouchable(mOutsideTouchable && mOutsideTouchDismiss);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Registering this object means every way of closing the popup goes through onDismiss and
        // undoes the dimming.
        mPopupWindow.setOnDismissListener(this);
        return this;
    }

    public CustomPopWindow showCenter(Activity activity) {
        // The popup is centred on the activity's decor view, with no offset.
        return showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        // The window is dimmed before the popup shows.
        dimBehind();
        mPopupWindow.showAsDropDown(anchor);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        dimBehind();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    private void dimBehind() {
        // Nothing happens when dimming is off or the context is not an Activity, such as an
        // application context.
        if (!mBackgroundDark || !(mContext instanceof Activity)) return;
        mDimmedWindow = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams lp = mDimmedWindow.getAttributes();
        // The whole activity window is drawn at half alpha while the popup is up.
        lp.alpha = 0.5f;
        mDimmedWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDimmedWindow.setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        // When nothing was dimmed there is nothing to restore. This check also makes a second
        // dismiss a no-op.
        if (mDimmedWindow == null) return;
        WindowManager.LayoutParams lp = mDimmedWindow.getAttributes();
        lp.alpha = 1f;
        mDimmedWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDimmedWindow.setAttributes(lp);
        // Cleared so a later dismiss leaves the window alone.
        mDimmedWindow = null;
    }

    public void dissmiss() {
        if (mPopupWindow != null) mPopupWindow.dismiss();
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow mWindow;

        public PopupWindowBuilder(Context context) {
            mWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(int layoutId) {
            // The layout is inflated with no parent, so the root's XML layout size is not applied.
            // The popup's size comes from size() instead, which is wrap_content by default.
            mWindow.mContentView = LayoutInflater.from(mWindow.mContext).inflate(layoutId, null);
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            mWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mWindow.mWidth = width;
            mWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mWindow.mAnimationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mWindow.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mWindow.mOutsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mWindow.mBackgroundDark = dark;
            return this;
        }

        /** With false, a touch outside the popup no longer closes it. */
        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            // This also makes the popup non-focusable, because build ANDs this flag with
            // mFocusable.
            mWindow.mOutsideTouchDismiss = dismiss;
            return this;
        }

        public CustomPopWindow create() {
            // Every call builds a new PopupWindow on the same CustomPopWindow and replaces the one
            // built before.
            return mWindow.build();
        }
    }
}
