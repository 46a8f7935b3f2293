/*
 * Uses a ViewFlipper as a text banner. Each setDatas call replaces all children and restarts
 * automatic flipping, which fades one child out and the next in every 3000 ms, but only when there
 * are at least two children.
 */
package com.base.commonlibrary.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/** Shows one entry at a time and turns to the next every three seconds. */
public class TextBannerView extends ViewFlipper {

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    /** One line of text per entry. */
    public void setDatas(List<?> datas) {
        removeAllViews();
        for (Object data : datas) {
            TextView textView = new TextView(getContext());
            // Each entry goes through String.valueOf, so any object's toString becomes its line.
            textView.setText(String.valueOf(data));
            textView.setTextSize(14);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView);
        }
        startViewAnimator();
    }

    /** Pages 0..lastIndex of the given views. */
    public void setDatas(int lastIndex, List<View> views) {
        removeAllViews();
        // Takes indices 0..lastIndex inclusive, but no more than the list holds; lastIndex 5 with
        // three views adds three.
        for (int i = 0; i <= lastIndex && i < views.size(); i++) addView(views.get(i));
        startViewAnimator();
    }

    public void startViewAnimator() {
        // With one child or none, flipping stays off, since there is nothing to turn to.
        if (getChildCount() > 1) startFlipping();
    }

    public void stopViewAnimator() {
        stopFlipping();
    }

    public void nextView() {
        showNext();
    }
}
