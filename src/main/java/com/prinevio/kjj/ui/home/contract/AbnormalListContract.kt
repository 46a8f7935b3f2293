/*
 * Declares the view/presenter pair for the abnormal-monitoring list screen. Each presenter call
 * takes its request parameters as a string map, and requestMonitorSelectType takes none. Each call
 * has a matching Success callback on the view. Three calls take an extra Int types, and their
 * callbacks also carry types, so one screen can send each result to the item that asked for it.
 * The other callbacks carry only their result.
 */
package com.prinevio.kjj.ui.home.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.bean.AbnormalSelectTypesBean
import com.prinevio.kjj.ui.main.bean.MainMonitorSentenceNumBean

interface AbnormalListContract {
    interface View: BaseView {//返回当前下标的那一个集合
        fun agencyResearchShareListSuccess(
            bean: List<AgentResearchShareBean>, types: Int
        )//下标

        /**
         * Unlike the list callbacks here, this one carries no types value, so the call alone does
         * not say which item it concerns.
         */
        fun sentenceIncreaseDetailSuccess(bean: SentenceIncreaseDetailBean)

        fun seeMoreShareTenHolderSuccess(bean: List<TenShareHolderListBean>, types: Int)//展示更多下面得分享人的 十大股东成员       返回当前下标的那一个集合
        fun tenHolderShareHedgeListSuccess(bean: List<TenShareHolderListBean>, types: Int)//展示十大股东成员 返回当前下标的那一个集合     这里的下标是 AgentResearchShareBean 这个的集合的下标

        fun abnormalAllSentenceNumSuccess(bean: MainMonitorSentenceNumBean)//监控记录之全部句子数量
        fun abnormalAllSentenceListSuccess(mlist: List<CompanyDetailSentenceBean>)//监控记录之全部句子
        fun requestMonitorSelectTypeSuccess(bean: AbnormalSelectTypesBean)
        fun sentenceShareSuccess(bean: SentenceShareBean)
    }

    /**
     * Every method returns Unit, so results reach the screen only through the View callbacks
     * above, never as return values.
     */
    interface Presenter {
        //  异动监控风控
        // 监控记录之全部句子数量
        fun abnormalAllSentenceNum(postData: Map<String, String>)
        // 监控记录之全部句子
        fun abnormalAllSentenceList(postData: Map<String, String>)
        // 查看投机席位分享上的机构研报
        fun agencyResearchShareList(data: Map<String, String>,types: Int)//types对应view中 返回集合的下标
        //展示投机席位分享前的案例增加次数
        fun sentenceIncreaseDetail(data: Map<String, String>)
        //展示更多下面得分享人的 十大股东成员
        fun seeMoreShareTenHolder(data: Map<String, String>,types: Int)
         //展示十大股东成员
        fun tenHolderShareHedgeList(data: Map<String, String>,types: Int)
        //  获取分类标签
        fun requestMonitorSelectType()
        //账户观点分享
        fun sentenceShare(data: Map<String, String>)
    }
}
