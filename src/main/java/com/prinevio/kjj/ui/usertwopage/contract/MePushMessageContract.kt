/*
 * Defines two presenter requests with matching view callbacks. Posting a push-message query, with
 * a flag for showing loading, yields a MePushMessage, and reporting a message arrival yields an
 * Int.
 */
package com.prinevio.kjj.ui.usertwopage.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.kline.bean.MePushMessage

interface MePushMessageContract {
    interface View : BaseView {
        fun dataPushMessages(datas: MePushMessage)
        fun successPushMessageArrive(value: Int)
    }

    interface Presenter {
        fun postPushMessages(postData: Map<String, Any>, isShowLoading: Boolean)
        fun pushMessageArrive(postData: Map<String, Any>)
    }
}
