/*
 * Shows a confirm dialog with a title, a message, a positive button and an optional negative
 * button. Chained setters only store values in fields. onCreate inflates either the given layout
 * or the default one, finds the views by id, applies the cancel flags, fills the texts and
 * attaches the click handlers. show() refills the texts after each show, so text changes made
 * between shows take effect.
 */
package com.prinevio.kjj.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prinevio.kjj.R;
import com.prinevio.kjj.listener.TwoClickBottomListener;

public class TwoButtonCommonDialog extends Dialog {
    TextView titleView;
    TextView messageView;
    TextView negativeView;
    TextView positiveView;
    View lineView;
    TwoClickBottomListener clickListener;
    private View layoutView;
    private String title;
    private String message;
    private String positive;
    private String negtive;
    /**
     * Read only in onCreate, which runs once per dialog, so a change after the first show has no
     * effect.
     */
    private boolean canceledTouchOutside = true;
    private int imageResId = -1;
    /**
     * -1 means unset, so passing -1 as a color (0xFFFFFFFF, opaque white) is ignored.
     */
    private int negtiveColor = -1;
    private boolean isSingle = false;
    private boolean cancelable = true;

    public TwoButtonCommonDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public TwoButtonCommonDialog(Context context, View layout) {
        super(context, R.style.CustomDialog);
        layoutView = layout;
    }

    /**
     * The listener must be set before a button is tapped, or the click throws a
     * NullPointerException. The buttons do not dismiss the dialog themselves.
     */
    private void initEvent() {
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onSureClick();
            }
        });

        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCancelClick();
            }
        });
    }

    private void initView() {

    }

    /**
     * An empty title hides the title view, while an empty message leaves whatever text the layout
     * already holds. Empty button labels fall back to the defaults "确定" and "取消". Single mode
     * hides the negative button and its divider.
     */
    private void refreshView() {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        if (!TextUtils.isEmpty(positive)) {
            positiveView.setText(positive);
        } else {
            positiveView.setText("确定");
        }
        if (!TextUtils.isEmpty(negtive)) {
            negativeView.setText(negtive);
        } else {
            negativeView.setText("取消");
        }
        if (negtiveColor != -1) {
            negativeView.setTextColor(negtiveColor);
        }

        if (isSingle) {
            lineView.setVisibility(View.GONE);
            negativeView.setVisibility(View.GONE);
        } else {
            negativeView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }

    }

    public int getImageResId() {
        return imageResId;
    }

    public View getLayoutView() {
        return layoutView;
    }

    public String getMessage() {
        return message;
    }

    public String getNegtive() {
        return negtive;
    }

    public String getPositive() {
        return positive;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSingle() {
        return isSingle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A custom layout must contain the same view ids, or findViewById returns null and
        // refreshView throws.
        if (layoutView != null) {
            setContentView(layoutView);
        } else {
            setContentView(R.layout.dialog_button_two);
        }
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        negativeView = findViewById(R.id.tv_cancel);
        positiveView = findViewById(R.id.tv_sure);
        lineView = findViewById(R.id.v_line);
        // Both flags are applied only here, once per dialog instance.
        setCanceledOnTouchOutside(canceledTouchOutside);
        setCancelable(cancelable);
        initView();
        // Texts must be filled before initEvent, and both depend on the views found above.
        refreshView();
        initEvent();
    }

    public TwoButtonCommonDialog setCanceledTouchOutside(boolean canceledTouchOutside) {
        this.canceledTouchOutside = canceledTouchOutside;
        return this;
    }


    public TwoButtonCommonDialog setComonCancelable(boolean cancel) {
        this.cancelable = cancel;
        return this;
    }

    public TwoButtonCommonDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public TwoButtonCommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public TwoButtonCommonDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public TwoButtonCommonDialog setNegtiveColor(int color) {
        this.negtiveColor = color;
        return this;
    }

    public TwoButtonCommonDialog setOnClickBottomListener(TwoClickBottomListener listener) {
        this.clickListener = listener;
        return this;
    }

    public TwoButtonCommonDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public TwoButtonCommonDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    /**
     * Takes a String, so it overloads Dialog.setTitle(CharSequence) rather than overriding it. It
     * only stores the title, which refreshView applies.
     */
    public TwoButtonCommonDialog setTitle(String title) {
        this.title = title;

        return this;
    }

    @Override
    public void show() {
        // The first show creates the dialog through onCreate, so the views already exist when
        // refreshView runs; on that first show the texts are filled twice.
        super.show();
        refreshView();
    }
}
