/*
 * Pairs a presenter that posts a system-message query, with a flag for showing loading, with a
 * view that receives the resulting list of MeSystemMessageBean.
 */
package com.prinevio.kjj.ui.usertwopage.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.usertwopage.bean.MeSystemMessageBean

interface MeSystemMessageContract {
    interface View : BaseView {
        fun dataSystemMessages(data: List<MeSystemMessageBean>)
    }

    interface Presenter {
        fun postSystemMessageList(postData: HashMap<String, Any>, isShowLoading: Boolean)
    }
}
