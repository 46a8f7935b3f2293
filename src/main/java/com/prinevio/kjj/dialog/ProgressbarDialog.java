/*
 * Builds a loading dialog of fixed size. Every constructor ends in init, which inflates the
 * loading layout, binds it and sets the window size in pixels derived from density-independent
 * units. After construction, callers can chain cancelable to change whether an outside tap closes
 * it.
 */
package com.prinevio.kjj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.prinevio.kjj.R;

public class ProgressbarDialog extends Dialog {
    private View rootView;


    public ProgressbarDialog(Context context) {
        super(context, R.style.AlertNoActionBarNoDim);
        init(context);
    }

    public ProgressbarDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public ProgressbarDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        // Inflated without a parent, so the window size set below decides how large the dialog is.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int dip = 164;

        // The 164 by 148 dip box is turned into pixels for this screen. At density 3.0 that gives
        // 492 by 444, and the int cast drops any fraction.
        int realWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip, getContext().getResources().getDisplayMetrics());
        int realHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 148, getContext().getResources().getDisplayMetrics());

        params.width = realWidth;
        params.height = realHeight;
        window.setAttributes(params);
        // By default an outside tap does not close it; cancelable can change this later.
        setCanceledOnTouchOutside(false);
    }
    /**
     * Returns this so it can be chained straight after the constructor.
     */
    public ProgressbarDialog cancelable(boolean cancelable){
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

}
