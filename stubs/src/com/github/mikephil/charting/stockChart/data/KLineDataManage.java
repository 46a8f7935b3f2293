package com.github.mikephil.charting.stockChart.data;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.github.mikephil.charting.utils.DataTimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * Part of the app's fork: turns k-line bars into chart data, bar i at x = i: date labels, moving averages,
 * volume bars, the markers by bar, and on request the MACD, KDJ, BOLL and RSI indicators. */
public class KLineDataManage {
    public static final int UP_COLOR = Color.rgb(234, 60, 60);
    public static final int DOWN_COLOR = Color.rgb(26, 170, 90);
    private static final int[] LINE_COLORS = {Color.rgb(255, 170, 0), Color.rgb(55, 142, 225), Color.rgb(200, 70, 200), Color.rgb(110, 110, 110)};

    private List<KLineDataModel> kDatas = new ArrayList<>();
    private final List<String> xVals = new ArrayList<>();
    private final Map<Integer, KlineMarkersBean> markers = new HashMap<>();
    private boolean showMarkers = true;
    private final List<ILineDataSet> lineDataMA = new ArrayList<>();
    private BarDataSet volumeDataSet;
    private final List<ILineDataSet> indexLines = new ArrayList<>();
    private BarDataSet indexBars;

    /** The context is not needed for the data. */
    public KLineDataManage(Context context) {
    }

    /** As parseKlineData1 with the markers shown. */
    public void parseKlineData(List<KLineDataModel> datas, List<KlineMarkersBean> markerList, String code, String periodType, boolean landscape) {
        parseKlineData1(datas, markerList, code, periodType, landscape, true);
    }

    /**
     * Reads the bars (oldest first). Labels are dates for day, week and month periods, else month-day and time;
     * a marker belongs to the bar whose date (yyyy-MM-dd) is its dateStr. code and landscape change nothing here.
     */
    public void parseKlineData1(List<KLineDataModel> datas, List<KlineMarkersBean> markerList, String code, String periodType,
                                boolean landscape, boolean showMarkers) {
        kDatas = datas == null ? new ArrayList<KLineDataModel>() : datas;
        this.showMarkers = showMarkers;
        boolean days = periodType == null || periodType.equals("day") || periodType.equals("week") || periodType.equals("month");
        xVals.clear();
        markers.clear();
        List<BarEntry> volumes = new ArrayList<>();
        List<Integer> volumeColors = new ArrayList<>();
        for (int i = 0; i < kDatas.size(); i++) {
            KLineDataModel m = kDatas.get(i);
            xVals.add(DataTimeUtil.commonTimeToTime(m.getDateMills(), days ? "yyyy-MM-dd" : "MM-dd HH:mm"));
            volumes.add(new BarEntry(i, (float) m.getVolumn()));
            volumeColors.add(m.getClose() >= m.getOpen() ? UP_COLOR : DOWN_COLOR);
            if (markerList == null) continue;
            String day = DataTimeUtil.commonTimeToTime(m.getDateMills(), "yyyy-MM-dd");
            for (KlineMarkersBean b : markerList) if (day.equals(b.getDateStr())) markers.put(i, b);
        }
        volumeDataSet = new BarDataSet(volumes, "VOL");
        volumeDataSet.setColors(volumeColors);
        volumeDataSet.setDrawValues(false);
        volumeDataSet.setHighlightEnabled(false);
        double[] close = closes();
        lineDataMA.clear();
        int[] periods = {5, 10, 20, 30};
        for (int k = 0; k < periods.length; k++) lineDataMA.add(line("MA" + periods[k], ma(close, periods[k]), periods[k] - 1, k));
    }

    private static double[] ma(double[] v, int n) {
        double[] out = new double[v.length];
        double sum = 0;
        for (int i = 0; i < v.length; i++) {
            sum += v[i];
            if (i >= n) sum -= v[i - n];
            out[i] = sum / Math.min(n, i + 1);
        }
        return out;
    }

    private static double[] ema(double[] v, int n) {
        double[] out = new double[v.length];
        for (int i = 0; i < v.length; i++) out[i] = i == 0 ? v[0] : (2 * v[i] + (n - 1) * out[i - 1]) / (n + 1);
        return out;
    }

    /** A thin line of the values from index start on, coloured by its position. */
    private LineDataSet line(String label, double[] values, int start, int colorIndex) {
        List<Entry> entries = new ArrayList<>();
        for (int i = Math.max(0, start); i < values.length; i++) entries.add(new Entry(i, (float) values[i]));
        LineDataSet set = new LineDataSet(entries, label);
        set.setColor(LINE_COLORS[colorIndex % LINE_COLORS.length]);
        set.setLineWidth(0.7f);
        set.setDrawCircles(false);
        set.setDrawValues(false);
        set.setHighlightEnabled(false);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        return set;
    }

