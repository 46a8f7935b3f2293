/*
 * Pairs a company-themed screen's presenter requests with view callbacks for today's companies,
 * hot searches, sentences, shareholders, person rankings and listed companies. Each presenter
 * method returns Unit and reports through the View method of matching name. Four requests carry a
 * types Int that their callbacks also receive. Callbacks get read-only Lists.
 */
package com.prinevio.kjj.ui.main.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.CompanyListedItemBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean

interface MainCompanyContract {

    interface View : BaseView {
        fun companyTodayList(mlist: List<MainHotCompanyBean>)
        fun searchHomeCompanyHot(mlist: List<SearchHomeCompanyhotBean>)
        fun companySentenceList(mlist: List<CompanyDetailSentenceBean>)
        fun sentenceIncreaseDetailSuccess(detail: SentenceIncreaseDetailBean)
        fun sentenceShareSuccess(detail: SentenceShareBean)
        fun agencyResearchShareListSuccess(mlist: List<AgentResearchShareBean>, types: Int)
        fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>, types: Int)
        fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>, types: Int)
        fun homeListedCompanyList(mlist: List<CompanyListedItemBean>)
        fun hightAttentionCompanyListSuccess(mlist: List<MainHotCompanyBean>)
        /**
         * Receives the types value that homePersonRank was called with, letting one callback fill
         * more than one ranking.
         */
        fun homePersonRankSuccess(mlist: List<CompanyDetailSentenceBean>, types: Int)
        fun homeListedCompanyItemList(mlist: List<MainHotCompanyBean>)
    }

    interface Presenter {
        fun companyTodayList()
        fun searchHomeCompanyHot()
        fun companySentenceList(data: MutableMap<String, String>)
        fun sentenceIncreaseDetail(data: MutableMap<String, String>)
        fun sentenceShare(data: MutableMap<String, String>)
        fun agencyResearchShareList(data: MutableMap<String, String>, types: Int)
        fun seeMoreShareTenHolder(data: MutableMap<String, String>, types: Int)
        fun tenHolderShareHedgeList(data: MutableMap<String, String>, types: Int)
        fun homePersonRank(data: MutableMap<String, String>, types: Int)
        /**
         * homeListedCompanyList needs no parameters and returns CompanyListedItemBean entries,
         * while the item-list request below takes a map and returns MainHotCompanyBean entries.
         */
        fun homeListedCompanyList()
        fun homeListedCompanyItemList(data: MutableMap<String, String>)
        fun hightAttentionCompanyList(data: MutableMap<String, String>)
    }
}
