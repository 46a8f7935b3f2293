/*
 * Declares the stock screen's quote request and its paged day-bar request, and the view callbacks
 * they end in: the quote, the bars together with their marks, or noKline when no bars come.
 */
package com.prinevio.kjj.ui.kline.contract;

import com.github.mikephil.charting.stockChart.data.KlineMarkersBean;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.kline.bean.KlineOneDetailBean;

import java.util.List;
import java.util.Map;

public interface StockMarketKlineContract {

    interface Presenter {
        void getStockDetails(Map<String, String> params);

        /**
         * One page of day bars, delivered with the article marks for the same stock.
         */
        void getKlineData(Map<String, String> params);
    }

    interface View extends BaseView {
        void successKlineData(List<KLineDataModel> listModel);

        /**
         * list holds the bars that the marks belong to, so both arrive in one call.
         */
        void successKlineMarks(List<KlineMarkersBean> listMarks, List<KLineDataModel> list);

        void succsessStockDetails(KlineOneDetailBean bean);

        void noKline();
    }
}
