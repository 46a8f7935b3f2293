/*
 * An image span that loads a drawable resource once and draws it vertically centred on its text
 * line. getSize sets the drawable to its intrinsic size and enlarges the line's ascent so the
 * image fits above the baseline. draw then positions the image relative to the line bottom.
 */
package com.prinevio.kjj.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * 居中显示图像资源的Span
 */
public class CenteredImageSpan extends DynamicDrawableSpan {
    private Drawable drawable;

    public CenteredImageSpan(Context context, int drawableId) {
        // 0 is ALIGN_BOTTOM, but the overridden draw does its own positioning.
        super(0);
        // 获取图像资源
        drawable = context.getResources().getDrawable(drawableId);
    }

    // 在绘制文本时，将图像居中显示
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        Drawable drawable = getDrawable();
        // 计算出基准线位置
        int lineBaseline = bottom - drawable.getBounds().bottom;
        // 将图像居中显示
        canvas.translate(x, lineBaseline - paint.getFontMetricsInt().descent / 2);
        // 绘制图像
        drawable.draw(canvas);
        canvas.restore();
    }

    // 获取图像资源
    @Override
    public Drawable getDrawable() {
        return drawable;
    }
    // 获取图像资源大小
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        // Bounds are set here on each measure, and draw reads these same bounds, so draw relies on
        // getSize having run first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // 获取FontMetricsInt，以便计算基线位置
        if (fm != null) {
            Paint.FontMetricsInt paintFm = paint.getFontMetricsInt();
            int height = paintFm.bottom - paintFm.top;
            int drawableHeight = drawable.getBounds().bottom - drawable.getBounds().top;
            // For example, a paint top of -50 and bottom of 14 give a height of 64. A 40-pixel
            // drawable then sets ascent to -(40 + 12) = -52, so the line reserves 52 pixels above
            // the baseline and none below it.
            fm.ascent = -(drawableHeight + (height - drawableHeight) / 2);
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        // The span is exactly as wide as the drawable's intrinsic width.
        return drawable.getBounds().right;
    }
}
