/*
 * Pairs a fund sorting screen's requests for manager, product and private product rankings and
 * fund types with view callbacks that receive the results as mutable lists.
 */
package com.prinevio.kjj.ui.main.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.main.bean.FundBestManagerListBean
import com.prinevio.kjj.ui.main.bean.FundProductSortListBean

interface MainFundSortContract {

    interface View : BaseView {
        fun fundManagerSortList(mlist: MutableList<FundBestManagerListBean>)
        fun fundProductSortListSuccess(mlist: MutableList<FundProductSortListBean>)
        fun fundSimuProductSortListSuccess(mlist: MutableList<FundProductSortListBean>)
        /**
         * Delivers fund types as plain strings, not beans.
         */
        fun companyFundTypeSuccess(bean: MutableList<String>)
    }

    interface Presenter {
        fun fundManagerSortList(data: Map<String, String>)
        fun fundProductSortList(data: Map<String, String>)
        fun fundSimuProductSortList(data: Map<String, String>)
        fun companyFundType(dataMap: Map<String, String>)
    }
}
