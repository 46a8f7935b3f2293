/*
 * Pairs a presenter call that loads monitor settings and one that submits changes as a string map;
 * the view gets a MonitorSettingBean back for each.
 */
package com.prinevio.kjj.ui.usertwopage.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.usertwopage.bean.MonitorSettingBean

interface MonitorSettingContract {
    interface View : BaseView {
                    fun monitorSettingSuccess(str:MonitorSettingBean)
                    fun monitorSettingChangeSuccess(str:MonitorSettingBean)
    }

    interface Presenter {
        fun  monitorSetting()
        fun  msgSettingChange(data:  Map<String, String>)
    }
}
