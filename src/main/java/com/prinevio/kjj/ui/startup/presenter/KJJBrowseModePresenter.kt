/*
 * Fetches the homepage sentence list for the browse-mode view. The request map is logged,
 * converted by MapConversionJsonUtils.getObject and sent through apiServer.mainDongTaiPageListNew,
 * and the resulting stream is handed with a BaseObserver to addDisposable. The view's
 * homepageSentenceListSuccess is the only view callback used, for success and for error.
 */
package com.prinevio.kjj.ui.startup.presenter

import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.startup.contract.KJJBrowseModeContract
import com.prinevio.kjj.utils.MapConversionJsonUtils

class KJJBrowseModePresenter() :
    BasePresenter<KJJBrowseModeContract.View>(), KJJBrowseModeContract.Presenter {

    override fun homepageSentenceList(dataObj: Map<String, String>) {
        LogUtil.d("新动态" + dataObj.toString())
        addDisposable(
            apiServer.mainDongTaiPageListNew(
                MapConversionJsonUtils.getObject(dataObj)
            ),
            object : BaseObserver<List<CompanyDetailSentenceBean>>(baseView) {
                override fun onSuccess(data: List<CompanyDetailSentenceBean>) {
                    // The list arrives as returned, with no filtering or copying here.
                    baseView.homepageSentenceListSuccess(data)
                }

                override fun onError(msg: String) {
                    // report an empty list so the view can still finish loading
                    baseView.homepageSentenceListSuccess(emptyList())
                }
            })
    }


}
