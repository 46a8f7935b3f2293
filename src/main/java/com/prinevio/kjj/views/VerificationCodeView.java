package com.prinevio.kjj.views;

import android.content.Context;
import android.util.AttributeSet;

/** The six-box code input of the phone binding screen. */
public class VerificationCodeView extends VerificationViewCode {

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
