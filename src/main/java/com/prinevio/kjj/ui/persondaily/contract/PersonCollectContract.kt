/*
 * Pairs one request for collected news items, which takes string request fields, with the View
 * callback that receives the resulting list.
 */
package com.prinevio.kjj.ui.persondaily.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean

interface PersonCollectContract {
    interface View : BaseView {
        fun newsCollectListSuccess(datas: List<NewsletterAndNewsBean>)
    }

    interface Presenter {
        fun newsCollectList(postData: MutableMap<String, String>)
    }
}
