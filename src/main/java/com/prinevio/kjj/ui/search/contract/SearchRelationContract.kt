/*
 * Defines the presenter and view contract for relation search: company and person queries plus
 * local history handling without a type argument. Query results reach the View through callbacks
 * that also receive a String key.
 */
package com.prinevio.kjj.ui.search.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.search.bean.SearchRelationCompanyBean
import com.prinevio.kjj.ui.search.bean.SearchRelationPersionBean

interface SearchRelationContract {
    /**
     * searchRelationCompany takes a Map<String, Any>, while the person search takes String values
     * only.
     */
    interface Presenter {
        //获取搜索记录标签数据
        fun locationSeachRelationTag()

        //查询关系企业数据
        fun searchRelationCompany(postData: Map<String, Any>)

        //查询关系人数据
        fun searchRelationPersion(postData: Map<String, String>)

        //保存搜索记录我的数据
        fun saveLocalTagData(data: HashSet<String>,latestSeachContent: String)

        //清空搜索记录我的数据
        fun clearLocalData()

    }

    interface View : BaseView {
        //展示本地搜索记录标签
        fun successlocationTag(datas: List<String>)

        //无本地搜索记录标签
        fun nolocationSeachTag()

        fun noSearchContent()

        //查询企业获取成功
        fun searchRelationCompanySuccess(datas: List<SearchRelationCompanyBean>,key: String)

        //查询人物获取成功
        fun searchRelationPersionSuccess(datas: List<SearchRelationPersionBean>,key: String)


    }
}
