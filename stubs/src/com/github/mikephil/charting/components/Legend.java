/*
 * Settings for how the legend lists its entries; entries passed to setCustom take the place of
 * those built from the data sets.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * Where and how the chart lists its data sets (or the custom entries). Spaces in pixels, set in dp. */
public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendEntry[] mCustomEntries;
    private LegendForm mShape = LegendForm.SQUARE;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private boolean mDrawInside;
    private float mFormSize = Utils.convertDpToPixel(8f);
    private float mFormLineWidth = Utils.convertDpToPixel(3f);
    private float mXEntrySpace = Utils.convertDpToPixel(6f);
    private float mYEntrySpace;
    private float mFormToTextSpace = Utils.convertDpToPixel(5f);

    public Legend() {
        mTextSize = Utils.convertDpToPixel(10f);
        mXOffset = Utils.convertDpToPixel(5f);
        mYOffset = Utils.convertDpToPixel(3f);
    }

    /** Custom entries replace the ones made from the data sets; null when none are set. */
    public LegendEntry[] getCustomEntries() { return mCustomEntries; }

    public void setCustom(List<LegendEntry> entries) {
        mCustomEntries = entries.toArray(new LegendEntry[0]);
    }

    public LegendForm getForm() { return mShape; }
    public void setForm(LegendForm shape) { mShape = shape; }
    public LegendHorizontalAlignment getHorizontalAlignment() { return mHorizontalAlignment; }
    public void setHorizontalAlignment(LegendHorizontalAlignment value) { mHorizontalAlignment = value; }
    public LegendVerticalAlignment getVerticalAlignment() { return mVerticalAlignment; }
    public void setVerticalAlignment(LegendVerticalAlignment value) { mVerticalAlignment = value; }
    public LegendOrientation getOrientation() { return mOrientation; }
    public void setOrientation(LegendOrientation value) { mOrientation = value; }
    public boolean isDrawInsideEnabled() { return mDrawInside; }
    public void setDrawInside(boolean value) { mDrawInside = value; }
    /** This legend keeps its entries on one line. */
    public void setWordWrapEnabled(boolean enabled) { }
    public float getFormSize() { return mFormSize; }
    public float getFormLineWidth() { return mFormLineWidth; }
    public float getFormToTextSpace() { return mFormToTextSpace; }
    public float getXEntrySpace() { return mXEntrySpace; }
    public void setXEntrySpace(float space) { mXEntrySpace = Utils.convertDpToPixel(space); }
    public float getYEntrySpace() { return mYEntrySpace; }
    public void setYEntrySpace(float space) { mYEntrySpace = Utils.convertDpToPixel(space); }
}
