/*
 * Drives the main monitor screen with three requests: the full set of monitor ids, a one-tap
 * monitor recover operation, and the data for a rights alert box. Each result goes to its own view
 * callback. The recover and alert requests log both their result and their error message. A
 * failure in any of the three produces no view callback. Only the alert request takes parameters,
 * converted with MapConversionJsonUtils.getObject.
 */
package com.prinevio.kjj.ui.usertwopage.presenter

import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.home.bean.MainMonitorIdsBean
import com.prinevio.kjj.ui.usertwopage.bean.RightsAlertBean
import com.prinevio.kjj.ui.usertwopage.contract.MonitorOptionalMainContract
import com.prinevio.kjj.utils.MapConversionJsonUtils

class MonitorOptionalMainPresenter : BasePresenter<MonitorOptionalMainContract.View>(), MonitorOptionalMainContract.Presenter {

    override fun monitorAllId() {
        addDisposable(
            apiServer.monitorAll(),
            object : BaseObserver<MainMonitorIdsBean>(baseView) {
                override fun onSuccess(bean: MainMonitorIdsBean) {
                    baseView.monitorAllIdSuccess(bean)
                }

                override fun onError(msg: String?) {

                }
            }
        )
    }

    /**
     * Sends no parameters; the reply is passed on as a raw string map for the view to read, and
     * the log text means one-tap monitor operation.
     */
    override fun monitorRecoverOperationRequest() {
        addDisposable(apiServer.monitorRecoverOperation(), object : BaseObserver<Map<String, String>>(baseView) {
            override fun onSuccess(bean: Map<String, String>) {
                LogUtil.d("一键监控操作 $bean")
                baseView.monitorRecoverOperationResult(bean)
            }

            override fun onError(msg: String?) {
                LogUtil.d("一键监控操作 == errmsg $msg")
            }
        })
    }

    override fun getRightsAlertBoxDataRequest(postData: Map<String, String>) {
        // The log text in this observer means rights-related popup.
        addDisposable(apiServer.rightsExpireBoxData(MapConversionJsonUtils.getObject(postData)), object : BaseObserver<RightsAlertBean>(baseView) {
            override fun onSuccess(bean: RightsAlertBean) {
                LogUtil.d("权益相关弹窗 == $bean")
                baseView.rightsAlertBoxDataResult(bean)
            }

            override fun onError(msg: String?) {
                LogUtil.d("权益相关弹窗 == errmsg $msg")
            }
        })
    }
}
