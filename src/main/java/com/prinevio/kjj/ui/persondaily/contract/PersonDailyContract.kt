package com.prinevio.kjj.ui.persondaily.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.main.bean.MainControlBean
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean
import com.prinevio.kjj.ui.persondaily.bean.AttentionNumBean
import com.prinevio.kjj.ui.persondaily.bean.SentenceListBean

/**
 * Shares method names with JiujingDailyContract, but somedayDailySuccess takes a SentenceListBean
 * and several list callbacks take MutableList. Implementations of one contract do not fit the
 * other.
 */
interface PersonDailyContract {

    interface View : BaseView {

        fun isAttentionNumSuccess(datas: MutableList<AttentionNumBean>)
        /**
         * No method in this Presenter produces this callback, so whatever drives this view must
         * call it by other means.
         */
        fun sentenceShareSuccess(bean: SentenceShareBean)
        fun historyDailyListSuccess(mlist: MutableList<String>)
        fun shareDailySuccess(mlist: List<MainControlBean>)
        fun allRecommendSuccess(mlist: List<List<AllRecommendBean>>)
        fun singleRecommendSuccess(mlist: MutableList<AllRecommendBean>)
        fun somedayDailySuccess(mlist:  SentenceListBean)
        fun saveDailySuccess(mlist: MainControlBean)
        fun attentionOtherSuccess(mlist: Int)

        fun todayDailySuccess(datas: SentenceListBean)
    }

    interface Presenter {

        fun isAttentionNum( )

        fun historyDailyList()

        fun shareDaily(postData: MutableMap<String, String>)
        fun allRecommend()
        fun singleRecommend(postData: MutableMap<String, String>)
        fun somedayDaily(postData: MutableMap<String, String>)
        fun saveDaily()
        fun attentionOther(postData: MutableMap<String, String>)


        fun todayDaily(postData: MutableMap<String, String>)

    }


}
