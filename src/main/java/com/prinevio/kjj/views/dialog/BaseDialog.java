package com.prinevio.kjj.views.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog with the given theme whose content is the given layout, so its views can be looked up
 * right after construction.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
