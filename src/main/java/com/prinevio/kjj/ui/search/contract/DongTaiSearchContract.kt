/*
 * Defines both sides of a search screen's presenter-view pairing. The presenter loads, saves and
 * clears the local search-history tags and runs the list search and the hot-company search. The
 * view gets each outcome through its own callback.
 */
package com.prinevio.kjj.ui.search.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean

interface DongTaiSearchContract {
    /**
     * Search parameters are passed as a string-to-string map, and results come back through the
     * View methods rather than as return values.
     */
    interface Presenter {
        //获取搜索记录标签数据
        fun locationDongTaiSearchTag()

        //搜索dongTai列表数据
        fun searchDongTaiList(dataObj: Map<String, String>)

        //保存搜索记录我的数据
        fun saveDongTaiSearchLocalTagData(latestSeachContent: String)

        //清空搜索记录我的数据
        fun clearDongTaiSearchLocalData()

        //搜索公司热门列表
        fun hotSearchCompanyList()
    }

    interface View : BaseView {
        //展示本地搜索记录标签
        fun successSearchLocalTag(datas: List<String>)

        //无本地搜索记录标签
        fun noSearchLocalTag()

        //查询企业获取成功
        fun searchDongTaiListSuccess(bean: List<CompanyDetailSentenceBean>)

        //热门搜索列表获取成功
        fun searchHotCompanySuccess(mlist: List<SearchHomeCompanyhotBean>)
    }
}
