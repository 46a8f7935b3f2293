/*
 * Declares the presenter and view contract for the home search screen. The presenter has request
 * methods for each search kind (hints, all-in-one, people, capital, fund, company, sentence). Most
 * take a string-keyed parameter map; the rest are parameterless hot-list loaders, plus history
 * save and clear. No presenter method returns a value: each request is answered by a View
 * callback, most named after the request with a Success suffix, so a change on one side must be
 * matched on the other.
 */
package com.prinevio.kjj.ui.search.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean
import com.prinevio.kjj.ui.search.bean.HomeSearchAllBean
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.ui.search.bean.SearchHintBean
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import com.prinevio.kjj.ui.search.bean.SearchHomeFundBean
import com.prinevio.kjj.ui.search.bean.SearchHomePersionBean
import com.prinevio.kjj.ui.search.bean.SearchHomePersionHotManager
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean
import com.prinevio.kjj.ui.search.bean.SearchListedCompanyBean
import com.prinevio.kjj.ui.search.bean.SearchPageInfo
import com.prinevio.kjj.ui.search.bean.SearchRelationCompanyBean

interface HomeSearchContract {
    interface Presenter {
        //获取搜索记录标签数据
        fun locationSearchTag(type: Int)

        /**
         * Hint results arrive through searchHomeHintSuccess as a list of SearchHintBean.
         */
        fun searchHomeHint(data: Map<String, String>)

        fun searchHomeAll(data: Map<String, String>)

        fun searchHomePersion(data: Map<String, String>)

        /**
         * These two loaders take no parameters; their results arrive through the View methods of
         * the same names, which take lists.
         */
        fun searchHomePersionHotManager()

        fun searchHomePersionStar()

        /**
         * The people, capital, fund and company fuzzy searches all answer with a SearchPageInfo
         * rather than a list, each through its own Success callback.
         */
        fun searchHomePeoplefuzzy(data: Map<String, String>)

        fun searchHomeZibenfuzzy(data: Map<String, String>)

        fun searchHomeFundfuzzy(data: Map<String, String>)

        /**
         * Fund list and hot fund results use View methods without the Success suffix.
         * searchHomeFundHot exists on both interfaces, taking no parameters here and a list of
         * ProductInfo on the View.
         */
        fun searchHomeFundlist(data: Map<String, String>)

        fun searchHomeFundHot()

        /**
         * Listed-company results come back as one SearchListedCompanyBean, and other-company
         * results as a list of SearchRelationCompanyBean.
         */
        fun searchHomeCompanyListed(data: Map<String, String>)

        fun searchHomeCompanyfuzzy(data: Map<String, String>)

        fun searchHomeCompanyHot()

        fun searchHomeCompanyOther(data: Map<String, String>)

        fun searchHomeSentenceResult(data: Map<String, String>)
        /**
         * Hot capital and hot sentence lists arrive through searchZibenHotSuccess and
         * searchSentenceHotSuccess.
         */
        fun searchZibenHot()
        fun searchSentenceHot()

        //保存搜索记录我的数据
        fun saveLocalTagData(data: HashSet<String>, latestSeachContent: String, type: Int)

        //清空搜索记录我的数据
        fun clearLocalData(type: Int)

    }

    /**
     * The tag callbacks take the same Int type as locationSearchTag, saveLocalTagData and
     * clearLocalData, so one View can tell which history list a result belongs to.
     */
    interface View : BaseView {
        //展示本地搜索记录标签
        fun successHomeSearchTag(datas: List<String>, type: Int)

        //无本地搜索记录标签
        fun nosHomeSearchTag(type: Int)

        fun noSearchContent()

        //热门投资句展示列表
        fun searchSentenceHotSuccess(mlist: List<CompanyDetailSentenceBean>)

        //热门资本库标搜索展示列表
        fun searchZibenHotSuccess(mlist: List<HomeHotZibenBean>)

        //热门基金标搜索展示列表
        fun searchHomeFundHot(mlist: List<ProductInfo>)

        //热门企业标热门搜索展示列表
        fun searchHomeCompanyHotSuccess(mlist: List<SearchHomeCompanyhotBean>)

        //查询联想词成功
        fun searchHomeHintSuccess(mlist: List<SearchHintBean>)

        //首页搜索获取成功
        fun searchHomeAllSuccess(bean: HomeSearchAllBean)

        //搜索基金列表List获取成功
        fun searchHomeFundlist(mlist: List<SearchHomeFundBean>)


        //搜索资本人物获取成功
        fun searchHomePeoplefuzzySuccess(mlist: SearchPageInfo)

        //搜索投资句获取成功
        fun searchHomeSentenceResultSuccess(mlist: List<CompanyDetailSentenceBean>)

        //搜索资本库获取成功
        fun searchHomeZibenfuzzySuccess(mlist: SearchPageInfo)

        //搜索基金获取成功
        fun searchHomeFundfuzzySuccess(mlist: SearchPageInfo)

        //搜索公司获取成功
        fun searchHomeCompanyfuzzySuccess(mlist: SearchPageInfo)

        //关注投资人物获取成功
        fun searchHomePersionSuccess(mlist: List<SearchHomePersionBean>)

        //获取资本人物明星获取成功
        fun searchHomePersionStar(mlist: List<SearchHomePersionStarBean>)

        //获取热门经理成功
        fun searchHomePersionHotManager(mlist: List<SearchHomePersionHotManager>)

        //挂牌公司搜索结果成功
        fun searchHomeCompanyListedSuccess(mlist: SearchListedCompanyBean)

        //其他公司搜索结果展示成功
        fun searchHomeCompanyOtherSuccess(mlist: List<SearchRelationCompanyBean>)


    }
}
