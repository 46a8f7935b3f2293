/*
 * Declares the two sides of a company comparison screen. Presenter methods take read-only string
 * maps and return nothing, so the more-list and report-time results reach the view only through
 * its two success callbacks.
 */
package com.prinevio.kjj.ui.main.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.home.bean.CompanyContrastListBean
import com.prinevio.kjj.ui.home.bean.CompanyContrastReportTimeBean

interface CompanyContrastSortContract {
    interface View : BaseView {
        fun companyContrastmoreListSuccess(bean: CompanyContrastListBean, pageIndex: String?)
        fun companyContrastReportTimeSuccess(bean: List<CompanyContrastReportTimeBean>)
    }

    interface Presenter {
        fun companyContrastmoreList(data: Map<String, String>)
        fun companyContrastReportTime(data: Map<String, String>)
    }
}
