/*
 * Fetches the capital section's lists and details from apiServer and hands each result to the
 * matching MainCapitalContract.View callback. Each method follows one path: it builds an
 * observable from apiServer, passing any caller map through MapConversionJsonUtils.getObject
 * first. It then gives that observable to addDisposable together with a BaseObserver bound to
 * baseView, and forwards the decoded result to the view in onSuccess. Observers built with
 * baseView alone send an empty list to the view in onError, so the view's callback runs on failure
 * too. Observers built with true as the second argument make no view call in onError. No handler
 * reads the error message.
 */
package com.prinevio.kjj.ui.main.presenter

import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.bean.HomeFinanceTypeBean
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean
import com.prinevio.kjj.ui.main.bean.MainFundTodayBean
import com.prinevio.kjj.ui.main.contract.MainCapitalContract
import com.prinevio.kjj.utils.MapConversionJsonUtils

/**
 * Holds no fields of its own. baseView and apiServer come from BasePresenter, so a view must be
 * attached before any method here is called.
 */
class MainCapitalPresenter : BasePresenter<MainCapitalContract.View>(),
    MainCapitalContract.Presenter {
    /**
     * Takes no request parameters. On failure the view still gets fundTodayListSuccess, so an
     * empty list there can mean either an empty reply or a failed call.
     */
    override fun fundTodayList() {
        val mObservable = apiServer.fundTodayList()
        addDisposable(mObservable, object : BaseObserver<List<MainFundTodayBean>>(baseView) {
            override fun onError(msg: String) {
                // The error message is dropped. Only the empty list reaches the view.
                baseView.fundTodayListSuccess(emptyList())
            }

            override fun onSuccess(checkBean: List<MainFundTodayBean>) {
                baseView.fundTodayListSuccess(checkBean)
            }
        })
    }

    /**
     * This follows the same request-then-forward shape as fundTodayList, and also falls back to an
     * empty list on error.
     */
    override fun capitalTypeList() {
        val mObservable = apiServer.capitalTypeList()
        addDisposable(mObservable, object : BaseObserver<List<HomeFinanceTypeBean>>(baseView) {
            override fun onError(msg: String) {
                baseView.capitalTypeList(emptyList())
            }

            override fun onSuccess(beans: List<HomeFinanceTypeBean>) {
                baseView.capitalTypeList(beans)
            }
        })
    }

    /**
     * The same two-way callback applies: capitalTodayList receives the server list on success, or
     * emptyList() on error.
     */
    override fun capitalTodayList() {
        val mObservable = apiServer.capitalTodayList()
        addDisposable(mObservable, object : BaseObserver<List<MainHotCompanyBean>>(baseView) {
            override fun onError(msg: String) {
                baseView.capitalTodayList(emptyList())
            }

            override fun onSuccess(beans: List<MainHotCompanyBean>) {
                baseView.capitalTodayList(beans)
            }
        })

    }


    /**
     * The map is not sent as-is; MapConversionJsonUtils.getObject converts it first. Because this
     * observer is built with true, a failure produces no capitalSentenceList call at all.
     */
    override fun capitalSentenceList(data: MutableMap<String, String>) {
        val mObservable = apiServer.capitalSentenceList(MapConversionJsonUtils.getObject(data))
        addDisposable(mObservable, object : BaseObserver<List<CompanyDetailSentenceBean>>(
            baseView, true
        ) {
            override fun onError(msg: String) {
            }

            override fun onSuccess(beans: List<CompanyDetailSentenceBean>) {
                baseView.capitalSentenceList(beans)
            }
        })
    }


    /**
     * This returns the same bean type as capitalSentenceList but behaves differently on error. It
     * is built without the true argument and reports an empty list on failure.
     */
    override fun capitalPeopleList(data: MutableMap<String, String>) {
        val mObservable = apiServer.capitalPeopleList(MapConversionJsonUtils.getObject(data))
        addDisposable(mObservable, object : BaseObserver<List<CompanyDetailSentenceBean>>(
            baseView
        ) {
            // The parameter is declared as nullable String? here. The value is ignored either way.
            override fun onError(msg: String?) {
                baseView.capitalPeopleList(emptyList())
            }

            override fun onSuccess(beans: List<CompanyDetailSentenceBean>) {
                baseView.capitalPeopleList(beans)
            }
        })
    }


    /**
     * The caller's map is converted as in the other filtered calls. On error the view receives
     * capitalOrganizeTypeListSuccess with an empty list.
     */
    override fun capitalOrganizeTypeList(data: MutableMap<String, String>) {
        val mObservable = apiServer.capitalOrganizeTypeList(MapConversionJsonUtils.getObject(data))
        addDisposable(mObservable, object : BaseObserver<List<MainHotCompanyBean>>(
            baseView
        ) {
            override fun onError(msg: String?) {
                baseView.capitalOrganizeTypeListSuccess(emptyList())
            }

            override fun onSuccess(beans: List<MainHotCompanyBean>) {
                baseView.capitalOrganizeTypeListSuccess(beans)
            }
        })
    }


    /**
     * This takes no parameters and calls searchHomeZibenHot on the view in both outcomes.
     */
    override fun searchHomeZibenHot() {
        val mObservable = apiServer.searchHomeZibenHot()
        addDisposable(mObservable, object : BaseObserver<List<HomeHotZibenBean>>(baseView) {
            override fun onError(msg: String) {
                baseView.searchHomeZibenHot(emptyList())
            }

            override fun onSuccess(beans: List<HomeHotZibenBean>) {
                baseView.searchHomeZibenHot(beans)
            }
        })
    }

    /**
     * d is never sent to the server. It is handed back unchanged with the result, so a call with d
     * = 2 ends in agencyResearchShareListSuccess(beans, 2).
     */
    override fun agencyResearchShareList(data: MutableMap<String, String>, d: Int) {
        val mObservable = apiServer.agencyResearchShareList(
            MapConversionJsonUtils.getObject(data))
        addDisposable(mObservable, object : BaseObserver<List<AgentResearchShareBean>>(baseView,true) {
            override fun onError(msg: String) {

            }

            override fun onSuccess(beans: List<AgentResearchShareBean>) {
                baseView.agencyResearchShareListSuccess(beans, d)
            }
        })
    }

    /**
     * The request goes to apiServer.tenHolderShareList despite the method's name. d is passed
     * through to seeMoreShareTenHolderSuccess untouched.
     */
    override fun seeMoreShareTenHolder(data: MutableMap<String, String>, d: Int) {
        val mObservable = apiServer.tenHolderShareList(
            MapConversionJsonUtils.getObject(data))
        addDisposable(mObservable, object : BaseObserver<List<TenShareHolderListBean>>(
            baseView, true
        ) {
            override fun onError(msg: String) {

            }

            override fun onSuccess(beans: List<TenShareHolderListBean>) {
                baseView.seeMoreShareTenHolderSuccess(beans, d)
            }
        })
    }

    /**
     * This has the same shape as seeMoreShareTenHolder but uses the hedge endpoint and the hedge
     * success callback. Neither makes a view call on error.
     */
    override fun tenHolderShareHedgeList(data: MutableMap<String, String>, d: Int) {
        val mObservable = apiServer.tenHolderShareHedgeList(
            MapConversionJsonUtils.getObject(data))
        addDisposable(mObservable, object : BaseObserver<List<TenShareHolderListBean>>(
            baseView, true
        ) {
            override fun onError(msg: String) {

            }

            override fun onSuccess(beans: List<TenShareHolderListBean>) {
                baseView.tenHolderShareHedgeListSuccess(beans, d)
            }
        })
    }

    /**
     * This decodes a single SentenceIncreaseDetailBean rather than a list, so there is no
     * empty-list fallback. A failure produces no view call.
     */
    override fun sentenceIncreaseDetail(data: MutableMap<String, String>) {
        val mObservable = apiServer.sentenceIncreaseDetail(
            MapConversionJsonUtils.getObject(data))
        addDisposable(mObservable, object : BaseObserver<SentenceIncreaseDetailBean>(
            baseView, true
        ) {
            override fun onError(msg: String) {

            }

            override fun onSuccess(beans: SentenceIncreaseDetailBean) {
                baseView.sentenceIncreaseDetailSuccess(beans)
            }
        })
    }

    /**
     * This also yields one bean. sentenceShareSuccess runs only when the request succeeds.
     */
    override fun sentenceShare(data: MutableMap<String, String>) {
        val mObservable = apiServer.sentenceShare(
            MapConversionJsonUtils.getObject(data))
        addDisposable(mObservable, object : BaseObserver<SentenceShareBean>(
            baseView, true
        ) {
            override fun onError(msg: String) {

            }

            override fun onSuccess(beans: SentenceShareBean) {
                baseView.sentenceShareSuccess(beans)
            }
        })
    }

}
