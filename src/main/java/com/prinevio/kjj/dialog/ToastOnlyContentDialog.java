/*
 * Shows a title and a scrollable message in a centred dialog that only its close icon can dismiss.
 * The constructor saves the Activity, title and message, then init fills both text views, makes
 * the message scrollable, caps its height and sizes the window from the Activity's display.
 * setFunction attaches a callback, which dismiss clears.
 */
package com.prinevio.kjj.dialog;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.prinevio.kjj.R;

import io.reactivex.functions.Function;

public class ToastOnlyContentDialog extends AppCompatDialog {

    private Function<Integer, Void> function;
    private View rootView;
    private Activity mContext;
    private TextView tv_content,tv_title;
    private ImageView ivClose;
    String content;
    String title;


    /**
     * title is stored in a field before init because init reads that field, while the message is
     * passed to it directly.
     */
    public ToastOnlyContentDialog(Activity context,String title, String message) {
        super(context, R.style.AlertNoActionBarDim);
        mContext = context;
        this.content = message;
        this.title = title;
        init(context, message);
    }


    private void init(Activity context, String message) {
        rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_toast_content, null);
        tv_content = rootView.findViewById(R.id.tv_content);
        tv_title = rootView.findViewById(R.id.tv_title);
        ivClose = rootView.findViewById(R.id.iv_close);
        tv_title.setText(title);
        tv_content.setText(message);
        // With this movement method the message scrolls inside tv_content once the text exceeds
        // the height cap set below, instead of being cut off.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 80% of the display width, truncated to int: 720 pixels wide gives 576.
        lp.width = (int) (context.getWindowManager().getDefaultDisplay().getWidth() * 0.8f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The height cap is 60% of the display height, so a display 2000 pixels tall limits the
        // message to 1200 pixels and any extra text scrolls.
        tv_content.setMaxHeight((int) (context.getWindowManager().getDefaultDisplay().getHeight() * 0.6f));
        dialogWindow.setAttributes(lp);
        // A tap outside does nothing. The close icon, or the back key since cancelable is left at
        // its default, closes the dialog.
        setCanceledOnTouchOutside(false);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Drops the callback after closing, so a reused instance needs setFunction again.
        this.function = null;

    }


    /**
     * Keeps the given raw Function and returns this for chaining.
     */
    public ToastOnlyContentDialog setFunction(Function function) {
        this.function = function;
        return this;
    }

}
