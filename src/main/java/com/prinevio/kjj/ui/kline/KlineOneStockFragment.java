/*
 * Runs a stock's market page. loadData requests the latest quote and the newest page of daily
 * bars, and each page that arrives is merged into one oldest-first list, parsed again by
 * KLineDataManage and redrawn. The first page also fills the bar figures and selects the newest
 * marker date, which loads that date's notice page in the WebView. Touching the chart shows the
 * touched bar through onChangeTextValue, and restore puts the live quote back. Scrolling to the
 * oldest edge asks for the previous page from endTime; isLoadingMore guards this and is cleared by
 * success, noKline and both error callbacks. The marker toggle and the highlighted date live in
 * static fields of AdConst and StaticUtil.
 */
package com.prinevio.kjj.ui.kline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.prinevio.kjj.base.BaseFragment;
import com.prinevio.kjj.base.BaseModel;
import com.prinevio.kjj.constans.AdConst;
import com.prinevio.kjj.ui.kline.bean.KlineOneDetailBean;
import com.prinevio.kjj.ui.kline.contract.StockMarketKlineContract;
import com.prinevio.kjj.ui.kline.presenter.StockMarketKlinePresenter;
import com.prinevio.kjj.views.SmartScrollView;
import com.prinevio.kjj.views.klinestock.KLineView1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个股页的行情页：最新行情、日 K 线（带文章标记）和所选日期的公告页。The views are bound by
 * KlineOneStockFragment_ViewBinding; the title bar of KlineOneStockActivity scrolls this page back to
 * the top, and image_lang opens the chart across the screen (HorizontalKlineOneStockActivity).
 */
