/*
 * Pairs each presenter request with a view callback. The rights alert box request takes a string
 * map and returns a RightsAlertBean, while the recover-operation and all-ids requests take no
 * arguments and return a string map and a MainMonitorIdsBean.
 */
package com.prinevio.kjj.ui.usertwopage.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.home.bean.MainMonitorIdsBean
import com.prinevio.kjj.ui.usertwopage.bean.RightsAlertBean

interface MonitorOptionalMainContract {
    interface View : BaseView {
        fun  rightsAlertBoxDataResult(alertBean: RightsAlertBean)
        fun monitorRecoverOperationResult(result: Map<String,String>)
        fun monitorAllIdSuccess(bean: MainMonitorIdsBean)

    }

    interface Presenter {
        fun  getRightsAlertBoxDataRequest(postData: Map<String, String>)
        fun  monitorRecoverOperationRequest()
        fun monitorAllId()

    }
}
