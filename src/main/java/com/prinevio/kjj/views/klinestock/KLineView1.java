/*
 * Two ChartView children, weighted three to one, draw from state held by the outer view: the data
 * manager, the first visible bar mStart, the zoom and the selected bar. The view takes every touch
 * away from its children and its parent. A GestureDetector turns drags into pan, long presses into
 * select and taps into marker lookups, while onTouchEvent itself moves or clears a selection.
 * Setters store a value and invalidate the charts, and each ChartView recomputes its value range
 * and positions from that shared state on every draw.
 */
package com.prinevio.kjj.views.klinestock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnItemTextValueListener;
import com.github.mikephil.charting.listener.SelectDateListener;
import com.github.mikephil.charting.stockChart.CoupleChartGestureListener;
import com.github.mikephil.charting.stockChart.data.KLineDataManage;
import com.github.mikephil.charting.stockChart.data.KlineMarkersBean;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;

import java.util.Collections;
import java.util.List;

/**
 * A stock's k-line: candles with their moving averages and event markers on top, and under them the
 * volume or the chosen indicator. Both show the same window of bars, which a drag moves; dragging
 * rightwards past the oldest bar asks the edge listener for older bars. A long press picks a bar
 * (its values go to the text listener, restore() when let go); a tap on a bar with an event marker
 * sends the marker's date to the date listener.
 */
public class KLineView1 extends LinearLayout {
    /**
     * Public so callers can reach the upper chart directly; both charts are final and created in
     * the constructor.
     */
    public final ChartView candleChart;
    private final ChartView barChart;
    private final GestureDetector mGestures;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private KLineDataManage mData;
    /**
     * Bars across the width at zoom 1, before initChart picks a value; visible() divides it by
     * mXZoom, with a floor of five.
     */
    private int mBaseVisible = 60;
    private float mXZoom = 1f;
    /** Index of the first bar shown; fractional while dragging. */
    private float mStart;
    /**
     * Index of the long-pressed bar, or -1 when none; while it is set, drags move the selection
     * instead of panning.
     */
    private int mSelected = -1;
    /**
     * Chooses the lower chart's data: 1 is volume, and any other value uses the data manager's
     * indicator bars and lines.
     */
    private int mBarType = 1;
    private boolean mShowMarkers = true;
    /**
     * Limits edge loading to one request per touch: it is set when edgeLoad is called and cleared
     * on the next ACTION_DOWN.
     */
    private boolean mEdgeAsked;
    private CoupleChartGestureListener.OnEdgeListener mEdgeListener;
    private OnItemTextValueListener mValueListener;
    private SelectDateListener mDateListener;

