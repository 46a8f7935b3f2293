/*
 * Pairs a boss-themed screen's presenter requests with view callbacks for hot bosses, boss types,
 * sentences and shareholder lists. Every presenter method returns Unit, so each result comes back
 * through the View method of matching name, such as BossTypesItemList to BossTypesItemListSuccess.
 * The outer interface also declares its own sentenceShareSuccess, which any class implementing
 * MainBossContract itself must supply.
 */
package com.prinevio.kjj.ui.main.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.bean.HomeBossTypeBean
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean

interface MainBossContract {

    /**
     * Declared on the outer contract, separately from View.sentenceShareSuccess, though both take
     * a SentenceShareBean.
     */
    fun sentenceShareSuccess(detail: SentenceShareBean)

    interface View : BaseView {
        fun HotBossListSuccess(mlist: MutableList<MainHotCompanyBean>)
        fun BossTypesListSuccess(mlist: MutableList<HomeBossTypeBean>)
        fun BossTypesItemListSuccess(mlist: MutableList<MainHotCompanyBean>)

        fun searchHomePersionStar(mlist: MutableList<SearchHomePersionStarBean>)


        fun bossSentenceList(mlist: MutableList<CompanyDetailSentenceBean>)

        fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean)
        fun sentenceShareSuccess(mlist: SentenceShareBean)

        // This callback and the next two carry a types Int, as do their presenter requests, so one
        // callback can serve several list variants.
        fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>, types: Int)
        fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>, types: Int)
        fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>, types: Int)
    }

    interface Presenter {
        fun HotBossList()
        fun BossTypesList()
        /**
         * Request parameters are passed as mutable string maps; the four parameterless requests
         * above and below need none.
         */
        fun BossTypesItemList(data: MutableMap<String, String>)
        fun searchHomePersionStar()

        fun bossSentenceList(data: MutableMap<String, String>)
        fun sentenceIncreaseDetail(data: MutableMap<String, String>)
        fun sentenceShare(data: MutableMap<String, String>)
        fun agencyResearchShareList(data: MutableMap<String, String>, types: Int)
        fun seeMoreShareTenHolder(data: MutableMap<String, String>, types: Int)
        fun tenHolderShareHedgeList(data: MutableMap<String, String>, types: Int)

    }
}
