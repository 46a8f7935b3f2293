/*
 * Sends the pay-order query and passes its outcome to the view. The map is converted by
 * MapConversionJsonUtils.getObjectNew and sent through apiServer.postQueryPay. The result is
 * observed by a BaseObserver bound to baseView, and addDisposable registers the subscription.
 */
package com.raltaren.prinevio.wxapi.presenter

import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.kline.bean.PayOrderCompleted
import com.prinevio.kjj.utils.MapConversionJsonUtils
import com.raltaren.prinevio.wxapi.contract.QueryPayContract

import java.util.HashMap

class QueryPayPresenter: BasePresenter<QueryPayContract.View>(), QueryPayContract.Presenter {
    override fun postPayOrderIsCompleted(postMap: HashMap<String, Any>) {
        addDisposable(apiServer.postQueryPay(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<PayOrderCompleted>(baseView) {
            // The PayOrderCompleted result is passed to the view unchanged.
            override fun onSuccess(bean: PayOrderCompleted) {
                baseView.successPay(bean)
            }

            // Every failure reaches the view as a plain errorPay, and msg is discarded.
            override fun onError(msg: String?) {
                baseView.errorPay()
            }
        })
    }
}
