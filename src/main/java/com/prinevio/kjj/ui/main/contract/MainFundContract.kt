/*
 * Pairs a fund screen's presenter requests with view callbacks for best managers, today's funds,
 * hot fund products, sentences and sharing. Every presenter method returns Unit, so results reach
 * the view only through its MutableList or SentenceShareBean callbacks.
 */
package com.prinevio.kjj.ui.main.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.main.bean.FundManagerListBean
import com.prinevio.kjj.ui.main.bean.FundTodayListBean
import com.prinevio.kjj.ui.search.bean.ProductInfo

interface MainFundContract {

    interface View : BaseView {
        fun fundBestManagerListSuccess(mlist: MutableList<FundManagerListBean>)
        fun fundTodayListSuccess(mlist: MutableList<FundTodayListBean>)
        fun searchHomeFundHot(mlist: MutableList<ProductInfo>)
        fun funSentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>)
        fun sentenceShareSuccess(detail: SentenceShareBean)
    }

    interface Presenter {
        fun fundBestManagerList()
        /**
         * Takes a read-only string map, as do funSentenceList and sentenceShare;
         * fundBestManagerList and searchHomeFundHot take no parameters.
         */
        fun fundTodayList(data: Map<String, String>)
        fun searchHomeFundHot()
        fun funSentenceList(data: Map<String, String>)
        fun sentenceShare(data: Map<String, String>)
    }
}
