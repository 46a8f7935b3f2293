/*
 * Shows a centered dialog displaying the string passed to the constructor. It has one copy button,
 * which hands that string to LUtils.clipText, then calls WeichatUtil.getWechatApi with the
 * activity, then dismisses. The window is 80% of the display width and as tall as its layout.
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
import com.prinevio.kjj.utils.WeichatUtil;
import com.prinevio.kjj.utils.crash.LUtils;

import io.reactivex.functions.Function;

public class CustomerServerDialog extends AppCompatDialog {

    private View rootView;
    private Function<Integer, Void> function;
    private Activity mContext;
    private String num;
    private TextView tv_weichatcode;
    private TextView tv_copy;

    public CustomerServerDialog(Activity context, String msg) {
        super(context, R.style.AlertNoActionBarDim);

        mContext=context;
        num=msg;
        init(context,msg);
    }

    private void init(Activity activity,String number) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.popup_customerserver, null);
        tv_weichatcode=(rootView).findViewById(R.id.tv_weichatcode);
        tv_copy=rootView.findViewById(R.id.tv_copy);
        // Shows the constructor's msg, the same value the copy button uses.
        tv_weichatcode.setText(number);
        rootView.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two utility calls run in this order before dismiss, and both receive the
                // activity passed to the constructor.
                LUtils.clipText(activity, number);
                WeichatUtil.getWechatApi(activity);
                dismiss();
            }
        });
        setContentView(rootView);

        ButterKnife.bind(this, rootView);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 80% of the display width, truncated to an int: a 1080-pixel-wide display gives 864.
        lp.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth()*0.8F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // An outside tap closes the dialog without the copy step.
        this.setCanceledOnTouchOutside(true);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        function = null;
    }

    public CustomerServerDialog setFunction(Function function) {
        this.function = function;
        return this;
    }

}
