/*
 * Turns the monitor screen's requests into server calls and hands each parsed result back to the
 * view. Every method follows one path: the string parameter map is converted by
 * MapConversionJsonUtils.getObject, passed to the matching apiServer call, and the resulting
 * observable is registered through addDisposable with a BaseObserver bound to baseView. On success
 * the typed result goes to a view callback named after the request; on failure the method either
 * sends an empty list to that same callback or makes no view call at all. The requests share no
 * state beyond the inherited baseView and apiServer, so they can be issued in any order. Where an
 * index argument exists, it is passed unchanged to the callback so the view can match a reply to
 * the item that asked for it.
 */
package com.prinevio.kjj.ui.main.presenter

import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.bean.MainMonitorSelectTypesBean
import com.prinevio.kjj.ui.main.bean.MainMonitorSentenceNumBean
import com.prinevio.kjj.ui.main.contract.MainMonitorContract
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean
import com.prinevio.kjj.utils.MapConversionJsonUtils

class MainMonitorPresenter : BasePresenter<MainMonitorContract.View>() ,MainMonitorContract.Presenter{
    /**
     * Recommendations arrive as a list and go straight to allRecommendSuccess; a failed request
     * produces no view call, so any loading state the view shows is not cleared here.
     */
    override fun mainMonitorRecommen(data: Map<String, String>) {
        val transObservable = apiServer.mainMonitorRecommen(MapConversionJsonUtils.getObject(data))
        addDisposable(transObservable, object : BaseObserver<List<AllRecommendBean>>(baseView){
            override fun onSuccess(beans: List<AllRecommendBean>) {
                baseView.allRecommendSuccess(beans)
            }

            override fun onError(msg: String?) {

            }
        })
    }

    override fun mainMonitorDataChartList(data: Map<String, String>) {
        val transObservable = apiServer.mainMonitorDataChartList(MapConversionJsonUtils.getObject(data))
        addDisposable(transObservable, object : BaseObserver<MutableList<CompanyDetailSentenceBean>>(baseView){
            // Sending an empty list on error lets one view callback handle both outcomes: a failed
            // request renders the same way as a chart with zero entries.
            override fun onError(msg: String?) {
                baseView.mainMonitorDataChartListSuccess(ArrayList())
            }

            override fun onSuccess(beans: MutableList<CompanyDetailSentenceBean>) {
                baseView.mainMonitorDataChartListSuccess(beans)
            }
        })
    }

    /**
     * The index is not part of the request; it is only echoed to seeMoreShareTenHolderSuccess. For
     * example, a request made with index 3 is answered with (beans, 3).
     */
    override fun seeMoreShareTenHolder(
        data: Map<String, String>,
        index: Int
    ) {
        val transObservable = apiServer.tenHolderShareList(MapConversionJsonUtils.getObject(data))
        addDisposable(
            transObservable,
            object : BaseObserver<MutableList<TenShareHolderListBean>>(baseView, true) {
                override fun onSuccess(beans: MutableList<TenShareHolderListBean>) {
                    baseView.seeMoreShareTenHolderSuccess(beans, index)
                }

                // Unlike the chart and sentence lists, a failure here sends nothing, so the item
                // at index gets no reply.
                override fun onError(msg: String) {
                }
            })
    }

    override fun mainMonitorDataSentenceList(data: Map<String, String>) {
        val transObservable = apiServer.mainMonitorDataSentenceList(MapConversionJsonUtils.getObject(data))
        addDisposable(transObservable, object : BaseObserver<MutableList<CompanyDetailSentenceBean>>(baseView){
            // Uses the same empty-list fallback as the chart request, reporting through
            // mainMonitorDataSentenceListSuccess.
            override fun onError(msg: String?) {
                baseView.mainMonitorDataSentenceListSuccess(ArrayList())
            }

            override fun onSuccess(beans: MutableList<CompanyDetailSentenceBean>) {
                baseView.mainMonitorDataSentenceListSuccess(beans)
            }
        })
    }

    override fun requestMonitorSelectType(data: Map<String, String>) {
        val transObservable = apiServer.requestMonitorSelectType()
        addDisposable(transObservable, object : BaseObserver<MainMonitorSelectTypesBean>(baseView){
            override fun onSuccess(beans: MainMonitorSelectTypesBean) {
                baseView.requestMonitorSelectTypeSuccess(beans)
            }

            override fun onError(msg: String?) {

            }
        })
    }

