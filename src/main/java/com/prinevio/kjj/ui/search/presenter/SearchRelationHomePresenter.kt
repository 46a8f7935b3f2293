/*
 * Posts the relation query built from postData to apiServer and hands the returned url to the view
 * once it is non-empty.
 */
package com.prinevio.kjj.ui.search.presenter

import android.text.TextUtils
import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.search.bean.SearchRelationBean
import com.prinevio.kjj.ui.search.contract.SearchRelationHomeContract
import com.prinevio.kjj.utils.MapConversionJsonUtils

class SearchRelationHomePresenter : BasePresenter<SearchRelationHomeContract.View>(),
    SearchRelationHomeContract.Presenter {
    override fun searchRelation(postData :Map<String, String>) {
        val observable = apiServer.searchRelation(MapConversionJsonUtils.getObjectNew(postData))
        addDisposable(observable,object : BaseObserver<SearchRelationBean>(baseView) {
            override fun onSuccess(bean: SearchRelationBean) {
                // A response without a url produces no view callback, and neither does an error,
                // so the view must not wait for one.
                if(!TextUtils.isEmpty(bean.url)) {
                    baseView.searchRelationSuccess(bean.url)
                }
            }

            override fun onError(msg: String?) {
            }
        })
    }
}
