/*
 * Loads the message settings and submits a change to them. Both calls pass isShowLoading = true
 * and parse the reply as a MonitorSettingBean. The load result goes to msgSettingSuccess and the
 * change result to msgSettingChangeSuccess, so the view can refresh from the server's reply after
 * a change. Failures are not passed on.
 */
package com.prinevio.kjj.ui.usertwopage.presenter

import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.usertwopage.bean.MonitorSettingBean
import com.prinevio.kjj.ui.usertwopage.contract.MsgSettingContract
import com.prinevio.kjj.utils.MapConversionJsonUtils

class MsgSettingPresenter : BasePresenter<MsgSettingContract.View>(), MsgSettingContract.Presenter {

    override fun msgSetting() {
        addDisposable(apiServer.msgSetting(), object : BaseObserver<MonitorSettingBean>(baseView, isShowLoading = true) {
            override fun onSuccess(beans: MonitorSettingBean) {
                baseView.msgSettingSuccess(beans)
            }

            override fun onError(msg: String) {
            }
        })
    }

    /**
     * The change map is converted with MapConversionJsonUtils.getObject before sending.
     */
    override fun msgSettingChange(data: Map<String, String>) {
        addDisposable(apiServer.msgSettingChange(MapConversionJsonUtils.getObject(data)), object : BaseObserver<MonitorSettingBean>(baseView, isShowLoading = true) {
            override fun onSuccess(checkBean: MonitorSettingBean) {
                baseView.msgSettingChangeSuccess(checkBean)
            }

            override fun onError(msg: String) {
            }
        })
    }
}
