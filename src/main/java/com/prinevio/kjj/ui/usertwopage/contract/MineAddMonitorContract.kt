/*
 * Pairs three presenter requests, each taking a string map, with three view callbacks in the same
 * order. Stock market conditions come back as a list of string maps, the monitor list as an
 * AttentionBean, and recommendations as a list of AllRecommendBean.
 */
package com.prinevio.kjj.ui.usertwopage.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean

interface MineAddMonitorContract {
    interface View : BaseView {
        fun  stockMarketConditionListSuccess(mlist:List<Map<String,String>>)
        fun  allMonitorListSuccess(mlist: AttentionBean)
        fun allRecommendSuccess(mlist:List<AllRecommendBean>)
    }

    interface Presenter {
        fun  requestStockMarketConditionList(postData: Map<String, String>)
        fun allMonitorList(postData: Map<String, String>)
        fun mainMonitorRecommen(postData: Map<String, String>)
    }
}
