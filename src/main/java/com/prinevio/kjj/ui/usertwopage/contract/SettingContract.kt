/*
 * The presenter offers reporting a data map, a version check and logout; the view has a plain
 * string success callback and a VersionCheckBean callback for the version check.
 */
package com.prinevio.kjj.ui.usertwopage.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.usertwopage.bean.VersionCheckBean

interface SettingContract {
    interface View : BaseView {
        fun success(str: String)
        fun successVersionCheck(checkBean: VersionCheckBean)
    }

    interface Presenter {
        fun report(dataMap: Map<String, Any>)
        fun getVersionCheck(data:Map<String,String>)
        fun outLogin()
    }
}
