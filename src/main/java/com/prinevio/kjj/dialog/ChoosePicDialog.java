/*
 * Shows a full-width bottom sheet offering album or camera. Album sends index 0 and camera sends
 * index 1 to the callback from setFunction; either tap then closes the sheet. Cancel, an outside
 * tap, or any dismiss clears the callback without calling it.
 */
package com.prinevio.kjj.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.prinevio.kjj.R;
import com.prinevio.kjj.utils.aop.CheckSingleClick;

import io.reactivex.functions.Function;

/**
 * 选择拍照或者图库类型
 */
public class ChoosePicDialog extends AppCompatDialog {

    private View rootView;

    /**
     * Set by setFunction and nulled by dismiss. While it is null, taps just close the sheet.
     */
    private Function<Integer, Void> function;

    public ChoosePicDialog(Activity context) {
        super(context, R.style.AlertNoActionBarDim);


        init(context);
    }

    private void init(Activity context) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_pic, null);
        rootView.findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @CheckSingleClick
            @Override
            public void onClick(View v) {
                if (function != null) {
                    // Function.apply from RxJava declares Exception, so the call is wrapped. An
                    // error is printed and dismissal still follows.
                    try {
                        function.apply(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after the callback because dismiss clears the field that the callback is
                // read from.
                dismiss();
            }
        });
        rootView.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @CheckSingleClick
            @Override
            public void onClick(View v) {
                if (function != null) {
                    try {
                        function.apply(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dismiss();            }
        });
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        Window window = this.getWindow();
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height gives a strip across the
        // bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        this.setCanceledOnTouchOutside(true);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        function = null;
    }

    /**
     * Accepts a raw Function, unchecked against Function<Integer, Void>. It returns this so it can
     * be chained.
     */
    public ChoosePicDialog setFunction(Function function) {
        this.function = function;
        return this;
    }
}
