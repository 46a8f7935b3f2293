/*
 * Draws the pie from the single data set straight onto the canvas. onDraw builds slice angles with
 * angles() and paints the arcs, gaps, hole and texts. The touch and marker methods reuse the same
 * angles and radius. The library hands this drawing to a separate renderer instead.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * A pie of arcs, one per entry, starting at the rotation angle (clockwise, 270 = top), with an optional hole,
 * translucent ring and centre text. A highlighted slice stands out by the selection shift. */
public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;
    private Typeface mCenterTextTypeface;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void notifyDataSetChanged() {
        float[] o = new float[4];
        addLegendOffsets(o);
        p.restrainViewPort(o[0] + mExtraLeftOffset, o[1] + mExtraTopOffset, o[2] + mExtraRightOffset, o[3] + mExtraBottomOffset);
    }

    private float radius() {
        float shift = b == null ? 0f : Utils.convertDpToPixel(b.getDataSet().getSelectionShift());
        return Math.max(0f, Math.min(p.contentWidth(), p.contentHeight()) / 2f - shift);
    }

    /** Start angles of the slices plus the end of the last one. */
    private float[] angles() {
        IPieDataSet set = b.getDataSet();
        float sum = b.getYValueSum();
        float[] a = new float[set.getEntryCount() + 1];
        a[0] = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++)
            a[i + 1] = a[i] + (sum == 0f ? 0f : set.getEntryForIndex(i).getY() / sum * 360f * q.getPhaseY());
        return a;
    }

    private boolean highlighted(int index) {
        if (!valuesToHighlight()) return false;
        for (Highlight h : r) if ((int) h.getX() == index) return true;
        return false;
    }

    @Override
    protected void onDraw(Canvas c) {
        if (drawNoData(c)) return;
        // Data ranges and chart offsets are recomputed on every draw here; the library's onDraw
        // does not do this and leaves it to notifyDataSetChanged.
        b.notifyDataChanged();
        notifyDataSetChanged();
        IPieDataSet set = b.getDataSet();
        float cx = p.getContentRect().centerX(), cy = p.getContentRect().centerY(), rad = radius();
        float[] a = angles();
        float shift = Utils.convertDpToPixel(set.getSelectionShift());
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float rr = highlighted(i) ? rad + shift : rad;
            mPaint.setColor(set.getColor(i));
            c.drawArc(new RectF(cx - rr, cy - rr, cx + rr, cy + rr), a[i], a[i + 1] - a[i], true, mPaint);
        }
        // Gaps are painted here as lines from the centre over the slices, in the hole colour or
        // white without a hole; the library instead narrows each slice by the slice space, so its
        // gaps stay see-through.
        if (set.getSliceSpace() > 0f && set.getEntryCount() > 1) {
            mPaint.setColor(mDrawHole ? mHoleColor : Color.WHITE);
            mPaint.setStrokeWidth(Utils.convertDpToPixel(set.getSliceSpace()));
            for (int i = 0; i < set.getEntryCount(); i++) {
                double rad0 = Math.toRadians(a[i]);
                c.drawLine(cx, cy, cx + (float) Math.cos(rad0) * (rad + shift), cy + (float) Math.sin(rad0) * (rad + shift), mPaint);
            }
        }
        if (mDrawHole) {
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            c.drawCircle(cx, cy, rad * mTransparentCircleRadiusPercent / 100f, mPaint);
            mPaint.setColor(mHoleColor);
            c.drawCircle(cx, cy, rad * mHoleRadiusPercent / 100f, mPaint);
        }
        drawTexts(c, set, cx, cy, rad, a);
        drawLegend(c);
        drawDescription(c);
        b(c);
    }

    private void drawTexts(Canvas c, IPieDataSet set, float cx, float cy, float rad, float[] a) {
        mPaint.setTextAlign(Paint.Align.CENTER);
        if (set.isDrawValuesEnabled()) {
            mPaint.setColor(set.getValueTextColor());
            mPaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            mPaint.setTypeface(set.getValueTypeface());
            float sum = b.getYValueSum();
            float textRad = mDrawHole ? rad * (1f + mHoleRadiusPercent / 100f) / 2f : rad * 0.7f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry e = set.getEntryForIndex(i);
                float value = mUsePercentValues && sum != 0f ? e.getY() / sum * 100f : e.getY();
                String text = set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(value, e, 0, p) : String.valueOf(value);
                double mid = Math.toRadians((a[i] + a[i + 1]) / 2f);
                c.drawText(text, cx + (float) Math.cos(mid) * textRad, cy + (float) Math.sin(mid) * textRad, mPaint);
            }
        }
        if (mDrawCenterText && mCenterText != null && mCenterText.length() > 0) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(Utils.convertDpToPixel(12f));
            mPaint.setTypeface(mCenterTextTypeface);
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = mPaint.getFontSpacing();
            float y = cy - lineHeight * (lines.length - 1) / 2f + Utils.calcTextHeight(mPaint, "A") / 2f;
            for (String line : lines) {
                c.drawText(line, cx, y, mPaint);
                y += lineHeight;
            }
        }
    }

    /** The slice under the point (its index as x), or null outside the ring. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (b == null) return null;
        float cx = p.getContentRect().centerX(), cy = p.getContentRect().centerY();
        double dist = Math.hypot(x - cx, y - cy);
        if (dist > radius() || (mDrawHole && dist < radius() * mHoleRadiusPercent / 100f)) return null;
        float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
        float[] a = angles();
        for (int i = 0; i < a.length - 1; i++) {
            float rel = ((angle - a[i]) % 360f + 360f) % 360f;
            if (rel < a[i + 1] - a[i]) return new Highlight(i, b.getDataSet().getEntryForIndex(i).getY(), 0);
        }
        return null;
    }

    @Override
    protected float[] c(Highlight high) {
        float[] a = angles();
        int i = (int) high.getX();
        double mid = Math.toRadians((a[i] + a[i + 1]) / 2f);
        float rr = radius() * 0.75f;
        return new float[]{p.getContentRect().centerX() + (float) Math.cos(mid) * rr, p.getContentRect().centerY() + (float) Math.sin(mid) * rr};
    }

    /** One legend item per slice, in the slice's colour. */
    @Override
    protected List<LegendEntry> legendEntries() {
        // Items here get a null label, so only the coloured forms show; the library labels each
        // item with its entry's label.
        if (mLegend.getCustomEntries() != null || b == null) return super.legendEntries();
        List<LegendEntry> list = new ArrayList<>();
        IPieDataSet set = b.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++)
            list.add(new LegendEntry(null, set.getForm(), Float.NaN, Float.NaN, null, set.getColor(i)));
        return list;
    }

    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }
    public boolean isDrawHoleEnabled() { return mDrawHole; }
    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }
    public void setHoleColor(int color) { mHoleColor = color; }
    public float getHoleRadius() { return mHoleRadiusPercent; }
    /** Percent of the radius. */
    public void setHoleRadius(float percent) { mHoleRadiusPercent = percent; }
    public float getTransparentCircleRadius() { return mTransparentCircleRadiusPercent; }
    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadiusPercent = percent; }
    public void setTransparentCircleColor(int color) { mTransparentCircleColor = color; }
    public void setTransparentCircleAlpha(int alpha) { mTransparentCircleAlpha = alpha; }
    // Entry labels: the slices here carry none, so these styles have nothing to apply to.
    public void setEntryLabelColor(int color) { }
    public void setEntryLabelTextSize(float size) { }
    public void setEntryLabelTypeface(Typeface tf) { }
    public CharSequence getCenterText() { return mCenterText; }
    public void setCenterText(CharSequence text) { mCenterText = text == null ? "" : text; }
    public boolean isDrawCenterText() { return mDrawCenterText; }
    public void setDrawCenterText(boolean enabled) { mDrawCenterText = enabled; }
    public void setCenterTextTypeface(Typeface t) { mCenterTextTypeface = t; }
    public float getRotationAngle() { return mRotationAngle; }
    public void setRotationAngle(float angle) { mRotationAngle = angle; }
    public boolean isRotationEnabled() { return mRotationEnabled; }
    /**
     * The flag is only stored in this class; in the library, when it is true, dragging a finger
     * around the pie rotates it.
     */
    public void setRotationEnabled(boolean enabled) { mRotationEnabled = enabled; }
}
