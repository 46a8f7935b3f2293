/*
 * Centres the text and its left drawable as one block by drawing the whole TextView shifted right
 * by half the leftover width; gravity is fixed to start so that this shift alone does the
 * centring.
 */
package com.base.commonlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView whose left drawable and text are centred together as one block. */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        float body = getPaint().measureText(getText().toString());
        if (left != null) body += left.getBounds().width() + getCompoundDrawablePadding();
        float room = getWidth() - getPaddingLeft() - getPaddingRight();
        canvas.save();
        // The shift is half the spare room: 200 px of room and a 120 px block give 40 px. It is
        // held at 0 when the block is wider than the room.
        canvas.translate(Math.max(0f, (room - body) / 2f), 0f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