    /** MACD (12, 26, 9): lines DIF and DEA, bars 2 * (DIF - DEA). */
    public void initMACD() {
        double[] close = closes();
        double[] e12 = ema(close, 12), e26 = ema(close, 26), dif = new double[close.length];
        for (int i = 0; i < close.length; i++) dif[i] = e12[i] - e26[i];
        double[] dea = ema(dif, 9);
        List<BarEntry> bars = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < close.length; i++) {
            float macd = (float) (2 * (dif[i] - dea[i]));
            bars.add(new BarEntry(i, macd));
            colors.add(macd >= 0 ? UP_COLOR : DOWN_COLOR);
        }
        indexLines.clear();
        indexLines.add(line("DIF", dif, 0, 0));
        indexLines.add(line("DEA", dea, 0, 1));
        indexBars = new BarDataSet(bars, "MACD");
        indexBars.setColors(colors);
        indexBars.setDrawValues(false);
        indexBars.setHighlightEnabled(false);
    }

    /** KDJ (9, 3, 3): K and D smooth the 9-bar RSV by thirds from 50, J = 3K - 2D. */
    public void initKDJ() {
        int len = kDatas.size();
        double[] k = new double[len], d = new double[len], j = new double[len];
        for (int i = 0; i < len; i++) {
            double high = -Double.MAX_VALUE, low = Double.MAX_VALUE;
            for (int t = Math.max(0, i - 8); t <= i; t++) {
                high = Math.max(high, kDatas.get(t).getMax());
                low = Math.min(low, kDatas.get(t).getMin());
            }
            double rsv = high == low ? 50 : (kDatas.get(i).getClose() - low) / (high - low) * 100;
            k[i] = (i == 0 ? 50 : k[i - 1]) * 2 / 3 + rsv / 3;
            d[i] = (i == 0 ? 50 : d[i - 1]) * 2 / 3 + k[i] / 3;
            j[i] = 3 * k[i] - 2 * d[i];
        }
        setIndexLines(line("K", k, 0, 0), line("D", d, 0, 1), line("J", j, 0, 2));
    }

    /** BOLL (20, 2): middle the 20-bar average, upper and lower two standard deviations away. */
    public void initBOLL() {
        double[] close = closes(), mb = ma(close, 20), up = new double[close.length], dn = new double[close.length];
        for (int i = 0; i < close.length; i++) {
            int n = Math.min(20, i + 1);
            double var = 0;
            for (int t = i - n + 1; t <= i; t++) var += (close[t] - mb[i]) * (close[t] - mb[i]);
            double sd = Math.sqrt(var / n);
            up[i] = mb[i] + 2 * sd;
            dn[i] = mb[i] - 2 * sd;
        }
        setIndexLines(line("UP", up, 19, 0), line("MB", mb, 19, 1), line("DN", dn, 19, 2));
    }

    /** RSI 6, 12 and 24: smoothed rises over smoothed moves, in percent. */
    public void initRSI() {
        double[] close = closes();
        int[] periods = {6, 12, 24};
        LineDataSet[] sets = new LineDataSet[periods.length];
        for (int p = 0; p < periods.length; p++) {
            int n = periods[p];
            double[] rsi = new double[close.length];
            double up = 0, all = 0;
            for (int i = 1; i < close.length; i++) {
                double diff = close[i] - close[i - 1];
                up = (Math.max(diff, 0) + (n - 1) * up) / n;
                all = (Math.abs(diff) + (n - 1) * all) / n;
                rsi[i] = all == 0 ? 50 : up / all * 100;
            }
            sets[p] = line("RSI" + n, rsi, 1, p);
        }
        setIndexLines(sets);
    }

    private void setIndexLines(LineDataSet... sets) {
        indexLines.clear();
        for (LineDataSet s : sets) indexLines.add(s);
        indexBars = null;
    }

    private double[] closes() {
        double[] close = new double[kDatas.size()];
        for (int i = 0; i < close.length; i++) close[i] = kDatas.get(i).getClose();
        return close;
    }

    public List<KLineDataModel> getKLineDatas() { return kDatas; }
    public List<String> getxVals() { return xVals; }
    /** Markers by bar index; empty when markers are hidden. */
    public Map<Integer, KlineMarkersBean> getMarkers() { return showMarkers ? markers : new HashMap<Integer, KlineMarkersBean>(); }
    public List<ILineDataSet> getLineDataMA() { return lineDataMA; }
    public BarDataSet getVolumeDataSet() { return volumeDataSet; }
    /** Lines of the indicator last worked out. */
    public List<ILineDataSet> getIndexLines() { return indexLines; }
    /** Bars of the indicator last worked out (MACD only, else null). */
    public BarDataSet getIndexBars() { return indexBars; }
}
