/*
 * Requests the system-message list for the caller's parameters and passes the parsed list to the
 * view's dataSystemMessages. The map is converted with MapConversionJsonUtils.getObjectNew before
 * the call, and the caller decides the loading flag.
 */
package com.prinevio.kjj.ui.usertwopage.presenter

import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.usertwopage.bean.MeSystemMessageBean
import com.prinevio.kjj.ui.usertwopage.contract.MeSystemMessageContract
import com.prinevio.kjj.utils.MapConversionJsonUtils

class MeSystemMessagePresenter : BasePresenter<MeSystemMessageContract.View>(), MeSystemMessageContract.Presenter {

    override fun postSystemMessageList(postData: HashMap<String, Any>, isShowLoading: Boolean) {
        addDisposable(
            apiServer.systemMessageList(MapConversionJsonUtils.getObjectNew(postData)),
            object : BaseObserver<List<MeSystemMessageBean>>(baseView, isShowLoading, showErrorCode = true) {
                override fun onSuccess(bean: List<MeSystemMessageBean>) {
                    baseView.dataSystemMessages(bean)
                }

                // Unlike the other presenters here, a failure is forwarded to the view through
                // showError, and the message may be null.
                override fun onError(msg: String?) {
                    baseView.showError(msg)
                }

            })
    }
}
