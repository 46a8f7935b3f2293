/*
 * Pairs a presenter call that loads message settings and one that submits changes as a string map;
 * the view receives a MonitorSettingBean for each.
 */
package com.prinevio.kjj.ui.usertwopage.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.usertwopage.bean.MonitorSettingBean

interface MsgSettingContract {
    interface View : BaseView {
        fun  msgSettingSuccess(str:MonitorSettingBean)
        fun  msgSettingChangeSuccess(str:MonitorSettingBean)
    }

    interface Presenter {
        fun  msgSetting()
        fun  msgSettingChange(data:  Map<String, String>)
    }
}
