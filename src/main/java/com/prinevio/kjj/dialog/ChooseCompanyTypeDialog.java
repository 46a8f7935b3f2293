/*
 * Bottom sheet offering three company filters; tapping one passes its integer code to the caller's
 * Function and closes the sheet. The codes are fixed in the listeners: tv_all sends 0, tv_storage
 * sends 1 and tv_hightCompany sends 13. The callback is optional, and dismiss clears it.
 */
package com.prinevio.kjj.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.prinevio.kjj.R;
import com.prinevio.kjj.utils.aop.CheckSingleClick;

import io.reactivex.functions.Function;

public class ChooseCompanyTypeDialog extends AppCompatDialog {
    private Function<Integer, Void> function;
    private View rootView;

    public ChooseCompanyTypeDialog(@NonNull Context context) {
        super(context, R.style.AlertNoActionBarDim);
        init();
    }

    private void init() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_company, null);
        View all = rootView.findViewById(R.id.tv_all);
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            @CheckSingleClick
            public void onClick(View view) {
                // If the callback throws, the exception is only printed. The sheet is dismissed
                // either way, so any of the three choices closes it.
                if (function != null) {
                    try {

                        function.apply(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dismiss();
            }
        });

        View storage = rootView.findViewById(R.id.tv_storage);
        storage.setOnClickListener(new View.OnClickListener() {
            @Override
            @CheckSingleClick
            public void onClick(View view) {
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

        View company = rootView.findViewById(R.id.tv_hightCompany);
        company.setOnClickListener(new View.OnClickListener() {
            @Override
            @CheckSingleClick
            public void onClick(View view) {
                if (function != null) {
                    try {
                        function.apply(13);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dismiss();
            }
        });

        // Closing sends no code to the callback.
        View close =rootView.findViewById(2131362938);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Anchors the sheet to the bottom at full width, with its height wrapping the content; a
        // tap outside also cancels it.
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Once the callback is cleared here, choices on a reshown sheet only close it until
        // setFunction is called again.
        function = null;
    }

    /**
     * Takes a raw Function that must accept the Integer codes sent above; it returns this so it
     * can be chained after the constructor.
     */
    public ChooseCompanyTypeDialog setFunction(Function function) {
        this.function = function;
        return this;
    }
}
