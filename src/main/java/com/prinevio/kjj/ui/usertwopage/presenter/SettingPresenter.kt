/*
 * Serves the settings screen with three requests: a version check, a logout and an article report.
 * The version check and logout pass isShowLoading = true and hand their result to the view. The
 * report call only shows a toast on success. None of the three forwards a failure to the view.
 */
package com.prinevio.kjj.ui.usertwopage.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.ui.main.bean.OutLoginBean
import com.prinevio.kjj.ui.usertwopage.bean.VersionCheckBean
import com.prinevio.kjj.ui.usertwopage.contract.SettingContract
import com.prinevio.kjj.utils.MapConversionJsonUtils

class SettingPresenter : BasePresenter<SettingContract.View>(), SettingContract.Presenter {
    /**
     * Converts the string map with getObject, while report uses getObjectNew for its Any-valued
     * map.
     */
    override fun getVersionCheck(data: Map<String, String>) {
        addDisposable(apiServer.versionCheck(MapConversionJsonUtils.getObject(data)), object : BaseObserver<VersionCheckBean>(baseView, isShowLoading = true) {
            override fun onSuccess(checkBean: VersionCheckBean) {
                baseView.successVersionCheck(checkBean)
            }

            override fun onError(msg: String) {
            }
        })
    }

    override fun outLogin() {
        addDisposable(apiServer.outLogin(), object : BaseObserver<OutLoginBean>(baseView, isShowLoading = true) {
            override fun onSuccess(bean: OutLoginBean) {
                // The toast text means logout succeeded; only the success field of OutLoginBean is
                // passed on to the view.
                ToastUtils.showShort("退出成功")
                baseView.success(bean.success)
            }

            override fun onError(msg: String) {
            }

        })
    }
    override fun report(dataMap: Map<String, Any>) {
        addDisposable(apiServer.reportArticle(MapConversionJsonUtils.getObjectNew(dataMap)), object : BaseObserver<String>(baseView) {
            override fun onSuccess(bean: String) {
                // The toast text means the report succeeded; the returned string itself is not
                // used.
                ToastUtils.showShort("举报成功")
            }
            override fun onError(msg: String) {
            }
        })
    }
}
