/*
 * Loads the data behind a multi-stock K-line screen: five-day recommendations, group history with
 * its selectable types, group recommendations and hot recommendations. Each method issues one
 * apiServer request through addDisposable and forwards the decoded bean unchanged to a view
 * callback named after the method plus Success. Three of the methods share the ManyStockBean
 * result type. The select-types and hot calls take no parameters.
 */
package com.prinevio.kjj.ui.fundpk.presenter

import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.fundpk.bean.ManyGroupHistorySelectBean
import com.prinevio.kjj.ui.fundpk.bean.ManyHotRecommendBean
import com.prinevio.kjj.ui.fundpk.contract.ManyStockKlinesContract
import com.prinevio.kjj.ui.home.bean.ManyStockBean
import com.prinevio.kjj.utils.MapConversionJsonUtils

class MoreStockKlinesPresenter : BasePresenter<ManyStockKlinesContract.View>() , ManyStockKlinesContract.Presenter{


    /**
     * The result is a single ManyStockBean rather than a list, unlike the calls in the fund
     * presenters.
     */
    override fun manyFiveDayRecommend(data: Map<String,String>) {
        addDisposable(apiServer.manyFiveDayRecommend(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<ManyStockBean>(baseView, true) {
                override fun onSuccess(beans: ManyStockBean) {
                    baseView.manyFiveDayRecommendSuccess(beans)
                }

                override fun onError(msg: String) {
                }
            })
    }

    /**
     * Returns the same ManyStockBean shape as manyFiveDayRecommend but reaches a separate
     * callback, so the view can tell the two results apart.
     */
    override fun manyGroupHistoryList(data: Map<String,String>) {
        addDisposable(apiServer.manyGroupHistoryList(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<ManyStockBean>(baseView, true) {
                override fun onSuccess(beans: ManyStockBean) {
                    baseView.manyGroupHistoryListSuccess(beans)
                }

                override fun onError(msg: String) {
                }
            })
    }

    /**
     * This presenter stores nothing from the result; the view receives it and keeps whatever it
     * needs.
     */
    override fun manyGroupHistorySelectTypes() {
        addDisposable(apiServer.manyGroupHistorySelectTypes(),
            object : BaseObserver<ManyGroupHistorySelectBean>(baseView, true) {
                override fun onSuccess(beans: ManyGroupHistorySelectBean) {
                    baseView.manyGroupHistorySelectTypesSuccess(beans)
                }

                override fun onError(msg: String) {
                }
            })
    }

    /**
     * This is the third ManyStockBean request. The presenter holds no state between calls, so each
     * call issues a new request and each result triggers its own callback.
     */
    override fun manyGroupRecommendList(data: Map<String,String>) {
        addDisposable(apiServer.manyGroupRecommendList(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<ManyStockBean>(baseView, true) {
                override fun onSuccess(beans: ManyStockBean) {
                    baseView.manyGroupRecommendListSuccess(beans)
                }

                override fun onError(msg: String) {
                }
            })
    }

    /**
     * Takes no parameters and returns a ManyHotRecommendBean. Besides ManyGroupHistorySelectBean,
     * it is the only result type in this class that is not ManyStockBean.
     */
    override fun manyHotRecommend() {
        addDisposable(apiServer.manyHotRecommend(),
            object : BaseObserver<ManyHotRecommendBean>(baseView, true) {
                override fun onSuccess(beans: ManyHotRecommendBean) {
                    baseView.manyHotRecommendSuccess(beans)
                }

                override fun onError(msg: String) {
                }
            })
    }
}
