/*
 * Defines the contract between the main monitor screen and its presenter, as two nested
 * interfaces. The Presenter side lists the requests, each taking a map of string parameters and
 * returning nothing. The View side lists the success callbacks through which results come back to
 * the screen. Three requests also take a types Int, and View callbacks with the same names carry
 * an Int beside the list.
 */
package com.prinevio.kjj.ui.main.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.bean.MainMonitorSelectTypesBean
import com.prinevio.kjj.ui.main.bean.MainMonitorSentenceNumBean
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean

interface MainMonitorContract {

    /**
     * Extends BaseView, so an implementer must also provide whatever BaseView declares, alongside
     * these success callbacks.
     */
    interface View : BaseView {

   /**
    * Rows arrive as plain string maps rather than a bean, so the screen reads fields by key.
    */
   fun stockMarketConditionListSuccess(mlist: List<Map<String, String>>)

        fun allMonitorListSuccess(mlist: AttentionBean)

        fun requestMonitorSelectTypeSuccess(bean: MainMonitorSelectTypesBean)

        fun mainMonitorDataSentenceListSuccess(mlist: MutableList<CompanyDetailSentenceBean>)

        fun mainMonitorSentenceNumSuccess(bean: MainMonitorSentenceNumBean)

        fun mainMonitorDataChartListSuccess(mlist: MutableList<CompanyDetailSentenceBean>)

        fun allRecommendSuccess(mlist: List<AllRecommendBean>)

        fun sentenceShareSuccess(bean: SentenceShareBean)

        fun sentenceIncreaseDetailSuccess(bean: SentenceIncreaseDetailBean)

        /**
         * This callback and the two below take a types Int, and Presenter requests with matching
         * names take one too.
         */
        fun agencyResearchShareListSuccess(bean: MutableList<AgentResearchShareBean>, types: Int)

        fun tenHolderShareHedgeListSuccess(bean: MutableList<TenShareHolderListBean>, types: Int)

        fun seeMoreShareTenHolderSuccess(bean: MutableList<TenShareHolderListBean>, types: Int)
    }

    /**
     * No method here returns a value. An implementer is expected to deliver results asynchronously
     * through the View callbacks.
     */
    interface Presenter {
        /**
         * 大盘接口
         */
        fun requestStockMarketConditionList(postData: Map<String, String>)

        fun allMonitorList(postData: Map<String, String>)

        fun requestMonitorSelectType(postData: Map<String, String>)

        fun mainMonitorDataSentenceList(postData: Map<String, String>)

        fun mainMonitorSentenceNum(postData: Map<String, String>)

        fun mainMonitorDataChartList(postData: Map<String, String>)

        fun mainMonitorRecommen(postData: Map<String, String>)

        fun sentenceShare(data: Map<String, String>)

        fun sentenceIncreaseDetail(data: Map<String, String>)

        fun agencyResearchShareList(data: Map<String, String>,types: Int)

        fun tenHolderShareHedgeList(data: Map<String, String>,types: Int)

        fun seeMoreShareTenHolder(data: Map<String, String>,types: Int)
    }

}
