/*
 * Loads the three data sets of a fund comparison detail screen. Each method converts its string
 * parameter map with MapConversionJsonUtils.getObject, sends it through the matching apiServer
 * call and hands the decoded list to the view's matching success callback. The methods share no
 * state, so they can be called in any order or together.
 */
package com.prinevio.kjj.ui.fundpk.presenter

import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.fundpk.bean.FundPkHightBean
import com.prinevio.kjj.ui.fundpk.bean.FundPkKlinesBean
import com.prinevio.kjj.ui.fundpk.bean.FundsPkDetailsBean
import com.prinevio.kjj.ui.fundpk.contract.FundPKDetailContract
import com.prinevio.kjj.utils.MapConversionJsonUtils

class FundPKDetailPresenter : BasePresenter<FundPKDetailContract.View>() , FundPKDetailContract.Presenter{
    /**
     * The result arrives asynchronously in fundsPkDetailsSuccess; the request is registered
     * through addDisposable rather than subscribed here directly.
     */
    override fun fundsPkDetails(data: Map<String,String>) {
        addDisposable(apiServer.fundsPkDetails(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<List<FundsPkDetailsBean>>(baseView, true) {
                override fun onSuccess(beans: List<FundsPkDetailsBean>) {
                    baseView.fundsPkDetailsSuccess(beans)
                }

                override fun onError(msg: String) {
                }
            })
    }

    /**
     * Follows the same flow as fundsPkDetails, with the FundPkHightBean list passed unchanged to
     * fundsPkHeavySuccess.
     */
    override fun fundsPkHeavy(data: Map<String,String>) {
        addDisposable(apiServer.fundsPkHeavy(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<List<FundPkHightBean>>(baseView, true) {
                override fun onSuccess(beans: List<FundPkHightBean>) {
                    baseView.fundsPkHeavySuccess(beans)
                }

                override fun onError(msg: String) {
                }
            })
    }

    /**
     * The K-line list reaches fundsPkKlinesSuccess as delivered, with no sorting or filtering in
     * this presenter.
     */
    override fun fundsPkKlines(data: Map<String,String>) {
        addDisposable(apiServer.fundsPkKlines(MapConversionJsonUtils.getObject(data)),
            object : BaseObserver<List<FundPkKlinesBean>>(baseView, true) {
                override fun onSuccess(beans: List<FundPkKlinesBean>) {
                    baseView.fundsPkKlinesSuccess(beans)
                }

                override fun onError(msg: String) {
                }
            })
    }
}
