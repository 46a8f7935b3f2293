/*
 * Sends company-comparison requests to the API and forwards the results to the contract view. Each
 * method turns its string map into a request body with MapConversionJsonUtils.getObject, then
 * registers the call through addDisposable with a BaseObserver. On success it calls the matching
 * view method. Both onError handlers are empty, so on failure the view gets no callback from this
 * class.
 */
package com.prinevio.kjj.ui.main.presenter

import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.home.bean.CompanyContrastListBean
import com.prinevio.kjj.ui.home.bean.CompanyContrastReportTimeBean
import com.prinevio.kjj.ui.main.contract.CompanyContrastSortContract
import com.prinevio.kjj.utils.MapConversionJsonUtils

class CompanyContrastSortPresenter : BasePresenter<CompanyContrastSortContract.View>(), CompanyContrastSortContract.Presenter {
    override fun companyContrastReportTime(data: Map<String, String>) {
        addDisposable(apiServer.companyContrastReportTime(MapConversionJsonUtils.getObject(data)), object : BaseObserver<List<CompanyContrastReportTimeBean>>(baseView, true) {
            override fun onSuccess(beans: List<CompanyContrastReportTimeBean>) {
                baseView.companyContrastReportTimeSuccess(beans)
            }

            override fun onError(msg: String) {
            }
        })

    }


    override fun companyContrastmoreList(data: Map<String, String>) {
        addDisposable(apiServer.companyContrastmoreList(MapConversionJsonUtils.getObject(data)), object : BaseObserver<CompanyContrastListBean>(baseView, true) {
            override fun onSuccess(beans: CompanyContrastListBean) {
                // The view also receives the pageIndex that was sent in the request map, or null
                // if the map had no such key.
                baseView.companyContrastmoreListSuccess(beans, data["pageIndex"])
            }

            override fun onError(msg: String) {
            }
        })
    }

}
