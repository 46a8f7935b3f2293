/*
 * An EditText that limits its own text and paints it itself. The constructor caps the length at
 * six, asks for a number keyboard and removes the cursor and background. A text watcher reports
 * each change to the listener. onDraw never calls the normal text drawing and instead draws six
 * boxes from the current text.
 */
package com.prinevio.kjj.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Input for a six-digit code, drawn as six boxes with one digit each. The listener gets the code
 * after every change, with true once all six digits are there.
 */
public class VerificationViewCode extends AppCompatEditText {
    private static final int COUNT = 6;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kotlin function type taking the code and whether it is complete; while it is null, changes
     * are not reported.
     */
    private Function2<? super String, ? super Boolean, Unit> mListener;

    public VerificationViewCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length filter caps the text at six characters, so a length equal to COUNT is
                // the complete state.
                if (mListener != null) mListener.invoke(s.toString(), s.length() == COUNT);
            }
        });
    }

    public void setListener(Function2<? super String, ? super Boolean, Unit> listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        // Each box gets a sixth of the width; its side is the cell less a 6 dp gap, capped at the
        // height less 1 dp. At width 600, height 120 and density 2: cell 100, side min(88, 118) =
        // 88.
        float cell = getWidth() / (float) COUNT, gap = 6 * density, size = Math.min(cell - gap, getHeight() - density);
        String code = getText() == null ? "" : getText().toString();
        mPaint.setTextSize(getTextSize());
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < COUNT; i++) {
            float cx = cell * i + cell / 2f, cy = getHeight() / 2f;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(density);
            // While focused, the box at the index of the next digit to enter is highlighted; once
            // all six digits are in, no index matches and none is.
            mPaint.setColor(i == code.length() && hasFocus() ? Color.parseColor("#378EE1") : Color.parseColor("#DDDDDD"));
            canvas.drawRect(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f, mPaint);
            if (i < code.length()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(getCurrentTextColor());
                // Shifting the baseline by half of ascent plus descent centres the digit
                // vertically on cy.
                canvas.drawText(code.substring(i, i + 1), cx, cy - (mPaint.ascent() + mPaint.descent()) / 2f, mPaint);
            }
        }
    }
}
