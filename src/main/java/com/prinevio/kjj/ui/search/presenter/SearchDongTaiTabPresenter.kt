/*
 * Backs the sentence search tab: it fetches hot companies and sentence search results from
 * apiServer, and keeps a local history of search terms in MMKV under home_searchtag_sentence. Each
 * network call is registered through addDisposable, and both its success and its error paths
 * report to baseView, with errors turned into empty lists. The history methods read, add to or
 * remove that key, then push the resulting list to the view, so the view is refreshed after each
 * change.
 */
package com.prinevio.kjj.ui.search.presenter

import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.MMKVUtils
import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import com.prinevio.kjj.ui.search.contract.DongTaiSearchContract
import com.prinevio.kjj.utils.MapConversionJsonUtils
import io.reactivex.Observable
import java.util.Collections
import java.util.HashSet

class SearchDongTaiTabPresenter : BasePresenter<DongTaiSearchContract.View>(), DongTaiSearchContract.Presenter {

    override fun hotSearchCompanyList() {
        val observable: Observable<List<SearchHomeCompanyhotBean>> = apiServer.searchHomeCompanyHot()
        // Errors send an empty list to the same success callback, so the view handles a failure as
        // an empty result through one method.
        addDisposable(observable, object : BaseObserver<List<SearchHomeCompanyhotBean>>(baseView) {
            override fun onSuccess(bean: List<SearchHomeCompanyhotBean>) {
                baseView.searchHotCompanySuccess(bean)
            }

            override fun onError(msg: String?) {
                baseView.searchHotCompanySuccess(emptyList())
            }
        })
    }

    //动态搜索 tag
    override fun locationDongTaiSearchTag(){
        val local = MMKVUtils.decodeStringSet("home_searchtag_sentence")
        LogUtil.d("searchcontent====  来的本地搜索 tag$local")
        // A missing key gives noSearchLocalTag, while a stored but empty set still goes to
        // successSearchLocalTag with an empty list.
        if (local == null){
            baseView.noSearchLocalTag()
        }else{
            val localList = local.toList()
            LogUtil.d("searchcontent====  local size===${localList.size}")
            baseView.successSearchLocalTag(localList)
        }
    }

    //本地数据存储
    override fun saveDongTaiSearchLocalTagData(latestSeachContent: String) {
        try {
            // An empty term returns before any store read or view callback.
            if (latestSeachContent.isEmpty()) return;
            var newSet = HashSet<String>()
            val local = MMKVUtils.decodeStringSet("home_searchtag_sentence")
            if (local != null && local.isNotEmpty()) {
                newSet =  local as HashSet<String>
                if (latestSeachContent.isNotEmpty()) {
                    // Removing and then adding leaves the set's contents the same, so a repeated
                    // term never makes a duplicate: with {a, b} stored, saving b keeps {a, b} and
                    // saving c gives three entries.
                    if (newSet.contains(latestSeachContent)) {
                        newSet.remove(latestSeachContent)
                        newSet.add(latestSeachContent)
                    } else {
                        newSet.add(latestSeachContent)
                    }
                }
            } else {
                newSet.add(latestSeachContent)
            }
            MMKVUtils.encode("home_searchtag_sentence", newSet)
            // The list follows the HashSet's iteration order, not the order in which terms were
            // saved.
            baseView.successSearchLocalTag(newSet.toList())
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    //清空本地搜索内容
    override fun clearDongTaiSearchLocalData() {
        // SearchTotalPresenter clears this same key for type 5; after removal the tags are
        // reloaded so the view matches the store.
        MMKVUtils.removeKey("home_searchtag_sentence")
        locationDongTaiSearchTag()
    }

    //动态搜索 搜索内容请求
    override fun searchDongTaiList(dataObj: Map<String, String>) {
        LogUtil.d("新动态$dataObj")
        val observable = apiServer.searchAllDongTaiList(MapConversionJsonUtils.getObject(dataObj))
        addDisposable(observable, object : BaseObserver<List<CompanyDetailSentenceBean>>(baseView) {
            override fun onSuccess(bean: List<CompanyDetailSentenceBean>) {
                baseView.searchDongTaiListSuccess(bean)
            }

            override fun onError(msg: String) {
                baseView.searchDongTaiListSuccess(Collections.emptyList())
            }
        })
    }
}
