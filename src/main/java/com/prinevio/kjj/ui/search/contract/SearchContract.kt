/*
 * Defines the presenter and view contract for a relation search screen. The presenter loads, saves
 * and clears typed local search history, runs a relation search and fetches hot companies. The
 * view receives each result through a callback.
 */
package com.prinevio.kjj.ui.search.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import com.prinevio.kjj.ui.search.bean.SearchResultItemBean

interface SearchContract {
    interface Presenter {
        //获取搜索记录标签数据
        fun locationSearchTag(type: Int)

        //搜索关系人结果展示
        fun searchRelationResult(postData: Map<String, String>)

        //保存搜索记录我的数据
        fun saveLocalTagData(data: List<String>, latestSeachContent: String, type: Int)

        //清空搜索记录我的数据
        fun clearLocalData(type: Int)

        //搜索企业热门列表
        fun searchHomeCompanyHot()


    }

    /**
     * searchRelationResultSuccess receives results grouped in a map from a String key to lists of
     * SearchResultItemBean.
     */
    interface View : BaseView {
        //展示本地搜索记录标签
        fun successHomeSearchTag(datas: List<String>, type: Int)

        //无本地搜索记录标签
        fun nosHomeSearchTag(type: Int)

        fun noSearchContent()

        //查询关系人结果展示成功
        fun searchRelationResultSuccess(resultMap: Map<String,List<SearchResultItemBean>>)

        //热门搜索列表获取成功
        fun searchHomeCompanyHotSuccess(mlist: List<SearchHomeCompanyhotBean>)


    }
}
