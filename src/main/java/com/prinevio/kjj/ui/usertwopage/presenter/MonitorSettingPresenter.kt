/*
 * Loads the monitor settings and sends a settings change, and both pass isShowLoading = true. The
 * loaded MonitorSettingBean goes to the view's monitorSettingSuccess. The change request reads its
 * reply as a raw okhttp ResponseBody and only logs it, so the view gets no callback after a
 * change.
 */
package com.prinevio.kjj.ui.usertwopage.presenter

import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.usertwopage.bean.MonitorSettingBean
import com.prinevio.kjj.ui.usertwopage.contract.MonitorSettingContract
import com.prinevio.kjj.utils.MapConversionJsonUtils
import okhttp3.ResponseBody

class MonitorSettingPresenter : BasePresenter<MonitorSettingContract.View>(), MonitorSettingContract.Presenter {

    override fun monitorSetting() {
        addDisposable(apiServer.monitorSetting(), object : BaseObserver<MonitorSettingBean>(baseView, isShowLoading = true) {
            override fun onSuccess(beans: MonitorSettingBean) {
                baseView.monitorSettingSuccess(beans)
            }

            override fun onError(msg: String) {
            }
        })
    }

    /**
     * Uses the same msgSettingChange endpoint as MsgSettingPresenter but expects an untyped body
     * instead of a MonitorSettingBean.
     */
    override fun msgSettingChange(data: Map<String, String>) {
        addDisposable(apiServer.msgSettingChange(MapConversionJsonUtils.getObject(data)), object : BaseObserver<ResponseBody>(baseView, isShowLoading = true) {
            override fun onSuccess(checkBean: ResponseBody) {
                // Logs the body's source and content type rather than a parsed value; the log text
                // means switch.
                LogUtil.e("开关-checkBean==" + checkBean.source() + " " + checkBean.contentType())
            }

            override fun onError(msg: String) {
            }
        })
    }
}
