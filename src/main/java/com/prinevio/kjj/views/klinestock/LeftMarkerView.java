/*
 * Shows the details of one K-line bar in a marker popup: time, open, close, high, low, absolute
 * and percent change, and volume. A bar and its time format are stored through setData, and
 * refreshContent later writes them into the layout's text views without using the Entry or
 * Highlight the chart passes. The stored bar must therefore be set before the chart refreshes the
 * marker. getOffset puts the popup above the highlighted point, centered on it.
 */
package com.prinevio.kjj.views.klinestock;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.github.mikephil.charting.utils.DataTimeUtil;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.NumberUtils;
import com.prinevio.kjj.R;

/**
 * K线图左边轴线标记view
 */
public class LeftMarkerView extends MarkerView {

      TextView openView;   //开盘价
      TextView closeView;  //收盘价
      TextView maxView;   //最高价
      TextView minView;  //最低价
      TextView riseFallSizeView;   //涨跌额
      TextView riseFallAmplitudeView;  //涨跌幅
      TextView volumeView;      //成交量
      TextView timeView;     //时间

      /**
       * Number of decimals used by NumberUtils.keepPrecisionR for prices, change and percent
       * change.
       */
      private int precision;
      private String timeShowType;
      private KLineDataModel kLineDataModel;

    public LeftMarkerView(Context context, int layoutResource, int precision) {
        super(context, layoutResource);
        this.precision = precision;
        timeView = (TextView) findViewById(R.id.marker_time);
        openView = (TextView) findViewById(R.id.marker_open);
        closeView = (TextView) findViewById(R.id.marker_close);
        maxView = (TextView) findViewById(R.id.marker_max);
        minView = (TextView) findViewById(R.id.marker_min);
        riseFallSizeView = (TextView) findViewById(R.id.marker_RisefallSize);
        riseFallAmplitudeView = (TextView) findViewById(R.id.marker_RisefallAmplitude);
        volumeView = (TextView) findViewById(R.id.marker_Volume);
        openView = (TextView) findViewById(R.id.marker_open);
    }

      /**
       * Volumes under 10000 are cut to a whole number, so 512.9 becomes 512手; larger ones are
       * shown in ten-thousands with two decimals, so 134500 becomes 13.45万手.
       */
      private void setMarkerVolume(){
            if (kLineDataModel.getVolumn() < 10000) {
                  volumeView.setText(((Double) kLineDataModel.getVolumn()).intValue() + "手");
            } else {
                  volumeView.setText(String.format("%1.2f",((double)kLineDataModel.getVolumn()/10000.00))+"万"+"手");
            }
      }

      @Override
      public MPPointF getOffset() {

            // Offsets by minus half the width and minus the full height; a 160x60 marker is drawn
            // at (-80, -60) from the point, so it stands centered directly above it.
            return new MPPointF(-(getWidth() / 2), -getHeight());
      }

      @Override
      public void refreshContent(Entry e, Highlight highlight) {

            timeView.setText(DataTimeUtil.commonTimeToTime(kLineDataModel.getDateMills(), timeShowType));
            openView.setText(NumberUtils.keepPrecisionR(kLineDataModel.getOpen(), precision));
            closeView.setText(NumberUtils.keepPrecisionR(kLineDataModel.getClose(), precision));
            minView.setText(NumberUtils.keepPrecisionR(kLineDataModel.getMin(),precision));
            maxView.setText(NumberUtils.keepPrecisionR(kLineDataModel.getMax(),precision));
            // Both change views share one color chosen by close minus open: positive uses up
            // color, negative uses down color, zero uses the neutral color.
            if (kLineDataModel.getClose() - kLineDataModel.getOpen() > 0) {
                  riseFallSizeView.setTextColor(getResources().getColor(R.color.up_color));
                  riseFallAmplitudeView.setTextColor(getResources().getColor(R.color.up_color));
            } else if (kLineDataModel.getClose() - kLineDataModel.getOpen() < 0) {
                  riseFallSizeView.setTextColor(getResources().getColor(R.color.down_color));
                  riseFallAmplitudeView.setTextColor(getResources().getColor(R.color.down_color));
            } else {
                  riseFallSizeView.setTextColor(getResources().getColor(R.color.color_0c0c0c));
                  riseFallAmplitudeView.setTextColor(getResources().getColor(R.color.color_0c0c0c));
            }
            riseFallSizeView.setText(NumberUtils.keepPrecisionR( kLineDataModel.getClose() - kLineDataModel.getOpen(),precision));
            // Percent change divides the change by the open: open 20 and close 19 give -1 / 20 *
            // 100 = -5, formatted with the price precision plus a % sign.
            riseFallAmplitudeView.setText(NumberUtils.keepPrecisionR((kLineDataModel.getClose() - kLineDataModel.getOpen()) / kLineDataModel.getOpen() * 100,precision) + "%");
            setMarkerVolume();
      }

      /**
       * Stores the bar and time format that the next refreshContent call will display.
       */
      public void setData(KLineDataModel bean, String timeShowType) {
            kLineDataModel = bean;
            this.timeShowType = timeShowType;
      }
}
