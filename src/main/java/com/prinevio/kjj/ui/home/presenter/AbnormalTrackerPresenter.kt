/*
 * Drives the abnormal-tracker view: each method sends one apiServer request and hands the parsed
 * reply to the view's matching Success callback. Every method except abnormalDateList passes its
 * map through MapConversionJsonUtils.getObject. Each registers the call with addDisposable and a
 * BaseObserver built with baseView and true. Only abnormalDateList and abnormalStockList deliver
 * an empty list on failure; the other methods make no callback on error. Unlike
 * AbnormalListPresenter, the share-list methods take no index, so results come back without a
 * position tag.
 */
package com.prinevio.kjj.ui.home.presenter

import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.home.bean.AbnormalStockBean
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.home.bean.TrackerDetailBean
import com.prinevio.kjj.ui.home.contract.AbnormalTrackerContract
import com.prinevio.kjj.utils.MapConversionJsonUtils

class AbnormalTrackerPresenter : BasePresenter<AbnormalTrackerContract.View>(), AbnormalTrackerContract.Presenter {
    /**
     * Loads the dates as plain strings; a failure produces an empty list through the same
     * callback, so the view cannot tell an error from a server that returned no dates.
     */
    override fun abnormalDateList() {
        addDisposable(
            apiServer.abnormalDateList(),
            object : BaseObserver<List<String>>(baseView, true) {
                override fun onSuccess(mlist: List<String>) {
                    baseView!!.abnormalDateListSuccess(mlist)
                }

                override fun onError(msg: String) {
                    baseView!!.abnormalDateListSuccess(emptyList())
                }
            },
        )
    }

    /**
     * Fetches one TrackerDetailBean for the given parameters; on error no callback is made, unlike
     * abnormalStockList below.
     */
    override fun abnormalStockDetails(map: Map<String, String>) {
        addDisposable(
            apiServer.abnormalStockDetails(MapConversionJsonUtils.getObject(map)),
            object : BaseObserver<TrackerDetailBean>(baseView, true) {
                override fun onSuccess(newsBeans: TrackerDetailBean) {
                    baseView!!.abnormalStockDetailsSuccess(newsBeans)
                }

                override fun onError(msg: String) {
                }
            },
        )
    }

    /**
     * Failure is mapped to an empty list, matching abnormalDateList, so either outcome ends in one
     * abnormalStockListSuccess call.
     */
    override fun abnormalStockList(map: Map<String, String>) {
        addDisposable(
            apiServer.abnormalStockList(MapConversionJsonUtils.getObject(map)),
            object : BaseObserver<List<AbnormalStockBean>>(baseView, true) {
                override fun onSuccess(newsBeans: List<AbnormalStockBean>) {
                    baseView!!.abnormalStockListSuccess(newsBeans)
                }

                override fun onError(msg: String) {
                    baseView!!.abnormalStockListSuccess(emptyList())
                }
            },
        )
    }

    /**
     * Same request as AbnormalListPresenter.agencyResearchShareList but without an index, so the
     * view gets the list alone and cannot match overlapping replies to the rows that asked.
     */
    override fun agencyResearchShareList(map: Map<String, String>) {
        addDisposable(
            apiServer.agencyResearchShareList(MapConversionJsonUtils.getObject(map)),
            object : BaseObserver<List<AgentResearchShareBean>>(baseView, true) {
                override fun onSuccess(beans: List<AgentResearchShareBean>) {
                    baseView!!.agencyResearchShareListSuccess(beans)
                }

                override fun onError(msg: String) {
                }
            },
        )
    }

    /**
     * Calls apiServer.tenHolderShareList; errors are ignored.
     */
    override fun seeMoreShareTenHolder(data: Map<String, String>) {
        addDisposable(
            apiServer.tenHolderShareList(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<List<TenShareHolderListBean>>(baseView, true) {
                override fun onSuccess(beans: List<TenShareHolderListBean>) {
                    baseView!!.seeMoreShareTenHolderSuccess(beans)
                }

                override fun onError(msg: String) {
                }
            },
        )
    }

    /**
     * This and sentenceShare mirror the list presenter's versions, silent errors included, apart
     * from the !! on baseView.
     */
    override fun sentenceIncreaseDetail(data: Map<String, String>) {
        addDisposable(
            apiServer.sentenceIncreaseDetail(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<SentenceIncreaseDetailBean>(baseView, true) {
                override fun onSuccess(beans: SentenceIncreaseDetailBean) {
                    baseView!!.sentenceIncreaseDetailSuccess(beans)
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
                    baseView!!.sentenceShareSuccess(beans)
                }

                override fun onError(msg: String) {
                }
            },
        )
    }

    /**
     * Shares its bean type with seeMoreShareTenHolder; only the endpoint and the view callback
     * differ.
     */
    override fun tenHolderShareHedgeList(data: Map<String, String>) {
        addDisposable(
            apiServer.tenHolderShareHedgeList(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<List<TenShareHolderListBean>>(baseView, true) {
                override fun onSuccess(beans: List<TenShareHolderListBean>) {
                    baseView!!.tenHolderShareHedgeListSuccess(beans)
                }

                override fun onError(msg: String) {
                }
            },
        )
    }
}
