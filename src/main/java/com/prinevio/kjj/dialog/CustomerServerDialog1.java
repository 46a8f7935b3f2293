/*
 * Shows a customer-service dialog through one shared static instance. showDialog builds it on the
 * LoadDialog style from the popup_customerserver layout, caches its two text views in static
 * fields and writes the given content after a fixed prefix into one of them. onStop clears the
 * static references, which lets the next showDialog call build a fresh dialog.
 */
package com.prinevio.kjj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.prinevio.kjj.R;

import io.reactivex.annotations.Nullable;

public class CustomerServerDialog1 extends Dialog {

    /**
     * Shared by all callers; non-null from showDialog until that dialog's onStop, and while set it
     * blocks new builds.
     */
    private static CustomerServerDialog1 dialog;
    private static TextView tv_weichatcode, tv_copy;
    private Context context;


    public CustomerServerDialog1(Context context) {
        super(context);
        this.context = context;
    }

    public CustomerServerDialog1(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Only builds the dialog, without showing it, so the caller must call show(). While the static
     * field holds it, until the dialog stops, later calls return null and their content is not
     * applied.
     */
    public static CustomerServerDialog1 showDialog(Context context, String content) {
        if (dialog == null) {
            dialog = new CustomerServerDialog1(context, R.style.LoadDialog);
            dialog.setContentView(R.layout.popup_customerserver);
            tv_weichatcode = dialog.findViewById(R.id.tv_weichatcode);
            tv_copy = dialog.findViewById(R.id.tv_copy);
            tv_weichatcode.setText("微信" + content);
            return dialog;
        }
        return null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears only when the stopping dialog is the cached one, so an instance made directly
        // through a constructor cannot wipe the shared fields.
        if (dialog == this) {
            dialog = null;
            tv_weichatcode = null;
            tv_copy = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

}
