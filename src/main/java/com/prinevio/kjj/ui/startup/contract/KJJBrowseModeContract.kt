/*
 * Declares the browse-mode contract: the presenter takes a string request map and delivers
 * CompanyDetailSentenceBean lists to the view.
 */
package com.prinevio.kjj.ui.startup.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean

interface KJJBrowseModeContract {
    interface View : BaseView {
        fun homepageSentenceListSuccess(bean: List<CompanyDetailSentenceBean>)
    }

    interface Presenter {
        fun homepageSentenceList(dataObj: Map<String, String>)
    }
}
