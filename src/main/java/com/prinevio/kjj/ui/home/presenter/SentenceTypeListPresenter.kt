/*
 * Presenter whose six methods each follow the same path: the request map is converted by
 * MapConversionJsonUtils.getObject, passed to the matching apiServer endpoint, and the returned
 * observable is handed to addDisposable with a BaseObserver that forwards the typed result,
 * unchanged, to the matching success callback on baseView. The only state used is what
 * BasePresenter supplies: apiServer for requests and baseView for results. Every method reads
 * baseView when it is called, so the view must already be attached.
 */
package com.prinevio.kjj.ui.home.presenter

import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.DynamicDetialsBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.home.contract.SentenceTypeListContract
import com.prinevio.kjj.utils.MapConversionJsonUtils

class SentenceTypeListPresenter: BasePresenter<SentenceTypeListContract.View>() , SentenceTypeListContract.Presenter{

    override fun agencyResearchShareList(data: Map<String, String>) {
        // The caller's String map is not sent as-is; MapConversionJsonUtils.getObject converts it
        // before the endpoint call, and the same conversion is used by every method here.
        val observable = apiServer.agencyResearchShareList(MapConversionJsonUtils.getObject(data))
        // The observer receives the whole list and passes it straight to
        // agencyResearchShareListSuccess without filtering or checking for an empty list.
        addDisposable(observable, object : BaseObserver<List<AgentResearchShareBean>>(baseView, true) {
            override fun onSuccess(beans: List<AgentResearchShareBean>) {
                baseView.agencyResearchShareListSuccess(beans)
            }

            override fun onError(msg: String) {
            }
        })
    }

    override fun dynamicEnvents(data: Map<String, String>) {
        val observable = apiServer.dynamicEnvents(MapConversionJsonUtils.getObject(data))
        // Unlike the other five methods, this observer is built with baseView alone, without the
        // second true argument, and its onError takes a nullable String.
        addDisposable(observable, object : BaseObserver<DynamicDetialsBean>(baseView) {
            override fun onSuccess(beans: DynamicDetialsBean) {
                baseView.dynamicEnventsSuccess(beans)
            }

            override fun onError(msg: String?) {
            }
        })
    }

    override fun seeMoreShareTenHolder(data: Map<String, String>) {
        // The method name and the endpoint name differ. It calls tenHolderShareList and reports
        // through seeMoreShareTenHolderSuccess.
        val observable = apiServer.tenHolderShareList(MapConversionJsonUtils.getObject(data))
        addDisposable(observable, object : BaseObserver<List<TenShareHolderListBean>>(baseView, true) {
            override fun onSuccess(beans: List<TenShareHolderListBean>) {
                baseView.seeMoreShareTenHolderSuccess(beans)
            }

            override fun onError(msg: String) {
            }
        })
    }

    override fun sentenceIncreaseDetail(data: Map<String, String>) {
        val observable = apiServer.sentenceIncreaseDetail(MapConversionJsonUtils.getObject(data))
        addDisposable(observable, object : BaseObserver<SentenceIncreaseDetailBean>(baseView, true) {
            override fun onSuccess(beans: SentenceIncreaseDetailBean) {
                baseView.sentenceIncreaseDetailSuccess(beans)
            }

            override fun onError(msg: String) {
            }
        })
    }

    override fun sentenceShare(data: Map<String, String>) {
        val observable = apiServer.sentenceShare(MapConversionJsonUtils.getObject(data))
        addDisposable(observable, object : BaseObserver<SentenceShareBean>(baseView, true) {
            override fun onSuccess(beans: SentenceShareBean) {
                baseView.sentenceShareSuccess(beans)
            }

            override fun onError(msg: String) {
            }
        })
    }

    override fun tenHolderShareHedgeList(data: Map<String, String>) {
        val observable = apiServer.tenHolderShareHedgeList(MapConversionJsonUtils.getObject(data))
        // This uses the same bean type as seeMoreShareTenHolder but a different endpoint and view
        // callback, so the view can tell the two lists apart.
        addDisposable(observable, object : BaseObserver<List<TenShareHolderListBean>>(baseView, true) {
            override fun onSuccess(beans: List<TenShareHolderListBean>) {
                baseView.tenHolderShareHedgeListSuccess(beans)
            }

            override fun onError(msg: String) {
            }
        })
    }
}
