package com.prinevio.kjj.ui.kline.presenter;

import com.github.mikephil.charting.stockChart.data.KlineMarkersBean;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.kline.bean.KlineOneDetailBean;
import com.prinevio.kjj.ui.kline.contract.StockMarketKlineContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the stock k-line screens: the stock's quote, and pages of day bars with their marks.
 */
public class StockMarketKlinePresenter extends BasePresenter<StockMarketKlineContract.View> implements StockMarketKlineContract.Presenter {
    @Override
    public void getStockDetails(Map<String, String> params) {
        addDisposable(apiServer.getKlineDetails(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<KlineOneDetailBean>(baseView) {
            @Override
            public void onSuccess(KlineOneDetailBean bean) {
                baseView.succsessStockDetails(bean);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * An empty or failed page ends in noKline. Otherwise the marks are asked with the same params,
     * and the bars go to the view with them, or with no marks when that request fails.
     */
    @Override
    public void getKlineData(Map<String, String> params) {
        addDisposable(apiServer.getKlineList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<KLineDataModel>>(baseView) {
            @Override
            public void onSuccess(List<KLineDataModel> list) {
                if (list == null || list.isEmpty()) {
                    baseView.noKline();
                } else {
                    getKlineMarks(params, list);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.noKline();
            }
        });
    }

    private void getKlineMarks(Map<String, String> params, List<KLineDataModel> list) {
        addDisposable(apiServer.getKlineMarkers(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<KlineMarkersBean>>(baseView) {
            @Override
            public void onSuccess(List<KlineMarkersBean> marks) {
                baseView.successKlineMarks(marks == null ? new ArrayList<>() : marks, list);
            }

            @Override
            public void onError(String msg) {
                baseView.successKlineMarks(new ArrayList<>(), list);
            }
        });
    }
}
