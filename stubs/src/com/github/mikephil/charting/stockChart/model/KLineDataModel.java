package com.github.mikephil.charting.stockChart.model;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * Part of the app's fork: one bar of a stock's k-line as the server sends it (prices, volume in 手, time). */
public class KLineDataModel {
    private long dateMills;
    private String time;
    private double open;
    private double close;
    private double max;
    private double min;
    private double volumn;

    public long getDateMills() { return dateMills; }
    public String getTime() { return time; }
    public double getOpen() { return open; }
    public double getClose() { return close; }
    public double getMax() { return max; }
    public double getMin() { return min; }
    public double getVolumn() { return volumn; }
}
