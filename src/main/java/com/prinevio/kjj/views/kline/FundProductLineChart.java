/*
 * Draws fund net values as a line chart on a time x axis, using the library's time renderers. When
 * markers are enabled and a point is highlighted, the overridden draw step looks up that point in
 * the list given to setKDate. It sends the point's cumulative net value to the VolSelected
 * listener. It then draws the bottom marker with the point's date under the content area. setKDate
 * and setMarker must both be called before a highlight is drawn, because the marker is used
 * without a null check.
 */
package com.prinevio.kjj.views.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.stockChart.LineChartBottomMarkerView;
import com.github.mikephil.charting.stockChart.TimeLineChartRenderer;
import com.github.mikephil.charting.stockChart.TimeXAxis;
import com.github.mikephil.charting.stockChart.TimeXAxisRenderer;
import com.prinevio.kjj.ui.home.bean.FundNetValueBean;

import java.util.ArrayList;

/**
 * 若使用时间轴,也就是里面的 数据是时间,而不是编号
 */
public class FundProductLineChart extends LineChart {
    /**
     * Net value records indexed by entry x value; null or empty disables marker drawing.
     */
    private ArrayList<FundNetValueBean> kTimeData;
    private LineChartBottomMarkerView bottomMarkerView;
    private VolSelected volSelected;

    public FundProductLineChart(Context context) {
        super(context);
    }

    public FundProductLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FundProductLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Installs the time line renderer in place of the default line renderer.
     */
    @Override
    protected void initRenderer() {
        n = new TimeLineChartRenderer(this, q, p);
    }

    @Override
    protected void b(Canvas c) {
        if (isDrawMarkersEnabled() && valuesToHighlight()) {

            // Without net value records there is no date or value to show, so nothing is drawn for
            // any highlight.
            if (kTimeData == null || kTimeData == null || kTimeData.size() == 0) {
                return;
            }
            for (int i = 0; i < r.length; i++) {

                Highlight highlights = r[i];

                // The highlight x is truncated and used directly as a list index, so entry x
                // values must be 0-based positions in kTimeData.
                int xIndex = (int) r[i].getX();

                IDataSet set = b.getDataSetByIndex(highlights.getDataSetIndex());
                Entry e = b.getEntryForHighlight(r[i]);

                int entryIndex = set.getEntryIndex(e);
                // Entries past the animated portion are skipped; for example, with 100 entries and
                // q.getPhaseX() at 0.5, indexes above 50 get no marker.
                if (e == null || entryIndex > set.getEntryCount() * q.getPhaseX())
                    continue;

                float[] position = c(highlights);

                // check bounds
                if (!p.isInBounds(position[0], position[1]))
                    continue;

                if (null != volSelected) {
                    volSelected.onVolSelected(kTimeData.get(xIndex).getCumulNetValue());
                }
                // The date comes from the entry's own x, while the value sent above comes from the
                // highlight x.
                String timestamp = kTimeData.get((int) e.getX()).getNetValueDate();
                if (!TextUtils.isEmpty(timestamp)) {
                    // Keeps only the first ten characters, so any stored non-empty date must be at
                    // least that long.
                    timestamp = timestamp.substring(0, 10);
                }
                bottomMarkerView.setData(timestamp);

                bottomMarkerView.refreshContent(e, highlights);

                // Measuring with UNSPECIFIED lets the marker take its natural size, and layout
                // gives it the width and height used for placement below.
                bottomMarkerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                bottomMarkerView.layout(0, 0, bottomMarkerView.getMeasuredWidth(), bottomMarkerView.getMeasuredHeight());
                int halfWidth = bottomMarkerView.getWidth() / 2;
                // Clamps the marker inside the content edges. For example, with a marker 80 wide,
                // a right edge at 500 and a point at 470, the gap of 30 is within 40, so the
                // marker is centred at 460.
                if (p.contentRight() - position[0] <= halfWidth) {
                    bottomMarkerView.draw(c, p.contentRight() - bottomMarkerView.getWidth() / 2, p.contentBottom() + bottomMarkerView.getHeight());
                } else {
                    if (position[0] - p.contentLeft() <= halfWidth) {
                        bottomMarkerView.draw(c, p.contentLeft() + bottomMarkerView.getWidth() / 2, p.contentBottom() + bottomMarkerView.getHeight());

                    } else {
                        bottomMarkerView.draw(c, position[0], p.contentBottom() + bottomMarkerView.getHeight());
                    }
                }


            }
        }
    }

    @Override
    protected void k() {
        // The cast holds because initXAxis always creates a TimeXAxis.
        P = new TimeXAxisRenderer(p, (TimeXAxis) g, N, this);
    }

    @Override
    public void initXAxis() {
        g = new TimeXAxis();
    }

    public void setKDate(ArrayList<FundNetValueBean> kData) {
        kTimeData = kData;
    }

    public void setMarker(LineChartBottomMarkerView bottomMarkerView) {
        this.bottomMarkerView = bottomMarkerView;
    }


    public void setVolSelected(VolSelected volSelected) {
        this.volSelected = volSelected;
    }

    /**
     * Called on each marker draw with the highlighted record's cumulative net value string.
     */
    public interface VolSelected {
        void onVolSelected(String vol);
    }
}
