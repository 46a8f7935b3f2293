/*
 * Handles a monitoring result by finding an ImageView in the fragment's view and passing it, with
 * the esId of the bean held in the shared Ref box, to monitorType.
 */
package com.prinevio.kjj.ui.search.fragment

import android.widget.ImageView

import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.R
import com.prinevio.kjj.listener.KJJMonitorCallBackListener
import com.prinevio.kjj.ui.search.bean.BaseBean
import com.prinevio.kjj.utils.monitorType

import kotlin.jvm.internal.Ref

class SearchZibenMonitorCallBackFirst:KJJMonitorCallBackListener{

    var mFragment:SearchZibenFragment
    /**
     * Holding the Ref box rather than its value means the callback sees whatever element the box
     * holds when the result arrives.
     */
    var bean:Ref.ObjectRef<BaseBean>?=null

    constructor(fragment: SearchZibenFragment, bean: Ref.ObjectRef<BaseBean>) {
        mFragment=fragment
        this.bean=bean
    }

    override fun callResultBack(status: Int) {
        LogUtil.d("监控结果  - $status")
        // Without a fragment view, for example once it is destroyed, the result is dropped.
        var tvMonitorAttention = mFragment.view?.findViewById<ImageView>(R.id.tv_zibenattention) ?: return
        monitorType(tvMonitorAttention, bean!!.element.esId.toString(),1)
    }
}
