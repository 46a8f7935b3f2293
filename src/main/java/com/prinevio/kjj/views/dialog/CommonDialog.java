package com.prinevio.kjj.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.prinevio.kjj.R;

/**
 * A centred dialog showing a caller-inflated layout; the caller wires the layout's buttons. The
 * setters return the dialog so they can be chained before show().
 */
public class CommonDialog extends Dialog {
    private final View layoutView;

    public CommonDialog(Context context, View layoutView) {
        super(context, R.style.CustomDialog);
        this.layoutView = layoutView;
        setContentView(layoutView);
    }

    public View getLayoutView() {
        return layoutView;
    }

    public CommonDialog setCanceledTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public CommonDialog setComonCancelable(boolean cancel) {
        setCancelable(cancel);
        return this;
    }
}
