package com.prinevio.kjj.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView whose text never scrolls inside it, even with clickable links and a line limit. */
public class NoScrollTextView extends AppCompatTextView {

    public NoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
    }
}
