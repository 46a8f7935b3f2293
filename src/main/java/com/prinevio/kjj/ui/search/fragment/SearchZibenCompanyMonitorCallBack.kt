/*
 * Reacts to a monitoring result by finding an ImageView in the fragment's current view and passing
 * it, with the company's esId as a string and the value 1, to monitorType; the status is only
 * logged.
 */
package com.prinevio.kjj.ui.search.fragment

import android.widget.ImageView

import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.R
import com.prinevio.kjj.listener.KJJMonitorCallBackListener
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyBean
import com.prinevio.kjj.utils.monitorType

class SearchZibenCompanyMonitorCallBack : KJJMonitorCallBackListener {

    var mFragment: SearchZibenFragment
    var bean: SearchHomeCompanyBean

    constructor(fragment: SearchZibenFragment, bean: SearchHomeCompanyBean?) {
        this.mFragment = fragment
        // The nullable argument is asserted non-null, so passing null throws here at construction
        // rather than later in the callback.
        this.bean = bean!!
    }

    override fun callResultBack(status: Int) {
        LogUtil.d("监控结果  - $status")
        // Fragment.view is null before the view is created or after it is destroyed; the callback
        // then returns without doing anything.
        var tvMonitorAttention = mFragment.view?.findViewById<ImageView>(R.id.tv_attentionCompany) ?: return
        monitorType(tvMonitorAttention, bean!!.company.base.esId.toString(),1)
    }
}
