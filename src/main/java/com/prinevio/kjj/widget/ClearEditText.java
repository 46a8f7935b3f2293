/*
 * Toggles an EditText's right compound drawable between a clear icon and nothing, driven by focus
 * changes and text edits, and clears the text when a tap ends over that icon. The constructor
 * fixes the icon once, then hides it until focus and text are both present. A listener bound
 * through bindingChange hears after each edit whether any text remains.
 */
package com.prinevio.kjj.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An EditText with a clear button at its right end, shown while it has focus and text. The right
 * drawable from XML is the button; without one a system icon is used.
 */
public class ClearEditText extends AppCompatEditText {
    public interface haveTextContent {
        void onChange(boolean hasContent);
    }

    private final Drawable mClear;
    private haveTextContent mListener;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable right = getCompoundDrawables()[2];
        mClear = right != null ? right : ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        // An XML drawable already has bounds, but the fallback has none and would draw nothing, so
        // it gets 18dp square bounds, e.g. 54px at density 3.
        if (right == null) mClear.setBounds(0, 0, size, size);
        setOnFocusChangeListener((v, hasFocus) -> showClear());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClear();
                // The listener is told after showClear has run, so the icon state is already
                // current when onChange fires.
                if (mListener != null) mListener.onChange(s.length() > 0);
            }
        });
        showClear();
    }

    public void bindingChange(haveTextContent listener) {
        mListener = listener;
    }

    private void showClear() {
        boolean show = hasFocus() && length() > 0;
        Drawable[] d = getCompoundDrawables();
        // Left, top and bottom drawables are passed back unchanged; only the right slot switches,
        // with mClear's existing bounds.
        setCompoundDrawables(d[0], d[1], show ? mClear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone is the icon-wide strip just inside the right padding, live only while the
        // icon shows; setText then fires afterTextChanged, which hides it again.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - mClear.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
