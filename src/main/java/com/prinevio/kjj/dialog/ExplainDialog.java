/*
 * Shows a centered dialog inflated from a fixed layout, 80% of the display width and wrapped to
 * its content height. The only wired control is a close icon, and an outside tap also closes it.
 * The constructor's msg is stored in content but is not placed into any view here.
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

public class ExplainDialog extends AppCompatDialog {

    private View rootView;
    private Function<Integer, Void> function;
    private Activity mContext;
    String content;
    private ImageView iv_close;

    private static TextView tv_content;

    public ExplainDialog(Activity context, String msg) {
        super(context, R.style.AlertNoActionBarDim);

        mContext=context;
        content=msg;
        init(context,msg);
    }

    private void init(Activity activity,String msg) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_import, null);
        iv_close=rootView.findViewById(R.id.iv_close);

        // The close icon is the only listener set, so every other view in the layout is static.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Truncating to int: a 1080-pixel-wide display yields an 864-pixel window.
        lp.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth()*0.8F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the callback reference; nothing in this class ever calls it.
        function = null;
    }

    public ExplainDialog setFunction(Function function) {
        this.function = function;
        return this;
    }

}
