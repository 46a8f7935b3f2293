/*
 * Drives the fund search and pick screen of the comparison feature: hot funds, a parameterised
 * fund list and the user's followed funds. The first two report a failure by sending an empty list
 * to the same view callback used on success, so the view gets one answer per request.
 */
package com.prinevio.kjj.ui.fundpk.presenter

import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.fundpk.contract.FundPKContract
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.ui.search.bean.SearchHomeFundBean
import com.prinevio.kjj.utils.MapConversionJsonUtils

class FundPKPresenter :  BasePresenter<FundPKContract.View>(), FundPKContract.Presenter  {
    override fun searchHomeFundHot() {
        // This call takes no parameters, so nothing goes through MapConversionJsonUtils.
        addDisposable(apiServer.searchPkFundHot(), object : BaseObserver<List<ProductInfo>>(baseView) {
            override fun onSuccess(beans: List<ProductInfo>) {
                baseView.searchHomeFundHot(beans)
            }

            // An empty list lets the view treat a failed load like a load with no results.
            override fun onError(msg: String?) {
                baseView.searchHomeFundHot(emptyList())
            }


        })
    }

    override fun searchHomeFundlist(data: Map<String, String>) {
        addDisposable(apiServer.searchHomeFundlist(MapConversionJsonUtils.getObject(data)), object : BaseObserver<List<SearchHomeFundBean>>(baseView) {
            override fun onSuccess(beans: List<SearchHomeFundBean>) {
                baseView.searchHomeFundlist(beans)
            }

            override fun onError(msg: String?) {
                baseView.searchHomeFundlist(emptyList())
            }


        })
    }



    /**
     * This method has no override modifier, so it is not part of FundPKContract.Presenter. Callers
     * need a FundPKPresenter reference to reach it.
     */
    fun myAttentionFundList(data: Map<String, String>) {
        addDisposable(apiServer.myAttentionFundList(MapConversionJsonUtils.getObject(data)), object : BaseObserver<List<ProductInfo>>(baseView, true) {
            override fun onSuccess(beans: List<ProductInfo>) {
                baseView.myAttentionFundListSuccess(beans)
            }

            override fun onError(msg: String) {
            }
        })
    }

}
