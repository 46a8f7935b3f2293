/*
 * Pairs a feed page's tab-list, sentence-list and share requests with their view callbacks;
 * results reach the view only through these callbacks.
 */
package com.prinevio.kjj.ui.main.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.main.bean.DongTaiTabBean

interface MainDongTaiPageContract {

    interface View : BaseView {

        fun dongtaiTabListRequestSuccess(mlist: MutableList<DongTaiTabBean>)
        fun homepageSentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>)
        fun sentenceShareSuccess(bean: SentenceShareBean)

    }

    interface Presenter {

        fun dongtaiTabListRequest()
        fun homepageSentenceList(dataObj: Map<String, String>)
        /**
         * Takes a HashMap, unlike homepageSentenceList, which accepts any read-only Map.
         */
        fun sentenceShare(map: HashMap<String, String>)

    }
}
