/*
 * Imitates the library's base chart view, but touch is handled right here: a short tap highlights
 * and other moves go to drag(), where the library hands every event to a chart touch listener with
 * its own gestures.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * A chart view: its data, x axis, legend, description, highlights and marker. The protected one-letter
 * members are the names this app's fork gives them: b data, q animator, p view port, r highlights,
 * n data renderer, g x axis; b(Canvas) draws the markers, c(Highlight) gives a highlight's pixel position. */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T b;
    protected ChartAnimator q;
    protected ViewPortHandler p;
    protected Highlight[] r;
    protected DataRenderer n;
    protected XAxis g;
    protected Legend mLegend;
    protected Description mDescription;
    protected IMarker mMarker;
    protected OnChartValueSelectedListener mSelectionListener;
    protected boolean mTouchEnabled = true;
    protected boolean mHighLightPerTapEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    private boolean mDragDecelerationEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    protected float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownX, mDownY, mLastX;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        q = new ChartAnimator(this);
        p = new ViewPortHandler();
        initXAxis();
        mLegend = new Legend();
        mDescription = new Description();
    }

    /** Hook of the app's fork: creates the x axis (g). */
    public void initXAxis() {
        g = new XAxis();
    }

    public void setData(T data) {
        b = data;
        r = null;
        if (data != null) {
            data.notifyDataChanged();
            notifyDataSetChanged();
        }
        invalidate();
    }

    public T getData() {
        return b;
    }

    public void clear() {
        b = null;
        r = null;
        invalidate();
    }

    public boolean isEmpty() {
        return b == null || b.getEntryCount() <= 0;
    }

    /** Recomputes ranges and offsets after the data changed. */
    public abstract void notifyDataSetChanged();

    /** The highlight of the value nearest to a touch point, or null. */
    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Pixel position where the marker of a highlight is drawn. */
    protected abstract float[] c(Highlight high);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        p.setChartDimens(w, h);
        if (b != null) notifyDataSetChanged();
    }

    /** Draws "No chart data available." in the middle; true when there is no data. */
    protected boolean drawNoData(Canvas c) {
        if (b != null) return false;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.rgb(247, 189, 51));
        mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        c.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
        return true;
    }

    // ---- highlighting and markers

    public void highlightValues(Highlight[] highs) {
        r = highs;
        invalidate();
    }

    public void highlightValue(Highlight high) {
        highlightValue(high, false);
    }

    /** Highlights the value (none for null or a value not in the data), telling the listener when asked. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null || b == null ? null : b.getEntryForHighlight(high);
        r = e == null ? null : new Highlight[]{high};
        if (callListener && mSelectionListener != null) {
            if (e == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(e, high);
        }
        invalidate();
    }

    public boolean valuesToHighlight() {
        return r != null && r.length > 0 && r[0] != null;
    }

    public boolean isDrawMarkersEnabled() {
        // Fixed true here; the library returns a flag that setDrawMarkers changes, true by
        // default.
        return true;
    }

    public IMarker getMarker() { return mMarker; }
    public void setMarker(IMarker marker) { mMarker = marker; }

    /** Draws the marker at each highlighted value inside the content. */
    protected void b(Canvas canvas) {
        if (mMarker == null || !isDrawMarkersEnabled() || !valuesToHighlight()) return;
        for (Highlight h : r) {
            Entry e = b.getEntryForHighlight(h);
            if (e == null) continue;
            float[] pos = c(h);
            if (!p.isInBounds(pos[0], pos[1])) continue;
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    // ---- touch: a tap highlights the value under the finger (again: none), a move is handed to drag()

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || b == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                drag(event, event.getX() - mLastX);
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) < slop && Math.abs(event.getY() - mDownY) < slop) {
                    if (mHighLightPerTapEnabled) {
                        Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                        // A repeat tap clears the highlight when x and data set index match; the
                        // library's Highlight.equalTo also compares the data index and stack
                        // index.
                        if (h != null && valuesToHighlight() && r[0].getX() == h.getX() && r[0].getDataSetIndex() == h.getDataSetIndex()) h = null;
                        highlightValue(h, true);
                    }
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** A finger moved by dx pixels; nothing by default. */
    protected void drag(MotionEvent event, float dx) {
    }

    public boolean isTouchEnabled() { return mTouchEnabled; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public boolean isHighlightPerTapEnabled() { return mHighLightPerTapEnabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { mHighLightPerTapEnabled = enabled; }
    public boolean isDragDecelerationEnabled() { return mDragDecelerationEnabled; }
    public void setDragDecelerationEnabled(boolean enabled) { mDragDecelerationEnabled = enabled; }
    public float getDragDecelerationFrictionCoef() { return mDragDecelerationFrictionCoef; }

    /** Kept between 0 and 0.999. */
    public void setDragDecelerationFrictionCoef(float newValue) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, newValue));
    }

    // ---- animation: ends at once and redraws

    public void animateX(int durationMillis) { q.animateXY(durationMillis, 0); }
    /**
     * The easing is ignored here; the library applies it to the y animation.
     */
    public void animateY(int durationMillis, Easing.EasingOption easing) { q.animateXY(0, durationMillis); }
    public void animateXY(int durationMillisX, int durationMillisY) { q.animateXY(durationMillisX, durationMillisY); }

    // ---- components and offsets

    public XAxis getXAxis() { return g; }
    public Legend getLegend() { return mLegend; }
    public Description getDescription() { return mDescription; }
    public void setDescription(Description desc) { mDescription = desc; }
    public ViewPortHandler getViewPortHandler() { return p; }
    public float getXChartMax() { return g.mAxisMaximum; }

    /** Extra space around the content in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        setExtraLeftOffset(left);
        setExtraTopOffset(top);
        setExtraRightOffset(right);
        setExtraBottomOffset(bottom);
    }

    public void setExtraLeftOffset(float offset) { mExtraLeftOffset = Utils.convertDpToPixel(offset); }
    public void setExtraTopOffset(float offset) { mExtraTopOffset = Utils.convertDpToPixel(offset); }
    public void setExtraRightOffset(float offset) { mExtraRightOffset = Utils.convertDpToPixel(offset); }
    public void setExtraBottomOffset(float offset) { mExtraBottomOffset = Utils.convertDpToPixel(offset); }

    // ---- legend and description

    /** Legend items: the custom ones, else one per data set (label and first colour). */
    protected List<LegendEntry> legendEntries() {
        // One entry per data set in its first colour; for a set with several colours the library
        // adds one entry per colour, with the label only on the last.
        LegendEntry[] custom = mLegend.getCustomEntries();
        if (custom != null) return Arrays.asList(custom);
        List<LegendEntry> list = new ArrayList<>();
        if (b != null) {
            for (IDataSet<?> set : b.getDataSets())
                list.add(new LegendEntry(set.getLabel(), set.getForm(), Float.NaN, Float.NaN, null, set.getColor()));
        }
        return list;
    }

    private float formSize(LegendEntry e) {
        return Float.isNaN(e.formSize) ? mLegend.getFormSize() : Utils.convertDpToPixel(e.formSize);
    }

    private float entryWidth(LegendEntry e) {
        float w = e.form == Legend.LegendForm.NONE ? 0f : formSize(e) + mLegend.getFormToTextSpace();
        return w + (e.label == null ? 0f : mTextPaint.measureText(e.label));
    }

    private void prepareLegendPaint() {
        mTextPaint.setTextSize(mLegend.getTextSize());
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTypeface(mLegend.getTypeface());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    /** Width and height the legend takes: one row, or one column when vertical. */
    protected float[] legendSize() {
        // Lays the legend out as one unwrapped row or column; the library's legend renderer can
        // wrap a horizontal legend over several lines.
        prepareLegendPaint();
        List<LegendEntry> entries = legendEntries();
        float line = Math.max(mLegend.getFormSize(), mTextPaint.getTextSize());
        float w = 0f, h = 0f;
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        for (LegendEntry e : entries) {
            if (vertical) {
                w = Math.max(w, entryWidth(e));
                h += line + mLegend.getYEntrySpace();
            } else {
                w += entryWidth(e) + mLegend.getXEntrySpace();
                h = line;
            }
        }
        return new float[]{w, h};
    }

    /** Adds the room of a legend drawn outside the content to the offsets {left, top, right, bottom}. */
    protected void addLegendOffsets(float[] offsets) {
        if (!mLegend.isEnabled() || mLegend.isDrawInsideEnabled() || b == null) return;
        float[] size = legendSize();
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER) {
            if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) offsets[0] += size[0] + mLegend.getXOffset();
            else if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) offsets[2] += size[0] + mLegend.getXOffset();
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            offsets[1] += size[1] + mLegend.getYOffset() * 2f;
        } else {
            offsets[3] += size[1] + mLegend.getYOffset() * 2f;
        }
    }

    protected void drawLegend(Canvas c) {
        if (!mLegend.isEnabled() || b == null) return;
        float[] size = legendSize();
        List<LegendEntry> entries = legendEntries();
        float line = Math.max(mLegend.getFormSize(), mTextPaint.getTextSize());
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER: x = (getWidth() - size[0]) / 2f; break;
            case RIGHT: x = getWidth() - size[0] - mLegend.getXOffset(); break;
            default: x = mLegend.getXOffset();
        }
        float y;
        switch (mLegend.getVerticalAlignment()) {
            case TOP: y = mLegend.getYOffset(); break;
            case CENTER: y = (getHeight() - size[1]) / 2f; break;
            default: y = getHeight() - size[1] - mLegend.getYOffset();
        }
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float startX = x;
        for (LegendEntry e : entries) {
            float fs = formSize(e);
            float mid = y + line / 2f;
            Legend.LegendForm form = e.form == null || e.form == Legend.LegendForm.DEFAULT ? mLegend.getForm() : e.form;
            mFormPaint.setColor(e.formColor);
            if (form == Legend.LegendForm.LINE) {
                mFormPaint.setStyle(Paint.Style.STROKE);
                mFormPaint.setStrokeWidth(Float.isNaN(e.formLineWidth) ? mLegend.getFormLineWidth() : Utils.convertDpToPixel(e.formLineWidth));
                mFormPaint.setPathEffect(e.formLineDashEffect);
                c.drawLine(x, mid, x + fs, mid, mFormPaint);
                mFormPaint.setPathEffect(null);
            } else if (form == Legend.LegendForm.CIRCLE) {
                mFormPaint.setStyle(Paint.Style.FILL);
                c.drawCircle(x + fs / 2f, mid, fs / 2f, mFormPaint);
            } else if (form == Legend.LegendForm.SQUARE) {
                mFormPaint.setStyle(Paint.Style.FILL);
                c.drawRect(x, mid - fs / 2f, x + fs, mid + fs / 2f, mFormPaint);
            }
            if (e.label != null) {
                float tx = x + (e.form == Legend.LegendForm.NONE ? 0f : fs + mLegend.getFormToTextSpace());
                c.drawText(e.label, tx, mid + Utils.calcTextHeight(mTextPaint, "A") / 2f, mTextPaint);
            }
            if (vertical) {
                x = startX;
                y += line + mLegend.getYEntrySpace();
            } else {
                x += entryWidth(e) + mLegend.getXEntrySpace();
            }
        }
    }

    protected void drawDescription(Canvas c) {
        if (!mDescription.isEnabled() || mDescription.getText() == null || mDescription.getText().isEmpty()) return;
        mTextPaint.setTextSize(mDescription.getTextSize());
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTypeface(mDescription.getTypeface());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        c.drawText(mDescription.getText(), getWidth() - p.offsetRight() - mDescription.getXOffset(),
                getHeight() - p.offsetBottom() - mDescription.getYOffset(), mTextPaint);
    }
}
