package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * Text drawn at the bottom right of the chart. */
public class Description extends ComponentBase {
    private String mText = "Description Label";

    public Description() {
        mTextSize = com.github.mikephil.charting.utils.Utils.convertDpToPixel(8f);
    }

    public String getText() { return mText; }
    public void setText(String text) { mText = text; }
}
