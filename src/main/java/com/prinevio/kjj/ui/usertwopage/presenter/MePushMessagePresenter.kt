/*
 * Loads the push-message list and reports that a message arrived. Each call converts the caller's
 * map with MapConversionJsonUtils.getObjectNew, sends it through the API and hands the parsed
 * result to the view. The list call lets the caller choose the loading flag and passes
 * showErrorCode = true to BaseObserver. The arrival call is skipped when the user is not logged
 * in.
 */
package com.prinevio.kjj.ui.usertwopage.presenter

import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.ui.kline.bean.MePushMessage
import com.prinevio.kjj.ui.usertwopage.contract.MePushMessageContract
import com.prinevio.kjj.utils.MapConversionJsonUtils

/**
 *          描述：消息推送
 */
class MePushMessagePresenter : BasePresenter<MePushMessageContract.View>(), MePushMessageContract.Presenter {
    override fun postPushMessages(postData: Map<String, Any>, isShowLoading: Boolean) {
        addDisposable(
            apiServer.pushMessageList(MapConversionJsonUtils.getObjectNew(postData)),
            object : BaseObserver<MePushMessage>(baseView, isShowLoading, showErrorCode = true) {
                // The whole MePushMessage bean goes to the view unchanged, and failures reach the
                // view by no callback.
                override fun onSuccess(bean: MePushMessage) {
                    baseView.dataPushMessages(bean)
                }

                override fun onError(msg: String?) {

                }

            })
    }


    override fun pushMessageArrive(postData: Map<String, Any>) {
        // Returns before any request is built when logged out, so the view gets no
        // successPushMessageArrive callback in that case.
        if (!UserConstans.isLogin()) return

        addDisposable(
            apiServer.pushMessageArrive(MapConversionJsonUtils.getObjectNew(postData)),
            object : BaseObserver<Int>(baseView) {
                override fun onSuccess(bean: Int) {
                    baseView.successPushMessageArrive(bean)
                }

                override fun onError(msg: String?) {

                }

            })
    }

}
