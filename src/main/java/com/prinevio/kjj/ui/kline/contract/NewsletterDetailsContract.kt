/*
 * Defines the view and presenter roles for a newsletter or topic details screen: each presenter
 * request takes its parameters as a map, and its result comes back through the matching view
 * callback, such as getNewsletterDetail to successNewsletterDetail or shareCodeStatistics to
 * successShareCodeStatistics.
 */
package com.prinevio.kjj.ui.kline.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.bean.AdBean
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean
import com.prinevio.kjj.ui.kline.bean.TopicBean

interface NewsletterDetailsContract {
    interface View : BaseView {
        fun successTopicConcernOrCancel(isConcern:String)
        fun dataTopicDetails(bean: TopicBean)
        fun cacheCollectedSuccess()
        fun collectedSuccess()
        fun successRecommendedArticles(beans: MutableList<NewsletterAndNewsBean>)
        fun successNewsletterDetail(bean: NewsletterAndNewsBean)
        fun successShareCompleteddAd(adBean: AdBean)
        //股票详情分享的次数统计
        fun successShareCodeStatistics(codeCount: String?)
        fun errorTopicConcernOrCance()
        fun noData()
    }

    interface Presenter {
        //关注、取消关注 话题接口
        fun postTopicConcernOrCancel(postData: Map<String, Any>)
        //话题详情
        fun postTopicDetails(postData: Map<String, Any>)
        fun cacheCollectedFlushNew(data: Map<String, String>)
        fun collectedFlushNew(data: Map<String, String>)
        fun getRecommendedArticles(map: Map<String, String>)
        /**
         * isShowLoading defaults to true in the interface, so callers may omit it; implementations
         * inherit that default and cannot declare a different one.
         */
        fun getNewsletterDetail(data: Map<String, Any>,isShowLoading:Boolean=true)
        fun getShareCompleteddAd(data: Map<String, String>)
        //股票分享次数统计
        fun shareCodeStatistics(dataMap: Map<String, String>)
    }
}
