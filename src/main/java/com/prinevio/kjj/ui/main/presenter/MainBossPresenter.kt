/*
 * Loads the boss-page data from the API and forwards each result to the MainBossContract view.
 * Every method follows one pattern: it converts the request map, if there is one, with
 * MapConversionJsonUtils.getObject, registers the call through addDisposable, and calls a view
 * method on success. BossTypesList and HotBossList are the only methods that also report failure:
 * they pass an empty list to the same success callback. All the other error handlers are empty.
 * The Int d parameters are never sent to the server; they are handed back unchanged with the
 * result.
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
import com.prinevio.kjj.ui.main.bean.HomeBossTypeBean
import com.prinevio.kjj.ui.main.contract.MainBossContract
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean
import com.prinevio.kjj.utils.MapConversionJsonUtils

class MainBossPresenter : BasePresenter<MainBossContract.View>(), MainBossContract.Presenter {
    /**
     * The observer here gets true as a second argument, like the other map-based requests. The
     * three methods without a request map do not pass it.
     */
    override fun BossTypesItemList(data: MutableMap<String, String>) {
        addDisposable(apiServer.bossTypesItemList(MapConversionJsonUtils.getObject(data)), object : BaseObserver<MutableList<MainHotCompanyBean>>(baseView, true) {
            override fun onSuccess(beans: MutableList<MainHotCompanyBean>) {
                baseView.BossTypesItemListSuccess(beans)
            }

            override fun onError(msg: String) {
            }
        })
    }

    /**
     * On failure the view receives an empty ArrayList through BossTypesListSuccess, so it always
     * gets a callback but cannot tell a failed request from an empty result.
     */
    override fun BossTypesList() {
        addDisposable(apiServer.BossTypesList(), object : BaseObserver<MutableList<HomeBossTypeBean>>(baseView) {
            override fun onSuccess(beans: MutableList<HomeBossTypeBean>) {
                baseView.BossTypesListSuccess(beans)
            }

            override fun onError(msg: String) {
                baseView.BossTypesListSuccess(ArrayList())
            }
        })
    }

    /**
     * This uses the same fallback as BossTypesList: an error delivers an empty list to
     * HotBossListSuccess, so the screen still gets its callback.
     */
    override fun HotBossList() {
        addDisposable(apiServer.HotBossList(), object : BaseObserver<MutableList<MainHotCompanyBean>>(baseView) {
            override fun onSuccess(beans: MutableList<MainHotCompanyBean>) {
                baseView.HotBossListSuccess(beans)

            }

            override fun onError(msg: String) {
                baseView.HotBossListSuccess(ArrayList())
            }
        })
    }

    /**
     * d stays local: it is passed back to agencyResearchShareListSuccess together with the beans,
     * so the view can match the response to the value it supplied.
     */
    override fun agencyResearchShareList(data: MutableMap<String, String>, d: Int) {
        addDisposable(apiServer.agencyResearchShareList(MapConversionJsonUtils.getObject(data)), object : BaseObserver<MutableList<AgentResearchShareBean>>(baseView, true) {
            override fun onSuccess(beans: MutableList<AgentResearchShareBean>) {
                baseView.agencyResearchShareListSuccess(beans, d)
            }

            override fun onError(msg: String) {
            }
        })
    }

    override fun bossSentenceList(data: MutableMap<String, String>) {
        addDisposable(apiServer.bossSentenceList(MapConversionJsonUtils.getObject(data)), object : BaseObserver<MutableList<CompanyDetailSentenceBean>>(baseView, true) {
            override fun onSuccess(beans: MutableList<CompanyDetailSentenceBean>) {
                baseView.bossSentenceList(beans)
            }

            override fun onError(msg: String) {
            }
        })
    }


    /**
     * There is no error fallback here: if the request fails, searchHomePersionStar on the view is
     * never called.
     */
    override fun searchHomePersionStar() {
        addDisposable(apiServer.searchHomePersionStar(), object : BaseObserver<MutableList<SearchHomePersionStarBean>>(baseView) {
            override fun onSuccess(bean: MutableList<SearchHomePersionStarBean>) {
                baseView.searchHomePersionStar(bean)
            }

            override fun onError(msg: String) {
            }
        })
    }

    /**
     * This calls the tenHolderShareList endpoint and returns d untouched through
     * seeMoreShareTenHolderSuccess.
     */
    override fun seeMoreShareTenHolder(data: MutableMap<String, String>, d: Int) {
        addDisposable(apiServer.tenHolderShareList(MapConversionJsonUtils.getObject(data)), object : BaseObserver<MutableList<TenShareHolderListBean>>(baseView, true) {
            override fun onSuccess(beans: MutableList<TenShareHolderListBean>) {
                baseView.seeMoreShareTenHolderSuccess(beans, d)
            }

            override fun onError(msg: String) {
            }
        })
    }

    /**
     * The response is a single SentenceIncreaseDetailBean, not a list, and is passed straight to
     * the view.
     */
    override fun sentenceIncreaseDetail(data: MutableMap<String, String>) {
        addDisposable(apiServer.sentenceIncreaseDetail(MapConversionJsonUtils.getObject(data)), object : BaseObserver<SentenceIncreaseDetailBean>(baseView, true) {
            override fun onSuccess(beans: SentenceIncreaseDetailBean) {
                baseView.sentenceIncreaseDetailSuccess(beans)
            }

            override fun onError(msg: String) {
            }
        })

    }

    /**
     * On success the view gets the SentenceShareBean. A failure leaves the view without any
     * callback.
     */
    override fun sentenceShare(data: MutableMap<String, String>) {
        addDisposable(apiServer.sentenceShare(MapConversionJsonUtils.getObject(data)), object : BaseObserver<SentenceShareBean>(baseView, true) {
            override fun onSuccess(beans: SentenceShareBean) {
                baseView.sentenceShareSuccess(beans)
            }

            override fun onError(msg: String) {
            }
        })
    }

    /**
     * This has the same shape as seeMoreShareTenHolder, but calls tenHolderShareHedgeList and
     * reports through tenHolderShareHedgeListSuccess, again echoing d.
     */
    override fun tenHolderShareHedgeList(data: MutableMap<String, String>, d: Int) {
        addDisposable(apiServer.tenHolderShareHedgeList(MapConversionJsonUtils.getObject(data)), object : BaseObserver<MutableList<TenShareHolderListBean>>(baseView, true) {
            override fun onSuccess(beans: MutableList<TenShareHolderListBean>) {
                baseView.tenHolderShareHedgeListSuccess(beans, d)
            }

            override fun onError(msg: String) {
            }
        })
    }
}
