/*
 * Requests monitor type lists and stock market condition rows and passes them to
 * MyMonitorContract.View. Both methods convert the caller's map with
 * MapConversionJsonUtils.INSTANCE.getObject, call apiServer and register a BaseObserver on
 * baseView through addDisposable.
 */
package com.prinevio.kjj.ui.usertwopage.presenter;

import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean;
import com.prinevio.kjj.ui.usertwopage.contract.MyMonitorContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MyMonitorPresenter extends BasePresenter<MyMonitorContract.View>
        implements MyMonitorContract.Presenter {

    @Override
    public void myMonitorRequestTypeList(Map<String, String> map) {
        addDisposable(apiServer.monitorRequestTypeList(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<List<AttentionCompanyListBean>>(baseView,true) {
                    @Override
                    public void onSuccess(List<AttentionCompanyListBean> bean) {
                        baseView.myMonitorRequestTypeListSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    @Override
    public void requestStockMarketConditionList(Map<String, String> map) {
        // Rows come back as untyped string maps, one map per row, with no bean class in between.
        addDisposable(apiServer.stockMarketConditionList(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<List<Map<String, String>>>(baseView,true) {
                    @Override
                    public void onSuccess(List<Map<String, String>> bean) {
                        baseView.stockMarketConditionListSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed request still calls the success method, with an empty list, so
                        // the view gets the same callback on both paths. Collections.emptyList()
                        // throws on add or remove, so the view must not modify the list it
                        // receives.
                        baseView.stockMarketConditionListSuccess(Collections.emptyList());
                    }
                });
    }
}
