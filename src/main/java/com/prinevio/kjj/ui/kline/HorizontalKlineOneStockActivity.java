/*
 * Shows a full-screen K-line chart for one stock, with a price header and a WebView of date notes.
 * The stock comes from the "code" and "name" intent extras. initView wires the chart listeners to
 * this activity and starts a 100 ms redraw timer. loadData asks the presenter for the stock
 * details and the newest 1000 K-line rows. The first successKlineMarks replaces the chart data;
 * later calls come from edgeLoad paging with maxDate = endTime and are put in front of the
 * existing rows. Chart touches drive bindDate, which updates the header, and selectDate, which
 * reloads the web page. isFirst, isLoadingMore, endTime, klineList, markerList and
 * StaticUtil.isShowDot tie these steps together.
 */
package com.prinevio.kjj.ui.kline;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.listener.OnItemTextValueListener;
import com.github.mikephil.charting.listener.SelectDateListener;
import com.github.mikephil.charting.stockChart.CoupleChartGestureListener;
import com.github.mikephil.charting.stockChart.data.KLineDataManage;
import com.github.mikephil.charting.stockChart.data.KlineMarkersBean;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.github.mikephil.charting.utils.DataTimeUtil;
import com.github.mikephil.charting.utils.NumberUtils;
import com.github.mikephil.charting.utils.StaticUtil;
import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseActivity;
import com.prinevio.kjj.base.BaseModel;
import com.prinevio.kjj.constans.AdConst;
import com.prinevio.kjj.listener.WebViewPageFinishedListener;
import com.prinevio.kjj.ui.kline.bean.KlineOneDetailBean;
import com.prinevio.kjj.ui.kline.contract.StockMarketKlineContract;
import com.prinevio.kjj.ui.kline.presenter.StockMarketKlinePresenter;
import com.prinevio.kjj.utils.DateUtil;
import com.prinevio.kjj.views.klinestock.KLineView1;
import com.prinevio.kjj.webutils.WebUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 查询单个股票的K线图
 */
