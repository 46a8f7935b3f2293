/*
 * Loads the home headline list and the stocks attached to the headlines, passing each non-empty
 * result to HomeHeadlineContract.View. Both methods register their apiServer call through
 * addDisposable with a BaseObserver built on baseView. The shares request first converts its
 * parameter map with MapConversionJsonUtils.getObject.
 */
package com.prinevio.kjj.ui.main.presenter;

import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.home.bean.HomeHeadLineBean;
import com.prinevio.kjj.ui.home.bean.StockBean;
import com.prinevio.kjj.ui.main.contract.HomeHeadlineContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class HomeHeadLinePresenter extends BasePresenter<HomeHeadlineContract.View> implements HomeHeadlineContract.Presenter {

    @Override
    public void homeHeadlineList() {
        addDisposable(apiServer.homeHeadlineList(), new BaseObserver<List<HomeHeadLineBean>>(baseView, true) {
            @Override
            public void onSuccess(List<HomeHeadLineBean> homeHeadLineBeans) {
                // A null or empty headline list produces no view callback, so the view keeps
                // whatever it showed before.
                if(homeHeadLineBeans != null && homeHeadLineBeans.size() > 0){
                    baseView.homeHeadlineListSuccess(homeHeadLineBeans);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void homeHeadlineShares(Map<String, String> map) {
        addDisposable(apiServer.homeHeadlineShares(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<StockBean>>(baseView, true) {
            @Override
            public void onSuccess(List<StockBean> stockBeans) {
                // The same rule applies to shares: only a list with at least one StockBean reaches
                // homeHeadlineSharesSuccess.
                if(stockBeans != null && stockBeans.size() > 0){
                    baseView.homeHeadlineSharesSuccess(stockBeans);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
