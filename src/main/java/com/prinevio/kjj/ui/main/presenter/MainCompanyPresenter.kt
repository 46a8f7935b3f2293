/*
 * Loads the company section's listed-company groups, rankings, sentence lists and holder data from
 * apiServer and forwards each result to MainCompanyContract.View. Every method builds an
 * observable from apiServer, converts any caller map with MapConversionJsonUtils.getObject, and
 * registers it through addDisposable with a BaseObserver tied to baseView. Only companyTodayList
 * and searchHomeCompanyHot build their observer with baseView alone and report an empty list on
 * error. All other methods pass true as the second argument and make no view call when a request
 * fails. Methods taking d pass it back unchanged in their success callback.
 */
package com.prinevio.kjj.ui.main.presenter

import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.CompanyListedItemBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.contract.MainCompanyContract
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import com.prinevio.kjj.utils.MapConversionJsonUtils

/**
 * baseView and apiServer are inherited from BasePresenter. No state is kept between calls, so
 * requests may run in any order.
 */
class MainCompanyPresenter : BasePresenter<MainCompanyContract.View>(),
    MainCompanyContract.Presenter {

    /**
     * This takes no parameters, unlike the filtered calls. Even so, it uses the true-flagged
     * observer, so a failure leaves homeListedCompanyList uncalled.
     */
    override fun homeListedCompanyList() {
        val mObservable = apiServer.homeListedCompanyList()
        addDisposable(mObservable, object : BaseObserver<List<CompanyListedItemBean>>(
            baseView, true
        ) {
            override fun onError(msg: String) {

            }

            override fun onSuccess(beans: List<CompanyListedItemBean>) {
                baseView.homeListedCompanyList(beans)
            }
        })
    }

    /**
     * The caller's map is converted and sent to homeListedCompanyItemList. The result goes to the
     * view's callback of the same name.
     */
    override fun homeListedCompanyItemList(data: MutableMap<String, String>) {
        val mObservable =
            apiServer.homeListedCompanyItemList(MapConversionJsonUtils.getObject(data))
        addDisposable(mObservable, object : BaseObserver<List<MainHotCompanyBean>>(
            baseView, true
        ) {
            override fun onError(msg: String) {

            }

            override fun onSuccess(beans: List<MainHotCompanyBean>) {
                baseView.homeListedCompanyItemList(beans)
            }
        })
    }

    /**
     * d is not part of the request. It is returned with the list, so homePersonRank(map, 1) ends
     * in homePersonRankSuccess(beans, 1).
     */
    override fun homePersonRank(data: MutableMap<String, String>, d: Int) {
        val mObservable =
            apiServer.homePersonRank(MapConversionJsonUtils.getObject(data))
        addDisposable(mObservable, object : BaseObserver<List<CompanyDetailSentenceBean>>(
            baseView, true
        ) {
            override fun onError(msg: String) {

            }

            override fun onSuccess(beans: List<CompanyDetailSentenceBean>) {
                baseView.homePersonRankSuccess(beans, d)
            }
        })
    }

    /**
     * This takes one converted map and reports through hightAttentionCompanyListSuccess only on
     * success.
     */
    override fun hightAttentionCompanyList(data: MutableMap<String, String>) {
        val mObservable =
            apiServer.hightAttentionCompanyList(MapConversionJsonUtils.getObject(data))
        addDisposable(mObservable, object : BaseObserver<List<MainHotCompanyBean>>(
            baseView, true
        ) {
            override fun onError(msg: String) {

            }

            override fun onSuccess(beans: List<MainHotCompanyBean>) {
                baseView.hightAttentionCompanyListSuccess(beans)
            }
        })
    }

    /**
     * The request uses apiServer.companyPageSentenceList, while the view callback is
     * companySentenceList.
     */
    override fun companySentenceList(data: MutableMap<String, String>) {
        val mObservable = apiServer.companyPageSentenceList(MapConversionJsonUtils.getObject(data))
        addDisposable(mObservable, object : BaseObserver<List<CompanyDetailSentenceBean>>(
            baseView, true
        ) {
            override fun onError(msg: String) {

            }

            override fun onSuccess(beans: List<CompanyDetailSentenceBean>) {
                baseView.companySentenceList(beans)
            }
        })
    }

    /**
     * This is one of two methods here that send emptyList() to the view on error.
     */
    override fun companyTodayList() {
        val mObservable = apiServer.companyTodayList()
        addDisposable(mObservable, object : BaseObserver<List<MainHotCompanyBean>>(baseView) {
            // The nullable message parameter is ignored. Only the fallback list matters.
            override fun onError(msg: String?) {
                baseView.companyTodayList(emptyList())
            }

            override fun onSuccess(beans: List<MainHotCompanyBean>) {
                baseView.companyTodayList(beans)
            }
        })
    }

    /**
     * This mirrors companyTodayList: the view's searchHomeCompanyHot runs with the server list or
     * with an empty one.
     */
    override fun searchHomeCompanyHot() {
        val mObservable = apiServer.searchHomeCompanyHot()
        addDisposable(mObservable, object : BaseObserver<List<SearchHomeCompanyhotBean>>(baseView) {
            override fun onError(msg: String?) {
                baseView.searchHomeCompanyHot(emptyList())
            }

            override fun onSuccess(beans: List<SearchHomeCompanyhotBean>) {
                baseView.searchHomeCompanyHot(beans)
            }
        })
    }

    /**
     * This matches MainCapitalPresenter.agencyResearchShareList line for line, including passing d
     * through unchanged.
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
     * The request calls tenHolderShareList, and d reaches seeMoreShareTenHolderSuccess unchanged.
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
     * This is the hedge variant of seeMoreShareTenHolder. It has the same converted map,
     * pass-through d and silent error.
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
     * This decodes a single detail bean. Nothing reaches the view on failure.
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
     * This yields one SentenceShareBean, forwarded only on success.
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
