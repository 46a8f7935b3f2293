/*
 * Presenter for the home search screen. Each remote method passes its parameter map through
 * MapConversionJsonUtils.getObject, calls the matching apiServer endpoint, and hands the call and
 * a BaseObserver to addDisposable. The observer forwards the result to the matching callback on
 * baseView. Most onError handlers send an empty bean or list to the same success callback, so the
 * view gets an empty result instead of a separate error path. The rest of the class keeps a search
 * history per category in MMKV, with one key per type code 1 to 5: saveLocalTagData merges a term
 * in and reports the whole set, locationSearchTag reads it back capped at ten entries, and
 * clearLocalData deletes a key and then re-reads it. The type-to-key mapping is written out
 * separately in four methods, so the keys must be kept identical in each.
 */
package com.prinevio.kjj.ui.search.presenter

import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.MMKVUtils
import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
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
import com.prinevio.kjj.ui.search.contract.HomeSearchContract
import com.prinevio.kjj.utils.MapConversionJsonUtils

class HomeSearchPresenter : BasePresenter<HomeSearchContract.View>(), HomeSearchContract.Presenter {
    /**
     * 首页搜索逻辑
     */
    override fun searchHomeAll(data: Map<String, String>) {
        // Sends the combined search request for the map's parameters. On failure a
        // default-constructed HomeSearchAllBean goes to searchHomeAllSuccess, so the view handles
        // a failed search as an empty result set.
        addDisposable(apiServer.searchHomeAll(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<HomeSearchAllBean>(baseView){
                override fun onSuccess(beans: HomeSearchAllBean) {
                    baseView.searchHomeAllSuccess(beans)
                }
                override fun onError(msg: String?) {
                    baseView.searchHomeAllSuccess(HomeSearchAllBean())
                }
            }
        )
    }
    /**
     * 热门企业
     */
    override fun searchHomeCompanyHot() {
        // Takes no parameters. A failed request reaches the view as an empty list through the same
        // success callback.
        addDisposable(apiServer.searchHomeCompanyHot(),
            object : BaseObserver<List<SearchHomeCompanyhotBean>>(baseView){
                override fun onSuccess(beans: List<SearchHomeCompanyhotBean>) {
                    baseView.searchHomeCompanyHotSuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.searchHomeCompanyHotSuccess(listOf())
                }
            }
        )
    }
    /**
     *上市情况
     */
    override fun searchHomeCompanyListed(data: Map<String, String>) {
        // Sends the map's parameters and passes the SearchListedCompanyBean from onSuccess
        // straight to searchHomeCompanyListedSuccess.
        addDisposable(apiServer.searchHomeCompanyListed(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<SearchListedCompanyBean>(baseView){
                override fun onSuccess(beans: SearchListedCompanyBean) {
                    baseView.searchHomeCompanyListedSuccess(beans)
                }

                override fun onError(msg: String?) {

                }
            }
        )
    }
    /**
     * 关联企业
     */
    override fun searchHomeCompanyOther(data: Map<String, String>) {
        // Related companies arrive as a list, and a failure is reported as an empty list through
        // the same callback.
        addDisposable(apiServer.searchHomeCompanyOther(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<List<SearchRelationCompanyBean>>(baseView){
                override fun onSuccess(beans: List<SearchRelationCompanyBean>) {
                    baseView.searchHomeCompanyOtherSuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.searchHomeCompanyOtherSuccess(listOf())
                }
            }
        )
    }
    /**
     * 企业模糊搜索
     */
    override fun searchHomeCompanyfuzzy(data: Map<String, String>) {
        // The fuzzy searches for companies, funds, people and capital all return a paged
        // SearchPageInfo. Each answers a failure with a default-constructed SearchPageInfo, so
        // paging code in the view always receives an object.
        addDisposable(apiServer.searchHomeCompanyfuzzy(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<SearchPageInfo>(baseView){
                override fun onSuccess(beans: SearchPageInfo) {
                    baseView.searchHomeCompanyfuzzySuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.searchHomeCompanyfuzzySuccess(SearchPageInfo())
                }
            }
        )
    }
    /**
     * 基金模糊搜索
     */
    override fun searchHomeFundfuzzy(data: Map<String, String>) {
        addDisposable(apiServer.searchHomeFundfuzzy(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<SearchPageInfo>(baseView){
                override fun onSuccess(beans: SearchPageInfo) {
                    baseView.searchHomeFundfuzzySuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.searchHomeFundfuzzySuccess(SearchPageInfo())
                }
            }
        )
    }
    /**
     *热门基金
     */
    override fun searchHomeFundHot() {
        // The fund callbacks here and in searchHomeFundlist carry no Success suffix but follow the
        // same pattern, with an empty list on error.
        addDisposable(apiServer.searchHomeFundHot(),
            object : BaseObserver<List<ProductInfo>>(baseView){
                override fun onSuccess(beans: List<ProductInfo>) {
                    baseView.searchHomeFundHot(beans)
                }

                override fun onError(msg: String?) {
                      baseView.searchHomeFundHot(listOf())
                }
            }
        )
    }
    /**
     * 基金列表
     */
    override fun searchHomeFundlist(data: Map<String, String>) {
        addDisposable(apiServer.searchHomeFundlist(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<List<SearchHomeFundBean>>(baseView){
                override fun onSuccess(beans: List<SearchHomeFundBean>) {
                    baseView.searchHomeFundlist(beans)
                }

                override fun onError(msg: String?) {
                    baseView.searchHomeFundlist(listOf())
                }
            }
        )
    }
    /**
     * 搜索字提示
     */
    override fun searchHomeHint(data: Map<String, String>) {
        // Suggestions for the typed text. Because onError also calls searchHomeHintSuccess, the
        // view always gets an answer for each hint request.
        addDisposable(apiServer.searchHomeHint(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<List<SearchHintBean>>(baseView){
                override fun onSuccess(beans: List<SearchHintBean>) {
                    baseView.searchHomeHintSuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.searchHomeHintSuccess(listOf())
                }
            }
        )
    }
    /**
     * 人员模糊搜索
     */
    override fun searchHomePeoplefuzzy(data: Map<String, String>) {
        addDisposable(apiServer.searchHomePeoplefuzzy(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<SearchPageInfo>(baseView){
                override fun onSuccess(beans: SearchPageInfo) {
                    baseView.searchHomePeoplefuzzySuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.searchHomePeoplefuzzySuccess(SearchPageInfo())
                }
            }
        )
    }
    /**
     * 相关人员
     */
    override fun searchHomePersion(data: Map<String, String>) {
        // Returns people related to the query. A failure is delivered as an empty list.
        addDisposable(apiServer.searchHomePersion(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<List<SearchHomePersionBean>>(baseView){
                override fun onSuccess(beans: List<SearchHomePersionBean>) {
                    baseView.searchHomePersionSuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.searchHomePersionSuccess(listOf())
                }
            }
        )
    }
    /**
     * 热门基金经理
     */
    override fun searchHomePersionHotManager() {
        // Hot fund managers are fetched without parameters, with an empty list on error.
        addDisposable(apiServer.searchHomePersionHotManager(),
            object : BaseObserver<List<SearchHomePersionHotManager>>(baseView){
                override fun onSuccess(beans: List<SearchHomePersionHotManager>) {
                    baseView.searchHomePersionHotManager(beans)
                }

                override fun onError(msg: String?) {
                    baseView.searchHomePersionHotManager(listOf())
                }
            }
        )
    }
    /**
     * 热门人员
     */
    override fun searchHomePersionStar() {
        // Hot people are fetched without parameters, and the list from onSuccess is passed to
        // searchHomePersionStar.
        addDisposable(apiServer.searchHomePersionStar(),
            object : BaseObserver<List<SearchHomePersionStarBean>>(baseView){
                override fun onSuccess(beans: List<SearchHomePersionStarBean>) {
                    baseView.searchHomePersionStar(beans)
                }

                override fun onError(msg: String?) {

                }
            }
        )
    }
    /**
     * 句子匹配结果
     */
    override fun searchHomeSentenceResult(data: Map<String, String>) {
        // Sentence matches use CompanyDetailSentenceBean, the same type as searchSentenceHot, so
        // the view can render both with one item type.
        addDisposable(apiServer.searchHomeSentenceResult(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<List<CompanyDetailSentenceBean>>(baseView){
                override fun onSuccess(beans: List<CompanyDetailSentenceBean>) {
                    baseView.searchHomeSentenceResultSuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.searchHomeSentenceResultSuccess(listOf())
                }
            }
        )
    }
    /**
     * 资本模糊搜索
     */
    override fun searchHomeZibenfuzzy(data: Map<String, String>) {
        addDisposable(apiServer.searchHomeZibenfuzzy(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<SearchPageInfo>(baseView){
                override fun onSuccess(beans: SearchPageInfo) {
                    baseView.searchHomeZibenfuzzySuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.searchHomeZibenfuzzySuccess(SearchPageInfo())
                }
            }
        )
    }
    /**
     * 热门句子
     */
    override fun searchSentenceHot() {
        addDisposable(apiServer.searchSentenceHot(),
            object : BaseObserver<List<CompanyDetailSentenceBean>>(baseView){
                override fun onSuccess(beans: List<CompanyDetailSentenceBean>) {
                    baseView.searchSentenceHotSuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.searchSentenceHotSuccess(listOf())
                }
            }
        )
    }

    /**
     * 热门资本
     */

    override fun searchZibenHot() {
        // Hot capital entries are fetched without parameters, with an empty list on error.
        addDisposable(apiServer.searchZibenHot(),
            object : BaseObserver<List<HomeHotZibenBean>>(baseView){
                override fun onSuccess(beans: List<HomeHotZibenBean>) {
                    baseView.searchZibenHotSuccess(beans)
                }

                override fun onError(msg: String?) {
                    baseView.searchZibenHotSuccess(listOf())
                }
            }
        )
    }




    //删除又保存tag
    override fun saveLocalTagData(datas1: HashSet<String>, latestSeachContent:String, type: Int) {
        // Everything runs inside the try. Any exception, including one from the store or from the
        // cast below, is only printed, and then the view gets no tag callback at all.
        try {
            // An empty term returns at once, so nothing is read, written or reported.
            if (latestSeachContent.isEmpty()) {
                return;
            }
            // Reads the history already stored for this type. locationSearch returns an empty set
            // for an unknown type or a failed read, which sends control to the else branch.
            val seachlog = locationSearch(type);
            val datas: HashSet<String>
            if (seachlog != null && seachlog.size > 0) {
                // Merges the new term into the stored set. For example, with {"a","b"} stored for
                // type 1 and term "c", the result {"a","b","c"} is written under the company key.
                // Since it is a set, saving "a" again leaves it with two entries.
                datas = seachlog as HashSet<String>
                if (latestSeachContent.isNotEmpty()) {
                    if (datas.contains(latestSeachContent)) {
                        datas.remove(latestSeachContent)
                        datas.add(latestSeachContent)
                    } else {
                        datas.add(latestSeachContent)
                    }
                }
            } else {
                // Nothing is stored yet, so the history starts with only this term.
                datas = HashSet<String>()
                datas.add(latestSeachContent)
            }

            // Persists the merged set under the key for this type. For a type outside 1 to 5 no
            // branch matches and nothing is written, but the view is still sent the one-term set
            // built above. The full set is reported here without the ten-item cap that
            // locationSearchTag applies.
            when(type){
                //公司
                1 -> MMKVUtils.encode("home_searchtag_company", datas)
                //老板
                2 -> MMKVUtils.encode("home_searchtag_boss", datas)
                //基金
                3 -> MMKVUtils.encode("home_searchtag_fund", datas)
                //资本
                4 -> MMKVUtils.encode("home_searchtag_ziben", datas)
                //句子
                5 -> MMKVUtils.encode("home_searchtag_sentence", datas)
            }
            (baseView as HomeSearchContract.View)!!.successHomeSearchTag(ArrayList(datas),type);
        } catch (ex:Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Removes the history key for the given type, then calls locationSearchTag so the view is
     * refreshed from what the store now holds. For a type outside 1 to 5 nothing is removed, and
     * the read goes straight to nosHomeSearchTag.
     */
    override fun clearLocalData(type: Int) {
        when(type){
            //公司
            1 -> MMKVUtils.removeKey("home_searchtag_company")
            //老板
            2 -> MMKVUtils.removeKey("home_searchtag_boss")
            //基金
            3 -> MMKVUtils.removeKey("home_searchtag_fund")
            //资本
            4 -> MMKVUtils.removeKey("home_searchtag_ziben")
            //句子
            5 -> MMKVUtils.removeKey("home_searchtag_sentence")
        }
        //删除后 重新获取tag
        locationSearchTag(type)
    }

    /**
     * Returns the whole stored set for a type, untrimmed and without notifying the view.
     * saveLocalTagData uses it as the base for merging.
     */
    fun locationSearch(type: Int): Set<String?> {
        return try {
            val seachlog = when(type){
                //公司
                1 ->  MMKVUtils.decodeStringSet("home_searchtag_company")
                //老板
                2 ->  MMKVUtils.decodeStringSet("home_searchtag_boss")
                //基金
                3 ->  MMKVUtils.decodeStringSet("home_searchtag_fund")
                //资本
                4 ->  MMKVUtils.decodeStringSet("home_searchtag_ziben")
                //句子
                5 ->  MMKVUtils.decodeStringSet("home_searchtag_sentence")
                else -> null
            }
            // A null read or an unknown type becomes an empty set, so callers only need to check
            // the size.
            seachlog ?: emptySet()
        } catch (ex: Exception) {
            ex.printStackTrace()
            emptySet()
        }
    }

    /**
     * Reads the history for a type and reports it to the view, either as a list or through
     * nosHomeSearchTag when there is nothing to show.
     */
    override fun locationSearchTag(type: Int) {
        try {

            val seachlog = when(type){
                //公司
                1 ->  MMKVUtils.decodeStringSet("home_searchtag_company")
                //老板
                2 ->  MMKVUtils.decodeStringSet("home_searchtag_boss")
                //基金
                3 ->  MMKVUtils.decodeStringSet("home_searchtag_fund")
                //资本
                4 ->  MMKVUtils.decodeStringSet("home_searchtag_ziben")
                //句子
                5 ->  MMKVUtils.decodeStringSet("home_searchtag_sentence")
                else -> null
            }
            if (seachlog != null && seachlog.isNotEmpty()) {
                // Copies the set into a list in the set's iteration order.
                var arraySet = ArrayList(seachlog);
                // Caps what is shown at ten. With 14 stored terms, the first 10 in iteration order
                // are sent and the stored set keeps all 14.
                if (arraySet.size > 10) {
                    arraySet = ArrayList(arraySet.subList(0, 10))
                }
               // Logs how many tags are sent after the cap.
               LogUtil.e("search_size==="+ arraySet.size)
              (baseView as HomeSearchContract.View)!!.successHomeSearchTag(arraySet,type)
            } else {
                // Reached when the stored set is null or empty, or when the type matches no key.
                baseView.nosHomeSearchTag(type);
            }
        } catch (ex:Exception) {
            // A failed read is only printed, and the view receives neither callback.
            ex.printStackTrace()
        }
    }


}
