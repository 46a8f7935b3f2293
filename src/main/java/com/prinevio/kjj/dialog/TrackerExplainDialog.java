/*
 * Shows a fixed explanation layout in a centred dialog whose width is 70% of the display, with a
 * close icon and a confirm text that both just dismiss it. The constructor keeps the Activity and
 * a message string, then init wires the two click handlers and sizes the window. A tap outside
 * does not close it.
 */
package com.prinevio.kjj.dialog;

import android.app.Activity;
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

public class TrackerExplainDialog extends AppCompatDialog {

    String message;
    private Function<Integer, Void> function;
    private View rootView;
    private Activity mContext;
    private ImageView iv_close;
    private TextView tv_true;

    /**
     * The Activity provides the display size used for the window width in init.
     */
    public TrackerExplainDialog(Activity context, String message) {
        super(context, R.style.AlertNoActionBarDim);
        mContext = context;
        this.message = message;
        init(context,message);
    }


    private void init(Activity context, String message) {
        rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_import_tracker, null);
        iv_close = rootView.findViewById(R.id.iv_close);
        tv_true = rootView.findViewById(R.id.tv_true);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The confirm text only dismisses the dialog, exactly like the close icon.
        tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 70% of the display width, cast to int: a 1000-pixel display gives 700.
        lp.width = (int) (context.getWindowManager().getDefaultDisplay().getWidth() * 0.7f);
        // WRAP_CONTENT lets the layout decide the height.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Only the two controls close the dialog, since touches outside are ignored.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the callback after the window closes.
        this.function = null;

    }


    /**
     * Stores the raw Function as Function<Integer, Void> and returns this so calls can be chained.
     */
    public TrackerExplainDialog setFunction(Function function) {
        this.function = function;
        return this;
    }
}
