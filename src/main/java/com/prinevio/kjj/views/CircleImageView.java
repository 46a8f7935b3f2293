package com.prinevio.kjj.views;

import android.content.Context;
import android.util.AttributeSet;

/** An ImageView clipped to the largest circle that fits in it. */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float cornerRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }
}
