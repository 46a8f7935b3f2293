/*
 * Sends each request from the abnormal-list view to apiServer and routes the reply back to a
 * matching view callback. Each method except requestMonitorSelectType passes its String map
 * through MapConversionJsonUtils.getObject. It then registers the call with addDisposable and a
 * BaseObserver bound to baseView, which forwards a parsed bean to the view's matching Success
 * method. Only abnormalAllSentenceList turns a failure into a callback, with an empty list; in
 * every other method a failure reaches the view as nothing. The presenter keeps no state of its
 * own beyond what BasePresenter supplies.
 */
package com.prinevio.kjj.ui.home.presenter

import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.home.contract.AbnormalListContract
import com.prinevio.kjj.ui.main.bean.AbnormalSelectTypesBean
import com.prinevio.kjj.ui.main.bean.MainMonitorSentenceNumBean
import com.prinevio.kjj.utils.MapConversionJsonUtils

class AbnormalListPresenter : BasePresenter<AbnormalListContract.View>(), AbnormalListContract.Presenter {
    /**
     * Both outcomes end in abnormalAllSentenceListSuccess, so an empty list can mean either that
     * the server returned no sentences or that the request failed.
     */
    override fun abnormalAllSentenceList(data: Map<String, String>) {
        addDisposable(
            apiServer.abnormalAllSentenceList(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<List<CompanyDetailSentenceBean>>(baseView) {
                override fun onError(msg: String?) {
                    baseView.abnormalAllSentenceListSuccess(emptyList())
                }

                override fun onSuccess(beans: List<CompanyDetailSentenceBean>) {
                    baseView.abnormalAllSentenceListSuccess(beans)
                }
            },
        )
    }

    /**
     * Fetches the sentence count; a failed request makes no view callback at all, unlike
     * abnormalAllSentenceList above.
     */
    override fun abnormalAllSentenceNum(data: Map<String, String>) {
        addDisposable(
            apiServer.abnormalAllSentenceNum(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<MainMonitorSentenceNumBean>(baseView) {
                override fun onSuccess(beans: MainMonitorSentenceNumBean) {
                    baseView.abnormalAllSentenceNumSuccess(beans)
                }

                override fun onError(msg: String?) {
                }
            },
        )
    }

    /**
     * index is never sent to the server; it is only handed back with the result, so the caller can
     * tell which of several pending requests a list belongs to.
     */
    override fun agencyResearchShareList(
        data: Map<String, String>,
        index: Int,
    ) {
        addDisposable(
            apiServer.agencyResearchShareList(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<List<AgentResearchShareBean>>(baseView, true) {
                override fun onSuccess(beans: List<AgentResearchShareBean>) {
                    baseView.agencyResearchShareListSuccess(beans, index)
                }

                override fun onError(msg: String) {
                }
            },
        )
    }

    /**
     * Takes no parameters, so nothing goes through MapConversionJsonUtils; the result feeds
     * requestMonitorSelectTypeSuccess and errors are dropped.
     */
    override fun requestMonitorSelectType() {
        addDisposable(
            apiServer.requestAbnormalSelectType(),
            object : BaseObserver<AbnormalSelectTypesBean>(baseView) {
                override fun onSuccess(beans: AbnormalSelectTypesBean) {
                    baseView.requestMonitorSelectTypeSuccess(beans)
                }

                override fun onError(msg: String?) {
                }
            },
        )
    }

    /**
     * Calls apiServer.tenHolderShareList and echoes index back unchanged, as
     * agencyResearchShareList does.
     */
    override fun seeMoreShareTenHolder(
        data: Map<String, String>,
        index: Int,
    ) {
        addDisposable(
            apiServer.tenHolderShareList(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<List<TenShareHolderListBean>>(baseView, true) {
                override fun onSuccess(beans: List<TenShareHolderListBean>) {
                    baseView.seeMoreShareTenHolderSuccess(beans, index)
                }

                override fun onError(msg: String) {
                }
            },
        )
    }

    /**
     * Here and in sentenceShare below, errors are swallowed, and the view only hears of a
     * successful reply.
     */
    override fun sentenceIncreaseDetail(data: Map<String, String>) {
        addDisposable(
            apiServer.sentenceIncreaseDetail(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<SentenceIncreaseDetailBean>(baseView, true) {
                override fun onSuccess(beans: SentenceIncreaseDetailBean) {
                    baseView.sentenceIncreaseDetailSuccess(beans)
                }

                override fun onError(msg: String) {
                }
            },
        )
    }

    override fun sentenceShare(data: Map<String, String>) {
        addDisposable(
            apiServer.sentenceShare(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<SentenceShareBean>(baseView, true) {
                override fun onSuccess(beans: SentenceShareBean) {
                    baseView.sentenceShareSuccess(beans)
                }

                override fun onError(msg: String) {
                }
            },
        )
    }

    /**
     * Same flow, bean type and index echo as seeMoreShareTenHolder, but against
     * tenHolderShareHedgeList; the view tells the two lists apart only by which callback fires.
     */
    override fun tenHolderShareHedgeList(
        data: Map<String, String>,
        index: Int,
    ) {
        addDisposable(
            apiServer.tenHolderShareHedgeList(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<List<TenShareHolderListBean>>(baseView, true) {
                override fun onSuccess(beans: List<TenShareHolderListBean>) {
                    baseView.tenHolderShareHedgeListSuccess(beans, index)
                }

                override fun onError(msg: String) {
                }
            },
        )
    }
}
