/*
 * Declares the view/presenter pair for the abnormal-movement tracker screen. The date list, stock
 * list and stock details calls make up the tracker's own data. The research share, case-increase,
 * ten-holder and sentence share calls mirror AbnormalListContract without the types index, so each
 * callback receives only its result. Each presenter call takes a string map of parameters, except
 * abnormalDateList, which takes none.
 */
package com.prinevio.kjj.ui.home.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.home.bean.AbnormalStockBean
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.home.bean.TrackerDetailBean

interface AbnormalTrackerContract {
    interface View : BaseView {//返回当前下标的那一个集合
        fun agencyResearchShareListSuccess(mlist: List<AgentResearchShareBean>)//下标
        fun sentenceIncreaseDetailSuccess(bean: SentenceIncreaseDetailBean)
        fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>)//展示更多下面得分享人的 十大股东成员       返回当前下标的那一个集合
        fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>)//展示十大股东成员 返回当前下标的那一个集合     这里的下标是 AgentResearchShareBean 这个的集合的下标
        fun abnormalDateListSuccess(mlist: List<String>)//异动追踪之日期列表信息
        fun abnormalStockListSuccess(mlist: List<AbnormalStockBean>)//异动追踪之股票列表信息
        /**
         * Despite the parameter name, this receives a single TrackerDetailBean, not a list.
         */
        fun abnormalStockDetailsSuccess(mlist: TrackerDetailBean)//异动追踪之股票详情数据
        fun sentenceShareSuccess(bean: SentenceShareBean)
    }

    interface Presenter {
        //  异动追踪
        fun abnormalDateList()   //  异动追踪之日期列表信息
        fun abnormalStockList(map: Map<String,String>)   //  异动追踪之股票列表信息
        fun abnormalStockDetails(map: Map<String,String>)   //  异动追踪之股票详情数据
        // 获取机构分享研报
        fun agencyResearchShareList(map: Map<String,String>)
        fun sentenceIncreaseDetail(map: Map<String, String>)
        //展示更多下面得分享人的 十大股东成员
        fun seeMoreShareTenHolder(map: Map<String,String>)
        //展示十大股东成员 返回当前下标的那一个集合     这里的下标是 AgentResearchShareBean 这个的集合的下标
        fun tenHolderShareHedgeList(map: Map<String,String>)
        //账户观点分享
        fun sentenceShare(map: Map<String, String>)
    }
}
