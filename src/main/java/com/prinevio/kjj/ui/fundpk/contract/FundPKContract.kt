/*
 * Defines the view and presenter pair for the fund search screen. The presenter searches by a
 * keyword map or loads hot funds with no input. Results come back through the matching View
 * callbacks, each of which receives a list.
 */
package com.prinevio.kjj.ui.fundpk.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.ui.search.bean.SearchHomeFundBean

interface FundPKContract {

    interface View : BaseView {

        //首页搜索基金列表
        fun searchHomeFundlist(mlist: List<SearchHomeFundBean>)

        //首页搜索热门基金列表
        fun searchHomeFundHot(mlist: List<ProductInfo>)

        //我的关注的基金
        fun myAttentionFundListSuccess(bean: List<ProductInfo>)


    }

    interface Presenter {

        //根据关键词搜索基金列表
        fun searchHomeFundlist(data: Map<String, String>)

        //热门基金
        fun searchHomeFundHot()

    }
}
