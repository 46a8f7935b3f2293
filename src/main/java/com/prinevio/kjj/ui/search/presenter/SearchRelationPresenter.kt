/*
 * Drives relation search: it keeps a history of searched terms in MMKV under relation_searchtag
 * and runs company and person lookups through apiServer. Each history change is written back to
 * the store and then pushed to the view as a list, and a missing or empty history is reported
 * through nolocationSeachTag. Lookup errors and an empty company result both end in
 * noSearchContent.
 */
package com.prinevio.kjj.ui.search.presenter

import com.base.commonlibrary.utils.MMKVUtils
import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.search.bean.SearchRelationCompanyBean
import com.prinevio.kjj.ui.search.bean.SearchRelationPersionBean
import com.prinevio.kjj.ui.search.contract.SearchRelationContract
import com.prinevio.kjj.utils.MapConversionJsonUtils
import java.util.HashSet

class SearchRelationPresenter : BasePresenter<SearchRelationContract.View>(),
    SearchRelationContract.Presenter
     {

    //清空关联搜索历史
    override fun clearLocalData() {
        MMKVUtils.removeKey("relation_searchtag")
        // An empty set is written back and shown, then the reload finds it empty, so the view gets
        // successlocationTag with an empty list and then nolocationSeachTag.
        saveLocalTagData(hashSetOf<String>(),"")
        locationSeachRelationTag()
    }

    //搜索关联 tag
    override fun locationSeachRelationTag() {
        val datas = MMKVUtils.decodeStringSet("relation_searchtag")
            if(datas.isNullOrEmpty()){
                baseView.nolocationSeachTag()
            }else{
                baseView.successlocationTag(datas.toList())
            }

    }

    //搜索关联存储
    override fun saveLocalTagData(data: HashSet<String>,latestSeachContent :String) {
            // The caller's set is changed in place and then stored. An empty term stores the set
            // unchanged, and a term that is already present is not duplicated.
            if (latestSeachContent.isNotEmpty()) {
                if(data.contains(latestSeachContent)){
                    data.remove(latestSeachContent)
                    data.add(latestSeachContent)
                }else{
                    data.add(latestSeachContent)
                }
            }
            MMKVUtils.encode("relation_searchtag", data)
            baseView.successlocationTag(data.toList())
    }

     //找关联
     override fun searchRelationCompany(postData: Map<String, Any>) {
         val observable = apiServer.searchRelationCompanyList(MapConversionJsonUtils.getObjectNew(postData))
         addDisposable(observable,object : BaseObserver<List<SearchRelationCompanyBean>>(baseView) {
             override fun onSuccess(bean: List<SearchRelationCompanyBean>) {
                 if(bean.isEmpty()){
                     baseView.noSearchContent()
                 }else{
                     // postData must hold a String under name, or this cast throws inside
                     // onSuccess.
                     baseView.searchRelationCompanySuccess(bean,postData["name"] as String)
                 }
             }

             override fun onError(msg: String?) {
                 baseView.noSearchContent()
             }
         })
     }

     //找人
     override fun searchRelationPersion(postData: Map<String, String>) {
         val observable = apiServer.searchRelationPersionList(MapConversionJsonUtils.getObjectNew(postData))
         addDisposable(observable,object : BaseObserver<List<SearchRelationPersionBean>>(baseView) {
             override fun onSuccess(bean: List<SearchRelationPersionBean>) {
                 // Unlike the company search, an empty person list is passed on as it is rather
                 // than turned into noSearchContent.
                 baseView.searchRelationPersionSuccess(bean,postData["name"] as String)
             }

             override fun onError(msg: String?) {
                 baseView.noSearchContent()
             }
         })
     }
 }
