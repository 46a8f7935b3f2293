/*
 * Fills a chart marker popup with the time, open, close, high, low, change, percent change and
 * volume of one K-line bar. The caller stores the bar with setData, and the chart then calls
 * refreshContent, which reads only that stored bar and ignores the Entry and Highlight it
 * receives, so setData must run before each refresh. getOffset positions the popup, and prices use
 * the precision fixed at construction.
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
 * K线图右边轴线标记view
 */
public class KRightMarkerView extends MarkerView {

      TextView openView;   //开盘价
      TextView closeView;  //收盘价
      TextView maxView;   //最高价
      TextView minView;  //最低价
      TextView riseFallSizeView;   //涨跌额
      TextView riseFallAmplitudeView;  //涨跌幅
      TextView volumeView;      //成交量
      TextView timeView;     //时间

      /**
       * Decimal places passed to NumberUtils.keepPrecisionR for every price and change figure.
       */
      private int precision;
      /**
       * Format key handed to DataTimeUtil.commonTimeToTime along with the bar's timestamp; it is
       * replaced together with the bar in setData.
       */
      private String timeShowType;
      private KLineDataModel kLineDataModel;

    public KRightMarkerView (Context context, int layoutResource, int precision) {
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
       * Below 10000 the volume is truncated to an int, so 9999.7 shows as 9999手; from 10000 up it
       * is divided by 10000 and given two decimals, so 25000 shows as 2.50万手.
       */
      private void setMarkerVolume(){
            if (kLineDataModel.getVolumn() < 10000) {
                  volumeView.setText(((Double) kLineDataModel.getVolumn()).intValue() + "手");
            } else {
                  volumeView.setText(String.format("%1.2f",((double)kLineDataModel.getVolumn()/10000))+"万"+"手");
            }
      }

      @Override
      public MPPointF getOffset() {

            // Moves the popup left by half its width and up by its full height, so a 200x80 marker
            // gets (-100, -80) and sits centered above the highlighted point.
            return new MPPointF(-(getWidth() / 2), -getHeight());
      }

      @Override
      public void refreshContent(Entry e, Highlight highlight) {

            timeView.setText(DataTimeUtil.commonTimeToTime(kLineDataModel.getDateMills(), timeShowType));
            openView.setText(NumberUtils.keepPrecisionR(kLineDataModel.getOpen(), precision));
            closeView.setText(NumberUtils.keepPrecisionR(kLineDataModel.getClose(), precision));
            minView.setText(NumberUtils.keepPrecisionR(kLineDataModel.getMin(),precision));
            maxView.setText(NumberUtils.keepPrecisionR(kLineDataModel.getMax(),precision));
            // The color follows the sign of close minus open: up color for a rise, down color for
            // a fall, neutral color when they are equal.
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
            // Percent change is measured against the open: open 10 and close 10.5 give 0.5 / 10 *
            // 100 = 5, formatted with the same precision and suffixed with %.
            riseFallAmplitudeView.setText(NumberUtils.keepPrecisionR((kLineDataModel.getClose() - kLineDataModel.getOpen()) / kLineDataModel.getOpen() * 100,precision) + "%");
            setMarkerVolume();
      }

      public void setData(KLineDataModel bean, String timeShowType) {
            kLineDataModel = bean;
            this.timeShowType = timeShowType;
      }
}
