/*
 * Declares the view/presenter pair for a sentence-type list screen. Each presenter call takes a
 * string map of request parameters and is answered by the View callback with the same base name
 * plus Success. Unlike AbnormalListContract, no call here carries an index, so each callback gets
 * only its result.
 */
package com.prinevio.kjj.ui.home.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.DynamicDetialsBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean

interface SentenceTypeListContract {
    interface View: BaseView {
        fun agencyResearchShareListSuccess(bean: List<AgentResearchShareBean>)
        fun sentenceIncreaseDetailSuccess(bean: SentenceIncreaseDetailBean)
        fun seeMoreShareTenHolderSuccess(bean: List<TenShareHolderListBean>)
        fun tenHolderShareHedgeListSuccess(bean: List<TenShareHolderListBean>)
         //首页 句子调整推送详情
        fun dynamicEnventsSuccess(mlist:DynamicDetialsBean)
        fun sentenceShareSuccess(bean: SentenceShareBean)
    }

    interface Presenter {
        //上方列表
        fun dynamicEnvents(postData: Map<String,String>)
        // 查看分享上的机构研报
        fun agencyResearchShareList(data: Map<String,String>)
        //展示分享前的案例增加次数
        fun sentenceIncreaseDetail(data: Map<String, String>)
        //展示更多下面得分享人的 十大股东成员
        fun seeMoreShareTenHolder(data: Map<String,String>)
        //展示十大股东成员 返回当前下标的那一个集合     这里的下标是 AgentResearchShareBean 这个的集合的下标
        fun tenHolderShareHedgeList(data: Map<String,String>)
        //账户观点分享
        fun sentenceShare(data: Map<String, String>)
    }
}
