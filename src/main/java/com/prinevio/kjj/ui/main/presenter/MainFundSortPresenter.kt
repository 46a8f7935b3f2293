/*
 * Presenter for MainFundSortContract.View that loads fund type tabs and three sortable lists:
 * manager, product and simu product. Each method builds its request from a parameter map via
 * getObject and registers it with addDisposable and a BaseObserver bound to baseView. The
 * resulting list goes to the matching view callback. Every onError body is empty, so the view is
 * called only on success.
 */
package com.prinevio.kjj.ui.main.presenter

import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.main.bean.FundBestManagerListBean
import com.prinevio.kjj.ui.main.bean.FundProductSortListBean
import com.prinevio.kjj.ui.main.contract.MainFundSortContract
import com.prinevio.kjj.utils.MapConversionJsonUtils.getObject

class MainFundSortPresenter : BasePresenter<MainFundSortContract.View>(), MainFundSortContract.Presenter {

    override fun companyFundType(dataMap: Map<String, String>) {
        addDisposable(apiServer.companyFundTabList(getObject(dataMap)), object : BaseObserver<MutableList<String>>(baseView, true) {

            override fun onSuccess(bean: MutableList<String>) {
                // An empty tab list is dropped. For example, a response with zero types leaves
                // companyFundTypeSuccess uncalled, just as an error does.
                if (bean.size>0) {
                    baseView.companyFundTypeSuccess(bean)
                }
            }

            override fun onError(msg: String) {

            }
        })
    }

    override fun fundManagerSortList(data: Map<String, String>) {
        addDisposable(
            apiServer.fundManagerSortList(
                getObject(data)
            ),
            object : BaseObserver<MutableList<FundBestManagerListBean>>(baseView, true) {

                override fun onError(msg: String) {

                }

                override fun onSuccess(bean: MutableList<FundBestManagerListBean>) {
                    // The view method here is fundManagerSortList itself, with no Success suffix,
                    // so it is the same name the view exposes for results.
                    baseView.fundManagerSortList(bean)
                }

            }
        )

    }

    override fun fundProductSortList(data: Map<String, String>) {
        addDisposable(
            apiServer.fundProductSortList(
                getObject(data)
            ),
            object : BaseObserver<MutableList<FundProductSortListBean>>(baseView, true) {

                override fun onError(msg: String) {

                }

                override fun onSuccess(bean: MutableList<FundProductSortListBean>) {
                    baseView.fundProductSortListSuccess(bean)
                }

            }
        )
    }

    /**
     * The product and simu product lists share the FundProductSortListBean type but report through
     * separate view callbacks, fundProductSortListSuccess and fundSimuProductSortListSuccess.
     */
    override fun fundSimuProductSortList(data: Map<String, String>) {
        addDisposable(
            apiServer.fundSimuProductSortList(
                getObject(data)
            ),
            object : BaseObserver<MutableList<FundProductSortListBean>>(baseView, true) {

                override fun onError(msg: String) {

                }

                override fun onSuccess(bean: MutableList<FundProductSortListBean>) {
                    baseView.fundSimuProductSortListSuccess(bean)
                }

            }
        )

    }
}
