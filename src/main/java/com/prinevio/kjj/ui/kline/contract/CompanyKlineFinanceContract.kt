/*
 * Pairs a presenter that requests company financial indicators from a string map of parameters
 * with a view that receives the resulting list.
 */
package com.prinevio.kjj.ui.kline.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.home.bean.CompanyFinanceListBean

interface CompanyKlineFinanceContract {

    interface View : BaseView {
        //公司财务指标
        fun companyIndicatorSuccess(beans: MutableList<CompanyFinanceListBean>)
    }

    interface Presenter {
        //公司财务指标
        fun companyIndicator(map: Map<String, String>)
    }
}