    /**
     * The count bean goes to mainMonitorSentenceNumSuccess; errors produce no view call.
     */
    override fun mainMonitorSentenceNum(data: Map<String, String>) {
        val transObservable = apiServer.mainMonitorSentenceNum(MapConversionJsonUtils.getObject(data))
        addDisposable(transObservable, object : BaseObserver<MainMonitorSentenceNumBean>(baseView){
            override fun onSuccess(beans: MainMonitorSentenceNumBean) {
                baseView.mainMonitorSentenceNumSuccess(beans)
            }

            override fun onError(msg: String?) {

            }
        })
    }

    /**
     * Each market-condition row is a raw string map rather than a typed bean. On error, listOf()
     * gives the view an empty, read-only list through the same callback.
     */
    override fun requestStockMarketConditionList(postData: Map<String, String>) {
        val transObservable = apiServer.stockMarketConditionList(MapConversionJsonUtils.getObject(postData))
        addDisposable(
            transObservable,
            object : BaseObserver<List<Map<String, String>>>(baseView, true) {
                override fun onError(msg: String?) {
                    baseView.stockMarketConditionListSuccess(listOf())
                }

                override fun onSuccess(bean: List<Map<String, String>>) {
                    baseView.stockMarketConditionListSuccess(bean)
                }
            })
    }

    /**
     * As with the ten-holder request, the index only tags the reply passed to
     * agencyResearchShareListSuccess.
     */
    override fun agencyResearchShareList(
        data: Map<String, String>,
        index: Int
    ) {
        val transObservable = apiServer.agencyResearchShareList(MapConversionJsonUtils.getObject(data))
        addDisposable(
            transObservable,
            object : BaseObserver<MutableList<AgentResearchShareBean>>(baseView, true) {
                override fun onSuccess(beans: MutableList<AgentResearchShareBean>) {
                    baseView.agencyResearchShareListSuccess(beans, index)
                }

                override fun onError(msg: String) {
                }
            })
    }

    /**
     * Delivers a single detail bean to sentenceIncreaseDetailSuccess and stays silent on failure.
     */
    override fun sentenceIncreaseDetail(data: Map<String, String>) {
        val transObservable = apiServer.sentenceIncreaseDetail(MapConversionJsonUtils.getObject(data))
        addDisposable(transObservable, object : BaseObserver<SentenceIncreaseDetailBean>(baseView,true){
            override fun onSuccess(beans: SentenceIncreaseDetailBean) {
                baseView.sentenceIncreaseDetailSuccess(beans)
            }

            override fun onError(msg: String) {
            }
        })
    }

    /**
     * Works like sentenceIncreaseDetail: one share bean goes to sentenceShareSuccess, and a
     * failure makes no view call.
     */
    override fun sentenceShare(data: Map<String, String>) {
        val transObservable = apiServer.sentenceShare(MapConversionJsonUtils.getObject(data))
        addDisposable(transObservable, object : BaseObserver<SentenceShareBean>(baseView,true){
            override fun onSuccess(beans: SentenceShareBean) {
                baseView.sentenceShareSuccess(beans)
            }

            override fun onError(msg: String) {
            }
        })
    }

    /**
     * Mirrors seeMoreShareTenHolder with the same bean type and index echo, but reports through
     * tenHolderShareHedgeListSuccess.
     */
    override fun tenHolderShareHedgeList(data: Map<String, String>, index: Int) {
        val transObservable = apiServer.tenHolderShareHedgeList(MapConversionJsonUtils.getObject(data))
        addDisposable(
            transObservable,
            object : BaseObserver<MutableList<TenShareHolderListBean>>(baseView, true) {
                override fun onSuccess(beans: MutableList<TenShareHolderListBean>) {
                    baseView.tenHolderShareHedgeListSuccess(beans, index)
                }

                override fun onError(msg: String) {
                }
            })
    }

    override fun allMonitorList(data: Map<String, String>) {
        val transObservable = apiServer.allMonitorList(MapConversionJsonUtils.getObject(data))
        // The status field is logged before the bean reaches allMonitorListSuccess. On failure
        // only the message is logged and the view is not told.
        addDisposable(transObservable, object : BaseObserver<AttentionBean>(baseView){
            override fun onSuccess(beans: AttentionBean) {
                LogUtil.e(" jiankong=="+beans.status)
                baseView.allMonitorListSuccess(beans)
            }

            override fun onError(msg: String?) {
                LogUtil.e(" jiankong=="+msg)
            }
        })
    }
}
