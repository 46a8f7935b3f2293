/*
 * Defines the view and presenter pair for comparing funds side by side. The presenter makes three
 * independent requests: details, chart data and heavy holdings. Each request hands its list result
 * to a Success callback on View.
 */
package com.prinevio.kjj.ui.fundpk.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.fundpk.bean.FundPkHightBean
import com.prinevio.kjj.ui.fundpk.bean.FundPkKlinesBean
import com.prinevio.kjj.ui.fundpk.bean.FundsPkDetailsBean

interface FundPKDetailContract {

    interface View : BaseView {

        //获取基金pk详情
        fun fundsPkDetailsSuccess(mlist: List<FundsPkDetailsBean>)

        //获取基金pk图表数据
        fun fundsPkKlinesSuccess(mlist: List<FundPkKlinesBean>)

        //基金重仓
        fun fundsPkHeavySuccess(bean: List<FundPkHightBean>)


    }

    /**
     * Each request takes a string map of request parameters, so callers build the keys themselves.
     */
    interface Presenter {

        //获取基金pk详情
        fun fundsPkDetails(data: Map<String, String>)

        //获取基金pk图表数据
        fun fundsPkKlines(data: Map<String, String>)

        //基金重仓详情
        fun fundsPkHeavy(data: Map<String, String>)


    }
}
