package com.prinevio.kjj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.kjj.R;
import com.prinevio.kjj.views.RoundImageView;

import io.reactivex.annotations.Nullable;

/**
 * One shared dialog held in a static field. Its views are static too and are looked up each time
 * the dialog is built; all of them are cleared when the dialog stops.
 */
public class PersonalDetailDialog extends Dialog {

    private static PersonalDetailDialog dialog;

    private Context context;

    private static TextView tv_content;
    private static TextView tv_name;
    private static ImageView iv_close;
    private static RoundImageView iv_head;

    public PersonalDetailDialog(Context context) {
        super(context);
        this.context = context;
    }

    public PersonalDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Builds and returns the dialog. The static instance is set back to null when the dialog stops,
     * so a call made while it is still held returns null and callers must check for it.
     */
    public static PersonalDetailDialog showDialog(Context context,String content) {

        if(dialog == null) {
            dialog = new PersonalDetailDialog(context, R.style.LoadDialog);

            dialog.setContentView(R.layout.dialog_personaldetail);
            tv_name  = dialog.findViewById(R.id.tv_name);
            tv_content = dialog.findViewById(R.id.tv_content);
            iv_close = dialog.findViewById(R.id.iv_close);
            iv_head = dialog.findViewById(R.id.iv_head);
            iv_head.setRadius(5);
            tv_content.setText(content);
            final PersonalDetailDialog shown = dialog;
            // The close icon is the only way out, because outside touches are turned off below.
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shown.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            return dialog;

        }
        return null;

    }


    @Override
    protected void onStop() {
        super.onStop();
        if (dialog == this) {
            dialog = null;
            tv_content = null;
            tv_name = null;
            iv_close = null;
            iv_head = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);


    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }
}
