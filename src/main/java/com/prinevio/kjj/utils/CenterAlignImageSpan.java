/*
 * An ImageSpan that draws its drawable centred between the font's ascent and descent lines. The
 * width still comes from ImageSpan, and only the vertical position is changed.
 */
package com.prinevio.kjj.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 与文字垂直居中对齐的ImageSpan
 */
public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable d) {
        super(d);
    }

    public CenterAlignImageSpan(Bitmap b){
        super(b);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Midpoint of the ascent and descent lines minus half the image height. For example, y
        // 100, ascent -40, descent 10 and image height 30 give (110 + 60) / 2 - 15 = 70, so the
        // image spans 70 to 100 around the text centre of 85.
        int translateY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - d.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, translateY);
        d.draw(canvas);
        canvas.restore();
    }
}
