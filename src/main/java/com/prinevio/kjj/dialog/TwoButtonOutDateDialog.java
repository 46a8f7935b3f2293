/*
 * Shows a centred confirm dialog with a confirm text, a cancel text and a close icon. Confirm
 * passes 1 to the callback set by setFunction and then dismisses. Cancel and close only dismiss.
 * The window width is 80% of the Activity's display, and taps outside are ignored.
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

public class TwoButtonOutDateDialog extends AppCompatDialog {
    private Function<Integer, Void> function;
    private View rootView;
    private Activity mContext;
    private TextView tv_content,tv_sure,tv_cancel;
    private ImageView iv_close;


    /**
     * Only the Activity is taken, and it supplies the display width used in init.
     */
    public TwoButtonOutDateDialog(Activity context){
        super(context, R.style.AlertNoActionBarDim);
        mContext = context;
        init(context);
    }


    private void init(Activity context) {
        rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_button_two_out_date, null);
        tv_content = rootView.findViewById(R.id.tv_content);
        tv_sure = rootView.findViewById(R.id.tv_sure);
        tv_cancel = rootView.findViewById(R.id.tv_cancel);
        iv_close = rootView.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Cancel closes the dialog without calling the callback.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setFunction must be called before confirm is tapped. Otherwise, or if the
                // callback throws, the exception is printed here and dismiss is skipped, so the
                // dialog stays open.
                try {
                    function.apply(1);
                    // The order matters: dismiss sets function to null, so dismissing first would
                    // make the apply call fail.
                    dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 80% of the display width, truncated: 1080 pixels wide gives 864.
        lp.width = (int) (context.getWindowManager().getDefaultDisplay().getWidth() * 0.8f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Only the three controls close the dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This is why the confirm handler calls the callback before dismissing.
        this.function = null;

    }


    /**
     * The raw Function is stored as Function<Integer, Void>, so apply receives an Integer, which
     * is always 1 here. Returns this for chaining.
     */
    public TwoButtonOutDateDialog setFunction(Function function) {
        this.function = function;
        return this;
    }
}
