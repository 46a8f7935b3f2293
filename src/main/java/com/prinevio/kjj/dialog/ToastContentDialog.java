/*
 * Shows a message in a centred dialog sized from the display of the given Activity, with a close
 * text that dismisses it. The constructor keeps the Activity and the message, then init inflates
 * the layout, sets the text, caps the message height and sizes the window. A tap outside also
 * closes it.
 */
package com.prinevio.kjj.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.prinevio.kjj.R;

import io.reactivex.functions.Function;

public class ToastContentDialog extends AppCompatDialog {

    private Function<Integer, Void> function;
    private View rootView;
    private Activity mContext;
    private TextView tv_content,tv_close;
    String message;


    /**
     * An Activity is required because init reads the display size through its WindowManager.
     */
    public ToastContentDialog(Activity context, String message ) {
        super(context, R.style.AlertNoActionBarDim);
        mContext = context;
        this.message = message;
        init(context, message);
    }


    private void init(Activity context, String message) {
        rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_toastcontent, null);
        tv_content = rootView.findViewById(R.id.tv_content);
        tv_close = rootView.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_content.setText(message);

        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 80% of the display width, cast to int: a 1080-pixel-wide display gives 864.
        lp.width = (int) (context.getWindowManager().getDefaultDisplay().getWidth() * 0.8f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Only the message view is capped, at 60% of the display height, for example 1200 on a
        // display 2000 pixels tall. The window itself still wraps its content.
        tv_content.setMaxHeight((int) (context.getWindowManager().getDefaultDisplay().getHeight() * 0.6f));
        dialogWindow.setAttributes(lp);
        // A tap outside closes it, same as the close text.
        setCanceledOnTouchOutside(true);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the callback once the dialog is closed.
        this.function = null;

    }


    /**
     * Stores a raw Function and returns this for chaining.
     */
    public ToastContentDialog setFunction(Function function) {
        this.function = function;
        return this;
    }

}
