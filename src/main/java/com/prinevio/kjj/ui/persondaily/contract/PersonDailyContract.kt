/*
 * Defines the View and Presenter halves for a personal daily screen, where each Presenter request
 * reports back through the matching Success method of View. Its Presenter methods take read-only
 * Map arguments, unlike the MutableMap parameters of the other daily contract, so callers may pass
 * immutable maps.
 */
package com.prinevio.kjj.ui.persondaily.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.main.bean.MainControlBean
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean
import com.prinevio.kjj.ui.persondaily.bean.AttentionNumBean
import com.prinevio.kjj.ui.persondaily.bean.SentenceListBean

/**
 * Shares method names with JiujingDailyContract, but somedayDailySuccess takes a SentenceListBean.
 * Implementations of one contract do not fit the other.
 */
interface PersonDailyContract {

    interface View : BaseView {

        fun isAttentionNumSuccess(datas: List<AttentionNumBean>)
        /**
         * Presenter here has no request that feeds this callback.
         */
        fun sentenceShareSuccess(bean: SentenceShareBean)
        fun historyDailyListSuccess(mlist: List<String>)
        fun shareDailySuccess(mlist: List<MainControlBean>)
        fun allRecommendSuccess(mlist: List<List<AllRecommendBean>>)
        fun singleRecommendSuccess(mlist: List<AllRecommendBean>)
        /**
         * Receives one SentenceListBean, the same type that todayDailySuccess gets, rather than a
         * list of sentence beans.
         */
        fun somedayDailySuccess(mlist:  SentenceListBean)
        fun saveDailySuccess(mlist: MainControlBean)
        fun attentionOtherSuccess(mlist: Int)

        fun todayDailySuccess(datas: SentenceListBean)
    }

    interface Presenter {

        fun isAttentionNum( )

        fun historyDailyList()

        fun shareDaily(postData: Map<String, String>)
        fun allRecommend()
        fun singleRecommend(postData: Map<String, String>)
        fun somedayDaily(postData: Map<String, String>)
        fun saveDaily()
        fun attentionOther(postData: Map<String, String>)


        fun todayDaily(postData: Map<String, String>)

    }


}
