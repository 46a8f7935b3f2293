package com.prinevio.kjj.listener;

import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Takes the chart's touches: the value under the finger is highlighted while it touches the chart
 * and cleared when it lifts, with the chart's value-selected listener told each time. The
 * HighlightListener hears of both, so the screen can go back to its default when the finger is
 * gone. The parent may not take the gesture over meanwhile (no scrolling away mid-touch).
 */
public class ChartFingerTouchListener implements View.OnTouchListener {
    private final Chart chart;
    private final HighlightListener listener;

    public interface HighlightListener {
        void enableHighlight(MotionEvent e);

        void disableHighlight();
    }

    public ChartFingerTouchListener(Chart chart, HighlightListener listener) {
        this.chart = chart;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                Highlight h = chart.getHighlightByTouchPoint(event.getX(), event.getY());
                if (h != null) {
                    chart.highlightValue(h, true);
                    listener.enableHighlight(event);
                }
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chart.highlightValue(null, true);
                listener.disableHighlight();
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return true;
    }
}
