/*
 * Fetches the about-page info as a string-to-string map and passes it to the view's
 * aboutKJJInFoSuccess. The request takes no input. A success is logged before the view gets it. A
 * failure is logged and shown as a short toast, and the view gets no callback.
 */
package com.prinevio.kjj.ui.usertwopage.presenter

import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.usertwopage.contract.AboutMeContract

class AboutMePresenter() : BasePresenter<AboutMeContract.View>(), AboutMeContract.Presenter {
    override fun aboutKJJInfoRequest() {
        addDisposable(apiServer.aboutMeInfo(), object : BaseObserver<Map<String, String>>(baseView, true) {
            override fun onSuccess(obj: Map<String, String>) {
                LogUtil.d("about me", obj.toString())
                baseView.aboutKJJInFoSuccess(obj)
            }

            override fun onError(msg: String) {
                LogUtil.d("about me error", msg)
                ToastUtils.showShort(msg)
            }

        })
    }
}
