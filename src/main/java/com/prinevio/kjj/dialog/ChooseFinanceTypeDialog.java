/*
 * Shows a bottom sheet with three choices and a cancel entry. Tapping a choice passes its index
 * (0, 1 or 2) to the callback given to setFunction, then closes the sheet. The callback lives in
 * one field that dismiss clears, so it must be set again before the same instance is shown again.
 */
package com.prinevio.kjj.dialog;

import android.content.Context;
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

public class ChooseFinanceTypeDialog extends AppCompatDialog {

    private View rootView;

    /**
     * Receives the chosen index and its return value is ignored. It is null until setFunction runs
     * and becomes null again after every dismiss.
     */
    private Function<Integer, Void> function;

    public ChooseFinanceTypeDialog(Context context) {
        super(context, R.style.AlertNoActionBarDim);


        init();
    }

    private void init() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_finance, null);
        rootView.findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @CheckSingleClick
            @Override
            public void onClick(View v) {
                if (function != null) {
                    // RxJava's Function.apply declares a checked Exception, hence the try. An
                    // error thrown by the callback is only printed, and the sheet still closes
                    // below.
                    try {
                        function.apply(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Called after the callback because dismiss nulls the field; swapping the two
                // steps would lose the selection.
                dismiss();
            }
        });
        rootView.findViewById(R.id.tv_finance).setOnClickListener(new View.OnClickListener() {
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
                dismiss();
            }
        });
        rootView.findViewById(R.id.tv_insurance).setOnClickListener(new View.OnClickListener() {
            @CheckSingleClick
            @Override
            public void onClick(View v) {
                if (function != null) {
                    try {
                        function.apply(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dismiss();            }
        });
        rootView.findViewById(R.id.tv_canel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet and never calls the callback.
                dismiss();
            }
        });

        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        Window window = this.getWindow();
        // Bottom gravity, MATCH_PARENT width and WRAP_CONTENT height pin the window to the lower
        // edge at full screen width, only as tall as its layout.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // Tapping outside the sheet closes it the same way as cancel, with no index delivered.
        this.setCanceledOnTouchOutside(true);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        function = null;
    }

    /**
     * The parameter is a raw Function, so it is assigned to the Integer-typed field unchecked.
     * Returning this lets the setter be chained onto the constructor.
     */
    public ChooseFinanceTypeDialog setFunction(Function function) {
        this.function = function;
        return this;
    }
}
