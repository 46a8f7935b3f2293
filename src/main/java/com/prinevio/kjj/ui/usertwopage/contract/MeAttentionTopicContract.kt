/*
 * Pairs a presenter that posts a topic-list request map with a view that receives the result as a
 * VersionCheckBean.
 */
package com.prinevio.kjj.ui.usertwopage.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.usertwopage.bean.VersionCheckBean

interface MeAttentionTopicContract {
    interface View : BaseView {
        fun dataTopicList(data: VersionCheckBean)
    }
    interface Presenter {
        fun postTopicList(postData: Map<String, Any>)
    }
}
