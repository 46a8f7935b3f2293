/*
 * Asks for an e-mail address, pre-filled from the value stored under "email" through SPUtils. On
 * commit it hands the typed text to a function callback. The callback is attached after
 * construction with setFunction, which returns the dialog for chaining, and dismiss clears it. An
 * empty field shows a toast and keeps the dialog open.
 */
package com.prinevio.kjj.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.base.commonlibrary.utils.ToastUtils;
import com.prinevio.kjj.R;
import com.prinevio.kjj.views.SPUtils;

import io.reactivex.functions.Function;

public class SendEmailDialog extends AppCompatDialog {

    public static final String REGEX_EMAIL = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
    private EditText etInput;
    private TextView tvCommit;
    private Function<String, Void> function;
    private Activity mContext;
    private View rootView;
    String email;
    private ImageView iv_close;


    /**
     * 可编辑输入框
     * 确认按钮
     * @param context
     */
    public SendEmailDialog(Activity context) {
        super(context, R.style.AlertNoActionBarDim);
        this.mContext = context;
        init(context,email);
    }


    private void init(Activity context, String content) {
         rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_input_email, null);
         etInput = rootView.findViewById(R.id.et_input);
         tvCommit = rootView.findViewById(R.id.tv_commit);
        // Shows the saved address, or an empty field when nothing was stored.
        String email = SPUtils.getStringValue("email", "");
        etInput.setText(email);
        iv_close = rootView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = etInput.getText().toString();
                // Only an empty field is refused here; any other text goes to the callback exactly
                // as typed.
                if (input.length() == 0) {
                    ToastUtils.showShort("请输入您的邮箱");
                } else {
                    // With no callback the press does nothing. The dialog closes only after the
                    // callback returns; if the callback throws, the error is printed and the
                    // dialog stays open.
                    if (function != null) {
                        try {
                            function.apply(input);
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams =  window.getAttributes();
        // Three quarters of the display width, so a 1080-pixel screen gives 810; the height wraps
        // the content.
        layoutParams.width = (int) (context.getWindowManager().getDefaultDisplay().getWidth() * 0.75);//设置宽度
        layoutParams.height = -2;// 高度自适应内容
        window.setAttributes(layoutParams);
        // An outside tap closes this dialog.
        setCanceledOnTouchOutside(true);
    }
    @Override
    public void dismiss() {
        super.dismiss();
        function = null;
    }
    /**
     * Raw Function type: whatever is passed must accept a String, because the commit handler
     * applies it to the typed text.
     */
    public SendEmailDialog setFunction(Function function) {
        this.function = function;
        return this;
    }

}