    public KLineView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        candleChart = new ChartView(context, true);
        barChart = new ChartView(context, false);
        addView(candleChart, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 3f));
        addView(barChart, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mEdgeAsked = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, so a leftward drag moves the
                // window towards newer bars.
                pan(distanceX);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The long press starts selection mode; later moves of the same touch are handled
                // in onTouchEvent.
                select(indexAt(e.getX()));
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // indexAt clamps into the data, so any tap maps to a bar; count() is checked first
                // because markers() reads the data manager without a null check when markers are
                // shown.
                KlineMarkersBean marker = count() == 0 ? null : markers().get(indexAt(e.getX()));
                if (marker != null && mDateListener != null) mDateListener.selectDate(marker.getDateStr(), marker.isRise());
                return true;
            }
        });
    }

    /** Shows more bars at once in landscape (false) than in portrait (true). */
    public void initChart(boolean portrait) {
        mBaseVisible = portrait ? 40 : 80;
        invalidateCharts();
    }

    public void setEdgeListener(CoupleChartGestureListener.OnEdgeListener listener) {
        mEdgeListener = listener;
    }

    /** The activity is the screen holding the chart; only the listener is kept. */
    public void setListener(OnItemTextValueListener listener, Activity activity) {
        mValueListener = listener;
    }

    public void selectDate(SelectDateListener listener) {
        mDateListener = listener;
    }

    public void setMarkerView(boolean show) {
        mShowMarkers = show;
        invalidateCharts();
    }

    public void hidebottom(boolean hide) {
        barChart.setVisibility(hide ? GONE : VISIBLE);
    }

    /** Zoom 2 shows half as many, twice as wide bars. */
    public void setXZoom(float zoom) {
        // Zoom below 1 is raised to 1, so at most mBaseVisible bars are shown.
        mXZoom = Math.max(1f, zoom);
        invalidateCharts();
    }

    /** 1 volume, 2 MACD, 3 KDJ, 4 BOLL, 5 RSI (the indicator the data last worked out). */
    public void doBarChartSwitch(int type) {
        mBarType = type;
        // Only the lower chart depends on the type, so only it is redrawn.
        barChart.invalidate();
    }

    /** Shows the data, keeping the same distance from the newest bar (so older bars added in front stay out of view). */
    public void setDataToChart(KLineDataManage data) {
        // The offset is taken from the old data and window before mData is replaced. Example: 100
        // bars, 60 visible and start 40 give fromEnd 0; after 50 older bars are prepended, start
        // becomes 150 - 60 - 0 = 90, so the same newest bars stay on screen.
        float fromEnd = count() == 0 ? 0 : Math.max(0, count() - visible() - mStart);
        mData = data;
        mStart = Math.max(0, count() - visible() - fromEnd);
        // Indexes into the old list do not apply to the new one, so any selection is dropped.
        mSelected = -1;
        invalidateCharts();
    }

    private void invalidateCharts() {
        candleChart.invalidate();
        barChart.invalidate();
    }

    private List<KLineDataModel> bars() {
        // With no data, every length check sees an empty list; this guards the draw, pan, select
        // and tap paths, which all test count() first.
        return mData == null ? Collections.<KLineDataModel>emptyList() : mData.getKLineDatas();
    }

    private java.util.Map<Integer, KlineMarkersBean> markers() {
        // Hidden markers give an empty map, so drawing and tap lookups need no separate check; it
        // is only reached after count() is nonzero.
        return mShowMarkers ? mData.getMarkers() : Collections.<Integer, KlineMarkersBean>emptyMap();
    }

    private int count() {
        return bars().size();
    }

    private int visible() {
        // At least five bars whatever the zoom: base 60 at zoom 2 gives 30, while at zoom 20 it
        // gives 3, which is raised to 5.
        return Math.max(5, Math.round(mBaseVisible / mXZoom));
    }

    private float barWidth() {
        // Width of one bar slot in pixels; a width of 0 before layout counts as 1, so the result
        // is never 0 and indexAt's division stays finite.
        return Math.max(1, getWidth()) / (float) visible();
    }

    private int indexAt(float x) {
        // Bar under x: with mStart 10.5 and bar width 12, x 30 gives 10.5 + 2.5 = 13. An empty
        // list clamps to 0, so callers check count() first.
        return Math.max(0, Math.min(count() - 1, (int) (mStart + x / barWidth())));
    }

    private void pan(float dx) {
        if (count() == 0 || mSelected >= 0) return;
        // last is the highest start that still fills the width; with fewer bars than visible it is
        // 0, and the window stays pinned there.
        float start = mStart + dx / barWidth(), last = Math.max(0, count() - visible());
        // Going before the first bar asks for older data with index 0 and true; going past last
        // reports the final index and false.
        if ((start < 0 || start > last) && !mEdgeAsked && mEdgeListener != null) {
            mEdgeAsked = true;
            mEdgeListener.edgeLoad(start < 0 ? 0 : count() - 1, start < 0);
        }
        // Clamped after the request so the window stays within the data; newly loaded bars arrive
        // through setDataToChart.
        mStart = Math.max(0, Math.min(last, start));
        invalidateCharts();
    }

    private void select(int index) {
        // Moves that stay over the same bar do not call the listener again.
        if (count() == 0 || index == mSelected) return;
        mSelected = index;
        if (mValueListener != null) mValueListener.onChangeTextValue(bars().get(index));
        invalidateCharts();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch, including those starting on the two charts, comes to this view's
        // onTouchEvent, so both charts pan and select together.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Stops scrolling parents from taking over the drag for the rest of the gesture.
        if (action == MotionEvent.ACTION_DOWN) getParent().requestDisallowInterceptTouchEvent(true);
        // In selection mode the selection follows the finger; the detector's onScroll then has no
        // effect, because pan returns while mSelected >= 0.
        if (mSelected >= 0 && action == MotionEvent.ACTION_MOVE) select(indexAt(event.getX()));
        // Releasing or cancelling ends selection mode and removes the vertical line at the
        // selected bar.
        if (mSelected >= 0 && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            mSelected = -1;
            if (mValueListener != null) mValueListener.restore();
            invalidateCharts();
        }
        mGestures.onTouchEvent(event);
        return true;
    }

    /** The candle chart (with moving averages and markers) or the lower chart. */
    public class ChartView extends View {
        /**
         * True for the upper chart of candles, moving averages and markers.
         */
        private final boolean mCandles;

        ChartView(Context context, boolean candles) {
            super(context);
            mCandles = candles;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (count() == 0) return;
            // Drawing runs from the bar under mStart to one past the window, so a partly scrolled
            // bar is drawn at each edge. With mStart 10.4 and 60 visible: bars 10 to 70, shifted
            // left by 0.4 of a bar.
            int from = (int) mStart, to = Math.min(count(), from + visible() + 1);
            float bw = barWidth(), shift = (mStart - from) * bw, pad = 12 * mDensity;
            List<ILineDataSet> lines = mCandles ? mData.getLineDataMA() : mBarType == 1 ? null : mData.getIndexLines();
            BarDataSet bars = mCandles ? null : mBarType == 1 ? mData.getVolumeDataSet() : mData.getIndexBars();
            float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
            for (int i = from; i < to; i++) {
                if (mCandles) {
                    min = Math.min(min, (float) bars().get(i).getMin());
                    max = Math.max(max, (float) bars().get(i).getMax());
                } else if (bars != null && i < bars.getEntryCount()) {
                    float y = bars.getEntryForIndex(i).getY();
                    // Including 0 keeps the baseline inside the range, so bars can be drawn up or
                    // down from zero.
                    min = Math.min(min, Math.min(0, y));
                    max = Math.max(max, Math.max(0, y));
                }
            }
            for (int s = 0; lines != null && s < lines.size(); s++) {
                for (int k = 0; k < lines.get(s).getEntryCount(); k++) {
                    Entry e = lines.get(s).getEntryForIndex(k);
                    // Lines are matched to bars by x value, not by list position, so line sets
                    // that start later than the bars still line up.
                    if (e.getX() < from || e.getX() >= to) continue;
                    min = Math.min(min, e.getY());
                    max = Math.max(max, e.getY());
                }
            }
            // No value fell in the window, for example when there is no lower data, so there is
            // nothing to scale.
            if (min > max) return;
            // A flat range gets span 1 so the y mapping does not divide by zero; y grows
            // downwards, so max maps to top and min to top + height.
            float top = pad, height = getHeight() - 2 * pad, span = max > min ? max - min : 1;
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = from; i < to; i++) {
                // Centre of the slot after the partial-bar shift; bodies take 70% of the slot,
                // leaving a gap between bars.
                float cx = (i - from + 0.5f) * bw - shift, half = bw * 0.35f;
                if (mCandles) {
                    KLineDataModel m = bars().get(i);
                    mPaint.setColor(m.getClose() >= m.getOpen() ? KLineDataManage.UP_COLOR : KLineDataManage.DOWN_COLOR);
                    canvas.drawLine(cx, top + (max - (float) m.getMax()) / span * height, cx, top + (max - (float) m.getMin()) / span * height, mPaint);
                    float yOpen = top + (max - (float) m.getOpen()) / span * height, yClose = top + (max - (float) m.getClose()) / span * height;
                    // The body is at least 1 px tall, so a bar whose open equals its close still
                    // shows as a line.
                    canvas.drawRect(cx - half, Math.min(yOpen, yClose), cx + half, Math.max(Math.max(yOpen, yClose), Math.min(yOpen, yClose) + 1), mPaint);
                    KlineMarkersBean marker = markers().get(i);
                    if (marker != null) {
                        mPaint.setColor(marker.isRise() ? KLineDataManage.UP_COLOR : KLineDataManage.DOWN_COLOR);
                        canvas.drawCircle(cx, top + (max - (float) m.getMax()) / span * height - 6 * mDensity, 3 * mDensity, mPaint);
                    }
                } else if (bars != null && i < bars.getEntryCount()) {
                    mPaint.setColor(bars.getColor(i));
                    // zero is where the value 0 sits; each bar spans from there to its value,
                    // upwards for positive values and downwards for negative ones.
                    float y = top + (max - bars.getEntryForIndex(i).getY()) / span * height, zero = top + max / span * height;
                    canvas.drawRect(cx - half, Math.min(y, zero), cx + half, Math.max(y, zero), mPaint);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mDensity);
            for (int s = 0; lines != null && s < lines.size(); s++) {
                Path path = new Path();
                for (int k = 0; k < lines.get(s).getEntryCount(); k++) {
                    Entry e = lines.get(s).getEntryForIndex(k);
                    if (e.getX() < from || e.getX() >= to) continue;
                    float x = (e.getX() - from + 0.5f) * bw - shift, y = top + (max - e.getY()) / span * height;
                    // Entries outside the window are skipped, so the first entry inside it starts
                    // the path.
                    if (path.isEmpty()) path.moveTo(x, y);
                    else path.lineTo(x, y);
                }
                mPaint.setColor(lines.get(s).getColor());
                canvas.drawPath(path, mPaint);
            }
            mPaint.setColor(Color.GRAY);
            if (mSelected >= from && mSelected < to) {
                float x = (mSelected - from + 0.5f) * bw - shift;
                canvas.drawLine(x, 0, x, getHeight(), mPaint);
            }
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawText(String.format("%.2f", max), 2 * mDensity, top - 2 * mDensity, mPaint);
            canvas.drawText(String.format("%.2f", min), 2 * mDensity, getHeight() - 2 * mDensity, mPaint);
            // Date labels under the candles: the first drawn bar's label goes a third of the way
            // across and the last one is right-aligned, only when there is a label for every drawn
            // index.
            if (mCandles && mData.getxVals().size() >= to) {
                String last = mData.getxVals().get(to - 1);
                canvas.drawText(mData.getxVals().get(from), getWidth() / 3f, getHeight() - 2 * mDensity, mPaint);
                canvas.drawText(last, getWidth() - mPaint.measureText(last) - 2 * mDensity, getHeight() - 2 * mDensity, mPaint);
            }
        }
    }
}