public class HorizontalKlineOneStockActivity extends BaseActivity<StockMarketKlinePresenter>
        implements StockMarketKlineContract.View, View.OnClickListener, SelectDateListener, OnItemTextValueListener, CoupleChartGestureListener.OnEdgeListener {

    @BindView(R.id.kline_View)
    KLineView1 klineView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.iv_totop)
    ImageView ivTotop;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.tv_showOrhide)
    TextView tvSelect;
    @BindView(R.id.ll_showOrhide)
    LinearLayout ll_showOrhide;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.txt_nowPrice)
    TextView txtNowPrice;
    @BindView(R.id.txt_diff_money)
    TextView txtDiffMoney;
    @BindView(R.id.txt_diff_rate)
    TextView txtDiffRate;
    KlineOneDetailBean stockDetail;

    /**
     * Defaults only; initView overwrites code and name from the intent, and both become null if
     * the extras are absent.
     */
    private String code = "000858";
    private String name = "五粮液";
    /**
     * Number of decimal places bindDate passes to keepPrecisionR for the price, change and rate.
     */
    public int precision = 2;
    private String periodType = "day";
    /**
     * Time of the last row of the most recent page as received, before reversal; edgeLoad sends it
     * as maxDate. It stays null until a page with more than one row arrives.
     */
    private String endTime;

    private View contentView;
    private int scrollY = 0;


    /**
     * Marker toggle state flipped by onClick; it starts false and the first click turns markers
     * on.
     */
    private boolean isSelected = false;

    /**
     * True until the first K-line page arrives; after that every page is treated as older history
     * and is put in front.
     */
    private boolean isFirst = true;
    /**
     * Set by edgeLoad before it sends a request and cleared by successKlineMarks or noKline, so
     * only one paging request is in flight at a time.
     */
    private boolean isLoadingMore = false;
    private String timeDate;
    /**
     * 1 when the selected date equals StaticUtil.isShowDot, else 0; sent to the web page in
     * selectDate.
     */
    private int sign = 0;
    KLineDataManage dataManager;
    /**
     * 主图指标
     */
    private int indexType = 1;
    /**
     * These listener fields all hold this activity; they are assigned in initView before being
     * given to the chart.
     */
    SelectDateListener dateListener;
    OnItemTextValueListener valueListener;
    List<KLineDataModel> klineList;
    List<KlineMarkersBean> markerList;
    CoupleChartGestureListener.OnEdgeListener edgeListener;

    @Override
    public int getLayoutId() {

        // requestWindowFeature only works before content is added to the window, so the title and
        // full-screen flags are set in the method that supplies the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_one_stock_kline_horizontal;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void initView() {
        dateListener = this;
        valueListener = this;
        edgeListener = this;
        klineList = new ArrayList<>();
        markerList = new ArrayList<>();
        timeDate = DateUtil.getTime();
        // Reading the extras here means the defaults above never reach the header or the requests.
        code = getIntent().getStringExtra("code");
        name = getIntent().getStringExtra("name");
        tvName.setText(name);
        tvCode.setText(code);
        dataManager = new KLineDataManage(this);
        klineView.setEdgeListener(edgeListener);
        klineView.initChart(false);
        klineView.setMarkerView(true);
        klineView.hidebottom(false);
        klineView.setListener(valueListener, mActivity);
        klineView.setXZoom(2);
        klineView.selectDate(dateListener);
        // Returning false leaves generic motion events unconsumed, so the chart's normal handling
        // still runs.
        klineView.setOnGenericMotionListener(new View.OnGenericMotionListener() {
            @Override
            public boolean onGenericMotion(View arg0, MotionEvent arg1) {
                return false;
            }
        });
        // Ticks every 100 ms and is delivered on the main thread, where both the container and its
        // candle chart are invalidated. It keeps running for the activity's lifetime until
        // onDestroy disposes it.
        refreshSubscription = Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        klineView.invalidate();
                        klineView.candleChart.invalidate();
                    }
                });
        WebUtils.INSTANCE.initWebView(this, webView, 1, new WebViewPageFinishedListener() {
            @Override
            public void pageFinished(boolean isAddWaterMarker) {
                // The loading state is hidden 500 ms after the page reports it has finished.
                new Handler().postDelayed(() -> hideLoading(), 500);
            }

            @Override
            public void openpdfController() {

            }

            @Override
            public void unlockArticle() {

            }

            @Override
            public void payColumn() {

            }


            @Override
            public void rili() {

            }

            @Override
            public void resize(float width) {

            }

            @Override
            public void reportCallBack() {
                runOnUiThread(() -> {
                });
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                final JsResult finalRes = result;
                super.onJsAlert(view, url, message, finalRes);
                // Returning false lets the WebView handle the alert in its default way.
                return false;
            }
        });
        if (webView != null) {
            // Initial page without stock or date parameters; selectDate later reloads it with
            // them.
            webView.loadUrl("https://www.market-notes.example/app_web/003/app/Notice.html?&type=1");
        }

        ivBack.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        ll_showOrhide.setOnClickListener(this);

    }


    @Override
    public void loadData() {
        // Two independent requests: the details arrive in succsessStockDetails and the rows arrive
        // in a K-line view callback. No maxDate is sent, so this asks for the newest 1000 rows.
        showProgressBar();
        Map<String, String> params1 = new HashMap<>();
        params1.put("stockCode", code);
        mPresenter.getStockDetails(params1);

        Map<String, String> params = new HashMap<>();
        params.put("prodCode", code);
        params.put("prodName", name);
        params.put("periodType", periodType);
        params.put("pageIndex", "0");
        params.put("pageIndex", "0");
        params.put("pageSize", "1000");
        params.put("dataNum", "1000");
        params.put("fqType", "bfq");
        mPresenter.getKlineData(params);
    }

    @Override
    public void successKlineData(List<KLineDataModel> listModel) {
    }

    /**
     * Takes endTime from the last row before reversing. Example: rows received as [t3, t2, t1]
     * give endTime = t1 and a list of [t1, t2, t3]. Every page is reversed the same way before it
     * is stored or put in front of existing rows.
     */
    @Override
    public void successKlineMarks(List<KlineMarkersBean> listMarks, List<KLineDataModel> list) {
        isLoadingMore = false;
        hideProgressBar();
        if (list != null && list.size() > 1) {
            endTime = list.get(list.size() - 1).getTime();
        }
        Collections.reverse(list);
        if (isFirst) {
            isFirst = false;
            klineList = list;
            // Markers are replaced only when this page has any; the last marker's date becomes the
            // highlighted dot date.
            if (markerList != null && listMarks.size() > 0) {
                markerList = listMarks;
                StaticUtil.isShowDot = listMarks.get(listMarks.size() - 1).getDateStr();
            }
            dataManager.parseKlineData(klineList, markerList, code, periodType, true);
            klineView.setDataToChart(dataManager);
            // On first load the last marker's date is selected automatically, so the web page
            // opens on that date's notes.
            if (markerList != null && !markerList.isEmpty() && !markerList.get(markerList.size() - 1).getDateStr().equals("")) {
                StaticUtil.isShowDot = markerList.get(markerList.size() - 1).getDateStr();
                selectDate(markerList.get(markerList.size() - 1).getDateStr(), markerList.get(markerList.size() - 1).isRise());
            }
        } else {
            // Older pages go in front of both lists, and the whole combined set is parsed again
            // and handed back to the chart.
            markerList.addAll(0, listMarks);
            klineList.addAll(0, list);
            dataManager.parseKlineData(klineList, markerList, code, periodType, true);
            klineView.setDataToChart(dataManager);
        }

    }

    @Override
    public void succsessStockDetails(KlineOneDetailBean bean) {
        // A positive chgMoney shows red with a leading "+"; zero or negative shows green with the
        // value's own sign. For example, chgMoney 1.5 and chg 2.3456 give "+1.50" and "+2.35%",
        // while -0.8 gives "-0.80".
        if (bean != null && !bean.equals("")) {
            stockDetail = bean;
            if (Float.parseFloat(bean.getChgMoney().toString()) > 0) {
                txtNowPrice.setTextColor(getResources().getColor(R.color.line_red));
                txtDiffRate.setTextColor(getResources().getColor(R.color.line_red));
                txtDiffMoney.setTextColor(getResources().getColor(R.color.line_red));
                txtDiffRate.setText("+" + String.format("%1.2f", Float.parseFloat(bean.getChg().toString())) + "%");
                txtDiffMoney.setText("+" + String.format("%1.2f", Float.parseFloat(bean.getChgMoney().toString())));
            } else {
                txtNowPrice.setTextColor(getResources().getColor(R.color.line_green));
                txtDiffRate.setTextColor(getResources().getColor(R.color.line_green));
                txtDiffMoney.setTextColor(getResources().getColor(R.color.line_green));
                txtDiffRate.setText(bean.getChg() + "%");
                txtDiffMoney.setText(bean.getChgMoney().toString());
                txtDiffRate.setText(String.format("%1.2f", Float.parseFloat(bean.getChg().toString())) + "%");
                txtDiffMoney.setText(String.format("%1.2f", Float.parseFloat(bean.getChgMoney().toString())));
            }
            txtNowPrice.setText(String.format("%1.2f", Float.parseFloat(bean.getNewPrice().toString())));
            try {
                // If timeString1 cannot parse createTime, the exception is printed and the time
                // label keeps its previous text.
                tvTime.setText("更新时间：" + DateUtil.timeString1(bean.getCreateTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void noKline() {
        isLoadingMore = false;
    }

    @Override
    public void selectPosition(float postion, float value) {

    }

    /**
     * Called with the chart's selected row; a null item leaves the header unchanged.
     */
    @Override
    public void onChangeTextValue(KLineDataModel item) {
        if (item != null) {
            bindDate(item);
        }
    }

    /**
     * Change is measured against the same candle's open, not the previous close. For example, open
     * 10 and close 10.5 give a change of 0.5 and a rate of 0.5 / 10 * 100 = 5, each rounded to
     * precision places. A flat candle counts as not rising and shows green.
     */
    private void bindDate(KLineDataModel item) {
        if (item.getClose() - item.getOpen() > 0) {
            txtNowPrice.setTextColor(getResources().getColor(R.color.line_red));
            txtDiffRate.setTextColor(getResources().getColor(R.color.line_red));
            txtDiffMoney.setTextColor(getResources().getColor(R.color.line_red));
            txtDiffRate.setText("+" + NumberUtils.keepPrecisionR((item.getClose() - item.getOpen()) / item.getOpen() * 100, precision) + "%");
            txtDiffMoney.setText("+" + NumberUtils.keepPrecisionR(item.getClose() - item.getOpen(), precision));
        } else {
            txtNowPrice.setTextColor(getResources().getColor(R.color.line_green));
            txtDiffRate.setTextColor(getResources().getColor(R.color.line_green));
            txtDiffMoney.setTextColor(getResources().getColor(R.color.line_green));
            txtDiffRate.setText(NumberUtils.keepPrecisionR((item.getClose() - item.getOpen()) / item.getOpen() * 100, precision) + "%");
            txtDiffMoney.setText(NumberUtils.keepPrecisionR(item.getClose() - item.getOpen(), precision));
        }
        txtNowPrice.setText(NumberUtils.keepPrecisionR(item.getClose(), precision));
        tvTime.setText(DataTimeUtil.commonTimeToTime(item.getDateMills(), "yyyy-MM-dd"));
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Type 1 only switches the sub-chart. Types 2 to 5 first compute MACD, KDJ, BOLL or RSI in
     * dataManager and then switch. Any other value is stored in indexType but changes nothing.
     */
    private void loadIndexData(int typeIndex) {
        indexType = typeIndex;
        switch (indexType) {
            case 1:
                klineView.doBarChartSwitch(typeIndex);
                break;
            case 2:
                dataManager.initMACD();
                klineView.doBarChartSwitch(indexType);
                break;
            case 3:
                dataManager.initKDJ();
                klineView.doBarChartSwitch(indexType);
                break;
            case 4:
                dataManager.initBOLL();
                klineView.doBarChartSwitch(indexType);
                break;
            case 5:
                dataManager.initRSI();
                klineView.doBarChartSwitch(indexType);
                break;
        }
    }


    /**
     * The web load is posted to the UI thread because WebView calls must happen on the main
     * thread. sign marks whether the date is the highlighted dot date, and isRise is sent as 1 or
     * 0.
     */
    @Override
    public void selectDate(String date, boolean isRise) {
        timeDate = date;
        if (webView != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (StaticUtil.isShowDot.equals(date)) {
                        sign = 1;
                    } else {
                        sign = 0;
                    }
                    int isRiseInt = 0;
                    isRiseInt = isRise ? 1 : 0;
                    webView.loadUrl("https://www.market-notes.example/app_web/003/app/Notice.html?stockCode=" + code + "&stockName=" + name + "&date=" + date + "&sign=" + sign + "&isRise=" + isRiseInt);

                }
            });
        }
    }

    private Disposable refreshSubscription;

    /**
     * Only reaching the right edge triggers paging, and only when no request is pending. The next
     * 1000 rows are requested up to maxDate = endTime, and the response is put in front of the
     * existing data in successKlineMarks.
     */
    @Override
    public void edgeLoad(float value, boolean right) {
        if (right && !isLoadingMore) {
            isLoadingMore = true;
            Map<String, String> params = new HashMap<>();
            params.put("prodCode", code);
            params.put("prodName", name);
            params.put("periodType", periodType);
            params.put("pageIndex", "0");
            params.put("pageSize", "1000");
            params.put("dataNum", "1000");
            params.put("maxDate", endTime);
            params.put("fqType", "bfq");
            mPresenter.getKlineData(params);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the 100 ms timer here ends the chart redraws once the activity is gone.
        if (refreshSubscription != null && !refreshSubscription.isDisposed()) {
            refreshSubscription.dispose();
        }
    }

    @Override
    public void onPauseMobclickAgent() {
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResumeMobclickAgent() {
        MobclickAgent.onResume(this);

    }

    @Override
    public void restore() {
        // After 2 s the last stock details are applied to the header again; if no details were
        // ever received, stockDetail is null and the call does nothing.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                succsessStockDetails(stockDetail);
            }
        }, 2000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_showOrhide:
            case R.id.tv_showOrhide:
                // Turning markers on sets AdConst.IsShowMarker1, re-parses with the marker flag
                // true and then enables the marker view. Turning them off disables the view first
                // and then re-parses with false.
                if (!isSelected) {
                    isSelected = true;
                    AdConst.IsShowMarker1 = true;
                    ivSelect.setImageResource(R.mipmap.icon_kline_unselect);
                    if (klineList != null && markerList != null) {
                        dataManager.parseKlineData1(klineList, markerList, code, periodType, true, true);
                        klineView.setDataToChart(dataManager);
                    }
                    if (klineView != null) {
                        klineView.setMarkerView(true);
                    }

                } else {
                    isSelected = false;
                    AdConst.IsShowMarker1 = false;
                    ivSelect.setImageResource(R.mipmap.icon_kline_select);
                    if (klineView != null) {
                        klineView.setMarkerView(false);
                    }
                    if (klineList != null && markerList != null) {
                        dataManager.parseKlineData1(klineList, markerList, code, periodType, true, false);
                        klineView.setDataToChart(dataManager);
                    }
                }
                break;
        }
    }
}
