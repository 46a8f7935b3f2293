/*
 * Fetches company financial indicators for the view by converting the parameter map, sending it
 * through apiServer and registering the subscription with addDisposable, so a successful list
 * reaches companyIndicatorSuccess.
 */
package com.prinevio.kjj.ui.kline.presenter

import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.home.bean.CompanyFinanceListBean
import com.prinevio.kjj.ui.kline.contract.CompanyKlineFinanceContract
import com.prinevio.kjj.utils.MapConversionJsonUtils

class KlineCompanyFinancePresenter : BasePresenter<CompanyKlineFinanceContract.View>(),
    CompanyKlineFinanceContract.Presenter {

    //公司财务指标
    override fun companyIndicator(data: Map<String, String>) {
        addDisposable(apiServer.companyIndicator(MapConversionJsonUtils.getObject(data)), object :
            BaseObserver<MutableList<CompanyFinanceListBean>>(this.baseView, true) {
            override fun onSuccess(newsBeans: MutableList<CompanyFinanceListBean>) {
                // The safe call drops the result when no view is attached, so a response that
                // arrives after detach does nothing.
                baseView?.companyIndicatorSuccess(newsBeans)
            }

            // errors are ignored here
            override fun onError(msg: String) {
            }
        })
    }

}
