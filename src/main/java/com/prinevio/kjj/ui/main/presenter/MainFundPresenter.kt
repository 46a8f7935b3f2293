/*
 * Presenter for MainFundContract.View that backs several independent lists and a share action.
 * Each method issues one apiServer request and registers it through addDisposable with a
 * BaseObserver bound to baseView. It then forwards the result to one view callback. Parameter maps
 * pass through getObject first. No fields are shared between the methods, so the requests may be
 * fired together and complete in any order.
 */
package com.prinevio.kjj.ui.main.presenter

import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.main.bean.FundManagerListBean
import com.prinevio.kjj.ui.main.bean.FundTodayListBean
import com.prinevio.kjj.ui.main.contract.MainFundContract
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.utils.MapConversionJsonUtils.getObject

class MainFundPresenter : BasePresenter<MainFundContract.View>(), MainFundContract.Presenter {

    /**
     * Errors are ignored here, so the view only hears about a successful load.
     */
    override fun funSentenceList(data: Map<String, String>) {
        addDisposable(
            apiServer.fundSentenceList(getObject(data)),
            object : BaseObserver<MutableList<CompanyDetailSentenceBean>>(baseView, true) {

                override fun onError(msg: String) {

                }

                override fun onSuccess(checkBean: MutableList<CompanyDetailSentenceBean>) {
                    baseView.funSentenceListSuccess(checkBean)
                }
            }
        )
    }

    override fun fundBestManagerList() {
        addDisposable(
            apiServer.fundBestManagerList(),
            object : BaseObserver<MutableList<FundManagerListBean>>(baseView) {

                // An error is reported as an empty ArrayList through the success callback, so the
                // view sees a failed load and an empty result the same way.
                override fun onError(msg: String?) {
                    baseView.fundBestManagerListSuccess(ArrayList())
                }

                override fun onSuccess(beans: MutableList<FundManagerListBean>) {
                    baseView.fundBestManagerListSuccess(beans)
                }
            }
        )
    }

    override fun fundTodayList(data: Map<String, String>) {
        addDisposable(
            apiServer.fundTodayList(getObject(data)),
            object : BaseObserver<MutableList<FundTodayListBean>>(baseView) {

                // As with the manager list, a failure arrives at the view as an empty list rather
                // than as a separate error call.
                override fun onError(msg: String) {
                    baseView.fundTodayListSuccess(ArrayList())
                }

                override fun onSuccess(checkBean: MutableList<FundTodayListBean>) {
                    baseView.fundTodayListSuccess(checkBean)
                }
            }
        )
    }

    override fun searchHomeFundHot() {
        // Both outcomes call searchHomeFundHot: the received products on success, an empty list on
        // error.
        addDisposable(apiServer.searchHomeFundHot(), object : BaseObserver<MutableList<ProductInfo>>(baseView) {
            override fun onSuccess(beans: MutableList<ProductInfo>) {
                baseView.searchHomeFundHot(beans)
            }

            override fun onError(msg: String?) {
                baseView.searchHomeFundHot(ArrayList())
            }
        })
    }

    override fun sentenceShare(data: Map<String, String>) {
        addDisposable(
            apiServer.sentenceShare(getObject(data)),
            object : BaseObserver<SentenceShareBean>(baseView, true) {

                override fun onError(msg: String) {

                }

                // Unlike the share call in MainDongTaiPagePresenter, the bean is not null-checked
                // here, and errors give no callback.
                override fun onSuccess(beans: SentenceShareBean) {
                    baseView.sentenceShareSuccess(beans)
                }
            }
        )
    }
}
