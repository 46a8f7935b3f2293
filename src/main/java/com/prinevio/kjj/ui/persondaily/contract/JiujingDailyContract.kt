/*
 * Declares the two halves of the daily screen's contract: a screen that implements View calls
 * Presenter methods, and each result comes back through the View method named after the request
 * with a Success suffix. Presenter methods take either a string map of request fields or nothing.
 * View methods receive parsed beans or lists, so the request format stays on the presenter side.
 * View extends BaseView, so an implementing screen must also satisfy that interface.
 */
package com.prinevio.kjj.ui.persondaily.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.main.bean.MainControlBean
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean
import com.prinevio.kjj.ui.persondaily.bean.AttentionNumBean
import com.prinevio.kjj.ui.persondaily.bean.DailyNumBean
import com.prinevio.kjj.ui.persondaily.bean.HomeRecommend
import com.prinevio.kjj.ui.persondaily.bean.SentenceBean
import com.prinevio.kjj.ui.persondaily.bean.SentenceListBean

interface JiujingDailyContract {
    interface View : BaseView {


        /**
         * Receives recommendations as a list of lists, the same shape allRecommendSuccess gets,
         * but it is fed by homeAllRecommend, which sends request fields.
         */
        fun homeAllRecommendSuccess(mlist: List<List<AllRecommendBean>>)

        fun todayDailyIsCollectSuccess(mlist: AttentionBean)

        fun isAttentionNumSuccess(datas: List<AttentionNumBean>)
        fun historyDailyListSuccess(mlist: List<String>)
        fun shareDailySuccess(mlist: List<MainControlBean>)
        fun allRecommendSuccess(mlist: List<List<AllRecommendBean>>)
        fun singleRecommendSuccess(mlist: List<AllRecommendBean>)
        fun somedayDailySuccess(mlist: MutableList<SentenceBean>)
        fun saveDailySuccess(mlist: MainControlBean)
        fun attentionOtherSuccess(mlist: Int)
        fun dailysNumSuccess(datas: DailyNumBean)
        fun homeAllRecommendNewSuccess(mlist: HomeRecommend)
        fun todayDailySuccess(datas: SentenceListBean)

        fun todayHistroyDailySuccess(datas: MutableList<SentenceBean>)
        /**
         * Presenter has no matching sentenceShare method; the request exists only as a public
         * method on JiujingDailyPresenter.
         */
        fun sentenceShareSuccess(bean: SentenceShareBean)
    }

    interface Presenter {
        fun homeAllRecommend(postData: MutableMap<String, String>)
        fun todayDailyIsCollect(postData: MutableMap<String, String>)

        fun isAttentionNum( )

        fun historyDailyList()

        fun shareDaily(postData: MutableMap<String, String>)
        fun allRecommend()
        fun singleRecommend(postData: MutableMap<String, String>)
        fun somedayDaily(postData: MutableMap<String, String>)
        fun saveDaily()
        fun attentionOther(postData: MutableMap<String, String>)
        fun dailysNum(postData: MutableMap<String, String>)

        fun homeAllRecommendNew(postData: MutableMap<String, String>)

         fun todayDaily(postData: MutableMap<String, String>)

        fun  todayHistroyDaily()


    }
}
