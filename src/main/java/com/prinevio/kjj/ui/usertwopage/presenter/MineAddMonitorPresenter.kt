/*
 * Backs the add-monitor screen with three separate requests: submitting a batch monitor list,
 * fetching monitor recommendations and fetching a stock market condition list. Each converts its
 * string map with MapConversionJsonUtils.getObject, sends it through the API and passes the parsed
 * result to a matching view callback. The calls share no state and need no particular order.
 */
package com.prinevio.kjj.ui.usertwopage.presenter

import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean
import com.prinevio.kjj.ui.usertwopage.contract.MineAddMonitorContract
import com.prinevio.kjj.utils.MapConversionJsonUtils

class MineAddMonitorPresenter : BasePresenter<MineAddMonitorContract.View>(), MineAddMonitorContract.Presenter {

    override fun allMonitorList(data: Map<String, String>) {
        addDisposable(apiServer.allMonitorList(MapConversionJsonUtils.getObject(data)), object : BaseObserver<AttentionBean>(baseView,) {
            override fun onSuccess(beans: AttentionBean) {
                // Logs the batch result's status before the view receives the bean; the log text
                // means batch monitoring.
                LogUtil.e(" 批量监控==" + beans.status)
                baseView.allMonitorListSuccess(beans)
            }

            override fun onError(msg: String?) {

            }

        })
    }

    override fun mainMonitorRecommen(data: Map<String, String>) {
        addDisposable(apiServer.mainMonitorRecommen(MapConversionJsonUtils.getObject(data)), object : BaseObserver<List<AllRecommendBean>>(baseView) {
            override fun onSuccess(beans: List<AllRecommendBean>) {
                baseView.allRecommendSuccess(beans)
            }

            // A failed recommendation request leaves the view without any callback.
            override fun onError(msg: String?) {
            }

        })
    }

    override fun requestStockMarketConditionList(postData: Map<String, String>) {
        addDisposable(apiServer.stockMarketConditionList(MapConversionJsonUtils.getObject(postData)), object : BaseObserver<List<Map<String, String>>>(baseView,isShowLoading = true) {
            override fun onSuccess(bean: List<Map<String, String>>) {baseView.stockMarketConditionListSuccess(bean)
            }

            // A failure reports an empty list through the same success callback, so the view
            // handles both outcomes on one path.
            override fun onError(msg: String?) {baseView.stockMarketConditionListSuccess(emptyList())
            }

        })
    }
}
