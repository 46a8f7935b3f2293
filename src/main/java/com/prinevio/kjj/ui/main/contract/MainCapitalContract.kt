/*
 * Pairs a capital-themed screen's presenter requests with view callbacks. Presenter methods return
 * Unit, so data arrives only through View methods. Some callbacks add a Success suffix, such as
 * capitalOrganizeTypeList to capitalOrganizeTypeListSuccess, while others, such as
 * capitalTodayList and capitalPeopleList, reuse the request name unchanged. Callbacks receive
 * read-only Lists rather than MutableLists.
 */
package com.prinevio.kjj.ui.main.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.bean.HomeFinanceTypeBean
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean
import com.prinevio.kjj.ui.main.bean.MainFundTodayBean

interface MainCapitalContract {

    interface View : BaseView {
        fun capitalTodayList(mlist: List<MainHotCompanyBean>)
        fun searchHomeZibenHot(mlist: List<HomeHotZibenBean>)
        fun capitalTypeList(mlist: List<HomeFinanceTypeBean>)
        fun capitalOrganizeTypeListSuccess(mlist: List<MainHotCompanyBean>)
        fun capitalPeopleList(mlist: List<CompanyDetailSentenceBean>)
        fun capitalSentenceList(mlist: List<CompanyDetailSentenceBean>)
        fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean)
        fun sentenceShareSuccess(mlist: SentenceShareBean)

        /**
         * Carries the same types Int that agencyResearchShareList was called with in Presenter;
         * the two shareholder callbacks below follow the same pattern.
         */
        fun agencyResearchShareListSuccess(mlist: List<AgentResearchShareBean>, types: Int)
        fun fundTodayListSuccess(mlist: List<MainFundTodayBean>)
        fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>, types: Int)
        fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>, types: Int)

    }

    interface Presenter {
        /**
         * Takes no parameters, like searchHomeZibenHot, capitalTypeList and fundTodayList; every
         * other request takes a mutable string map.
         */
        fun capitalTodayList()
        fun searchHomeZibenHot()
        fun capitalTypeList()
        fun capitalOrganizeTypeList(data: MutableMap<String, String>)
        fun capitalPeopleList(data: MutableMap<String, String>)
        fun capitalSentenceList(data: MutableMap<String, String>)
        fun sentenceIncreaseDetail(data: MutableMap<String, String>)
        fun sentenceShare(data: MutableMap<String, String>)
        fun agencyResearchShareList(data: MutableMap<String, String>, types: Int)
        fun fundTodayList()
        fun seeMoreShareTenHolder(data: MutableMap<String, String>, types: Int)
        fun tenHolderShareHedgeList(data: MutableMap<String, String>, types: Int)
    }
}