public class KlineOneStockFragment extends BaseFragment<StockMarketKlinePresenter>
        implements StockMarketKlineContract.View, SelectDateListener, OnItemTextValueListener,
        CoupleChartGestureListener.OnEdgeListener {

    KLineView1 klineView;
    ImageView ivTotop;
    ImageView image_lang;
    WebView webView;
    TextView tvSelect;
    ImageView ivSelect;
    LinearLayout ll_content;
    LinearLayout ll_top;
    TextView tvTime;
    SmartScrollView scrollview;
    TextView txtNowPrice;
    TextView txtOpenPrice;
    TextView txtTodayMax;
    TextView txtDiffMoney;
    TextView txtDiffRate;
    TextView txtTodayMin;
    TextView txt_tradeAmount;

    /**
     * The notice page loaded into the WebView. initView opens it with only type=1, and selectDate
     * reloads it with stock and date parameters.
     */
    private static final String NOTICE_URL = "https://www.market-notes.example/app_web/003/app/Notice.html";
    private final String periodType = "day";
    /**
     * Decimal places for the bar figures and for a touched bar's quote; the live quote uses a
     * fixed two places instead.
     */
    public int precision = 2;
    private String code;
    private String name;
    /** Time of the oldest bar loaded, sent as maxDate for the next page. */
    private String endTime;
    /**
     * Only the first page sets the bar figures and picks the initial date.
     */
    private boolean isFirst = true;
    private boolean isSelected = false;
    /**
     * Keeps edgeLoad from sending a second page request while one is pending.
     */
    private boolean isLoadingMore = false;
    private KlineOneDetailBean stockDetail;
    private KLineDataManage dataManager;
    /**
     * Bars run oldest first, newest last; older pages are inserted at the front.
     */
    private List<KLineDataModel> klineList = new ArrayList<>();
    private List<KlineMarkersBean> markerList = new ArrayList<>();

    public static KlineOneStockFragment newInstance(String name, String code) {
        KlineOneStockFragment fragment = new KlineOneStockFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("code", code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kline_one_stock;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void initView() {
        // Without arguments, name and code stay null and are sent as such in every request.
        name = getArguments() != null ? getArguments().getString("name") : null;
        code = getArguments() != null ? getArguments().getString("code") : null;
        dataManager = new KLineDataManage(mActivity);
        klineView.setEdgeListener(this);
        klineView.initChart(true);
        klineView.setMarkerView(true);
        klineView.setListener(this, mActivity);
        klineView.selectDate(this);
        KlineOneStockActivity.setListenertoTop(() -> scrollview.smoothScrollTo(0, 0));
        ivTotop.setOnClickListener(v -> scrollview.smoothScrollTo(0, 0));
        image_lang.setOnClickListener(v -> startActivity(new Intent(mActivity, HorizontalKlineOneStockActivity.class)
                .putExtra("code", code).putExtra("name", name)));
        // The text and the icon share one toggle.
        View.OnClickListener showOrHide = v -> switchMarkers();
        tvSelect.setOnClickListener(showOrHide);
        ivSelect.setOnClickListener(showOrHide);
        webView.loadUrl(NOTICE_URL + "?&type=1");
    }

    @Override
    public void loadData() {
        Map<String, String> detail = new HashMap<>();
        detail.put("stockCode", code);
        mPresenter.getStockDetails(detail);
        // No maxDate, so the first request asks for the newest page.
        mPresenter.getKlineData(klineParams(null));
    }

    private Map<String, String> klineParams(String maxDate) {
        Map<String, String> params = new HashMap<>();
        params.put("prodCode", code);
        params.put("prodName", name);
        params.put("periodType", periodType);
        params.put("pageIndex", "0");
        // Up to 1000 bars per request. maxDate is added only when paging back from endTime.
        params.put("pageSize", "1000");
        params.put("dataNum", "1000");
        params.put("fqType", "bfq");
        if (maxDate != null) {
            params.put("maxDate", maxDate);
        }
        return params;
    }

    /** The bars come newest first; the chart wants them oldest first, an older page in front. */
    @Override
    public void successKlineMarks(List<KlineMarkersBean> listMarks, List<KLineDataModel> list) {
        isLoadingMore = false;
        // Read before reversing: the page comes newest first, so its last element is the oldest
        // bar. For example, [C, B, A] gives endTime A and then becomes [A, B, C], placed in front
        // of the bars already held.
        endTime = list.get(list.size() - 1).getTime();
        Collections.reverse(list);
        markerList.addAll(0, listMarks);
        klineList.addAll(0, list);
        // The whole accumulated list is parsed again on every page, so the chart shows all loaded
        // bars.
        dataManager.parseKlineData(klineList, markerList, code, periodType, true);
        klineView.setDataToChart(dataManager);
        if (isFirst) {
            isFirst = false;
            // After the merge, the last bar is the newest one.
            showBarFigures(klineList.get(klineList.size() - 1));
            if (!markerList.isEmpty()) {
                KlineMarkersBean last = markerList.get(markerList.size() - 1);
                // Storing the newest marker's date lets selectDate mark that date with sign=1.
                StaticUtil.isShowDot = last.getDateStr();
                selectDate(last.getDateStr(), last.isRise());
            }
        }
    }

    @Override
    public void successKlineData(List<KLineDataModel> listModel) {
    }

    @Override
    public void noKline() {
        // Clears the guard. endTime is unchanged, so the next edge scroll asks for the same page
        // again.
        isLoadingMore = false;
    }

    @Override
    public void succsessStockDetails(KlineOneDetailBean bean) {
        if (bean == null) {
            return;
        }
        stockDetail = bean;
        // Only a positive change gets a "+" and red. Zero and falls are green, and falls keep the
        // minus from formatting: for example, -0.5 shows "-0.50".
        float change = Float.parseFloat(bean.getChgMoney());
        String sign = change > 0 ? "+" : "";
        setQuoteColor(change > 0);
        txtNowPrice.setText(String.format("%1.2f", Float.parseFloat(bean.getNewPrice())));
        txtDiffMoney.setText(sign + String.format("%1.2f", change));
        txtDiffRate.setText(sign + String.format("%1.2f", Float.parseFloat(bean.getChg())) + "%");
        tvTime.setText("更新时间：" + bean.getCreateTime());
    }

    /** Open, high, low and volume of a bar (the latest one, or the one touched on the chart). */
    private void showBarFigures(KLineDataModel item) {
        txtOpenPrice.setText(NumberUtils.keepPrecisionR(item.getOpen(), precision));
        txtTodayMax.setText(NumberUtils.keepPrecisionR(item.getMax(), precision));
        txtTodayMin.setText(NumberUtils.keepPrecisionR(item.getMin(), precision));
        txt_tradeAmount.setText(NumberUtils.keepPrecisionR(item.getVolumn(), 0) + "手");
    }

    private void setQuoteColor(boolean rise) {
        int color = getResources().getColor(rise ? R.color.line_red : R.color.line_green);
        txtNowPrice.setTextColor(color);
        txtDiffMoney.setTextColor(color);
        txtDiffRate.setTextColor(color);
    }

    @Override
    public void onChangeTextValue(KLineDataModel item) {
        if (item == null) {
            return;
        }
        // The touched bar is shown as a quote. change is close minus open, and the rate is
        // relative to open: for example, open 10 and close 10.5 give +0.50 and +5.00%.
        double change = item.getClose() - item.getOpen();
        String sign = change > 0 ? "+" : "";
        setQuoteColor(change > 0);
        txtNowPrice.setText(NumberUtils.keepPrecisionR(item.getClose(), precision));
        txtDiffMoney.setText(sign + NumberUtils.keepPrecisionR(change, precision));
        txtDiffRate.setText(sign + NumberUtils.keepPrecisionR(change / item.getOpen() * 100, precision) + "%");
        tvTime.setText(DataTimeUtil.commonTimeToTime(item.getDateMills(), "yyyy-MM-dd"));
        showBarFigures(item);
    }

    /** Back to the live quote when the finger leaves the chart. */
    @Override
    public void restore() {
        // Views are updated on the UI thread. If the quote never arrived, stockDetail is null and
        // succsessStockDetails returns at once, leaving the touched bar's figures in place.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                succsessStockDetails(stockDetail);
                if (!klineList.isEmpty()) {
                    showBarFigures(klineList.get(klineList.size() - 1));
                }
            });
        }
    }

    @Override
    public void selectDate(String date, boolean isRise) {
        if (webView != null && getActivity() != null) {
            // sign is 1 only for the newest marker's date held in StaticUtil.isShowDot; isRise is
            // sent as 1 or 0.
            int sign = date.equals(StaticUtil.isShowDot) ? 1 : 0;
            getActivity().runOnUiThread(() -> webView.loadUrl(NOTICE_URL + "?stockCode=" + code + "&stockName=" + name
                    + "&date=" + date + "&sign=" + sign + "&isRise=" + (isRise ? 1 : 0)));
        }
    }

    @Override
    public void selectPosition(float postion, float value) {
    }

    /** Scrolled to the oldest bar: the page before it. */
    @Override
    public void edgeLoad(float value, boolean right) {
        // Needs endTime from a loaded page and no request in flight; scrolls to the left edge are
        // ignored.
        if (right && endTime != null && !isLoadingMore) {
            isLoadingMore = true;
            mPresenter.getKlineData(klineParams(endTime));
        }
    }

    /** Shows or hides the article marks on the chart. */
    private void switchMarkers() {
        isSelected = !isSelected;
        // The new state is mirrored in the static AdConst.IsShowMarker1, which outlives this
        // fragment.
        AdConst.IsShowMarker1 = isSelected;
        ivSelect.setImageResource(isSelected ? R.mipmap.icon_kline_unselect : R.mipmap.icon_kline_select);
        klineView.setMarkerView(isSelected);
        // Parses all loaded bars again with the new flag, so the chart redraws with or without the
        // marks.
        dataManager.parseKlineData1(klineList, markerList, code, periodType, true, isSelected);
        klineView.setDataToChart(dataManager);
    }

    @Override
    public void onErrorCode(BaseModel model) {
        // Clearing the guard lets a later edge scroll retry the page request.
        isLoadingMore = false;
    }

    @Override
    public void netWorkFinish() {
    }

    @Override
    public void showError(String msg) {
        // As in onErrorCode, a failed request must not block later paging.
        isLoadingMore = false;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
