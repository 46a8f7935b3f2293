/*
 * Runs the combined search page: local search history in MMKV, the hot company list and the
 * multi-category result search through apiServer. History types 1 to 5 map to five MMKV keys, and
 * type 5 shares its key with SearchDongTaiTabPresenter. Saving keeps the home_searchtag_company
 * history most-recent-first and sends the new list to the view. Network results reach the view
 * through addDisposable and BaseObserver.
 */
package com.prinevio.kjj.ui.search.presenter

import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.MMKVUtils
import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import com.prinevio.kjj.ui.search.bean.SearchResultItemBean
import com.prinevio.kjj.ui.search.contract.SearchContract
import com.prinevio.kjj.utils.MapConversionJsonUtils
import java.util.LinkedHashSet

class SearchTotalPresenter :BasePresenter<SearchContract.View>(), SearchContract.Presenter {
    //清空本地的数据
    override fun clearLocalData(type: Int) {
        // A type outside 1 to 5 removes nothing, but the list is still reloaded through
        // locationSearchTag.
        when (type) {
            1 -> {
                MMKVUtils.removeKey("home_searchtag_company")
            }
            2-> {
                MMKVUtils.removeKey("home_searchtag_boss")
            }
            3-> {
                MMKVUtils.removeKey("home_searchtag_fund")
            }
            4-> {
                MMKVUtils.removeKey("home_searchtag_ziben")
            }
            5-> {
                MMKVUtils.removeKey("home_searchtag_sentence")
            }
        }
        locationSearchTag(type)
    }

    //按类型读取本地搜索记录
    fun locationSearch(type:Int):Set<String>{
        try {
            val set = when (type) {
                1 -> {
                    MMKVUtils.decodeStringSet("home_searchtag_company")
                }
                2-> {
                    MMKVUtils.decodeStringSet("home_searchtag_boss")
                }
                3-> {
                    MMKVUtils.decodeStringSet("home_searchtag_fund")
                }
                4-> {
                    MMKVUtils.decodeStringSet("home_searchtag_ziben")
                }
                5-> {
                    MMKVUtils.decodeStringSet("home_searchtag_sentence")
                }else -> {
                    null
                }
            }
            return set?: emptySet()
        }catch (e:Exception){
            e.printStackTrace()
        }
        return emptySet()
    }


    //搜索本地数据
    override fun locationSearchTag(type:Int) {
        try {
            //搜索企业名称
            val local = MMKVUtils.decodeStringSet("home_searchtag_company")
            LogUtil.d("searchcontent====  来的本地搜索 tag$local")
            // A missing key gives nosHomeSearchTag, and type is handed back unchanged to whichever
            // callback runs.
            if (local == null){
                baseView.nosHomeSearchTag(type)
            }else{
                val localList = local.toList()
                LogUtil.d("searchcontent====  local size===${localList.size}")
                baseView.successHomeSearchTag(localList,type)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    //本地数据存储
    override fun saveLocalTagData(datas1 :List<String>, latestSeachContent :String, type:Int) {
        try {
            if(latestSeachContent.isEmpty()) return;
            //搜索企业名称
            val local = locationSearch(1)
            var newSet = local.toMutableList()
            LogUtil.d("save tag = $newSet")
            if (latestSeachContent.isNotEmpty()) {
                // The term ends up at index 0 whether or not it was there before: for [x, y],
                // saving y gives [y, x] and saving z gives [z, x, y]. The list has no size limit.
                if(newSet.contains(latestSeachContent)){
                    newSet.remove(latestSeachContent)
                    newSet.add(0,latestSeachContent)
                }else{
                    newSet.add(0,latestSeachContent)
                }
            }
            LogUtil.d("searchcontent==== save tag = $newSet")
            // A LinkedHashSet keeps this front-first order in the set that is handed to encode.
            MMKVUtils.encode("home_searchtag_company", newSet.toCollection(LinkedHashSet()))
            baseView.successHomeSearchTag(newSet,type)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    //总搜索页面的关注超火的数据
    override fun searchHomeCompanyHot() {
        val observable = apiServer.searchHomeCompanyHot()
        addDisposable(observable,object : BaseObserver<List<SearchHomeCompanyhotBean>>(baseView) {
            override fun onSuccess(bean: List<SearchHomeCompanyhotBean>) {
                baseView.searchHomeCompanyHotSuccess(bean)
            }

            // A failure is shown as an empty hot list through the success callback.
            override fun onError(msg: String?) {
                baseView.searchHomeCompanyHotSuccess(emptyList())
            }
        })
    }

    //搜索结果展示
    override fun searchRelationResult(postData: Map<String, String>) {
        val observable = apiServer.appSearchTotal(MapConversionJsonUtils.getObjectNew(postData))
        // The result maps each key to a list of result items and is passed to the view as
        // received.
        addDisposable(observable,object : BaseObserver<Map<String, List<SearchResultItemBean>>>(baseView) {
            override fun onSuccess(bean: Map<String, List<SearchResultItemBean>>) {
                LogUtil.d("全新搜索 - 成功啦"+bean)
                baseView.searchRelationResultSuccess(bean)
            }

            override fun onError(msg: String?) {
                TODO("Not yet implemented")
            }
        })
    }
}
