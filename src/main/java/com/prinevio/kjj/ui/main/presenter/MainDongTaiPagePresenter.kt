/*
 * Presenter behind MainDongTaiPageContract.View. Each method starts one apiServer request, hands
 * it to addDisposable together with a BaseObserver tied to baseView, and sends the result to a
 * single view callback. Map parameters go through getObject before the request is built. The
 * methods keep no state of their own beyond the inherited apiServer and baseView, so each call
 * stands alone and the calls can run in any order.
 */
package com.prinevio.kjj.ui.main.presenter

import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.main.bean.DongTaiTabBean
import com.prinevio.kjj.ui.main.contract.MainDongTaiPageContract
import com.prinevio.kjj.utils.MapConversionJsonUtils.getObject

class MainDongTaiPagePresenter : BasePresenter<MainDongTaiPageContract.View>(), MainDongTaiPageContract.Presenter {

    override fun dongtaiTabListRequest() {
        // A non-null list goes to the view unchanged and a null one produces no callback, while an
        // error sends an empty ArrayList through the same success callback.
        addDisposable(apiServer.dongtaiGenerateTabList(), object : BaseObserver<MutableList<DongTaiTabBean>>(baseView) {
            override fun onSuccess(bean: MutableList<DongTaiTabBean>?) {
                if (bean!=null){
                    baseView.dongtaiTabListRequestSuccess(bean)
                }
            }

            override fun onError(msg: String?) {
                baseView.dongtaiTabListRequestSuccess(ArrayList())
            }
        })
    }

    override fun homepageSentenceList(dataObj: Map<String, String>) {
        LogUtil.d("新动态"+dataObj)
        addDisposable(
            apiServer.mainDongTaiPageListNew(getObject(dataObj)),
            object : BaseObserver<MutableList<CompanyDetailSentenceBean>>(baseView) {

                override fun onError(msg: String) {
                }

                // beans is declared non-null, so the list is passed on without a check; on error
                // the view gets no callback at all.
                override fun onSuccess(beans: MutableList<CompanyDetailSentenceBean>) {
                    baseView.homepageSentenceListSuccess(beans)
                }
            }
        )
    }

    override fun sentenceShare(data: HashMap<String, String>) {
        addDisposable(
            apiServer.sentenceShare(getObject(data)),
            object : BaseObserver<SentenceShareBean>(baseView, true) {

                override fun onError(msg: String) {

                }

                override fun onSuccess(bean: SentenceShareBean?) {
                    if (bean!=null) {
                        baseView.sentenceShareSuccess(bean)
                    }
                }
            }
        )
    }

}
