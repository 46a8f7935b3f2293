/*
 * Minimal presenter and view contract: one relation query whose result reaches the View as a
 * String.
 */
package com.prinevio.kjj.ui.search.contract

import com.prinevio.kjj.base.BaseView

interface SearchRelationHomeContract {
    interface Presenter {

        //查询联系人数据
        fun searchRelation(postData: Map<String, String>)


    }

    interface View : BaseView {

        //查询联系人获取成功
        fun searchRelationSuccess(datas: String)

    }
}
