/*
 * Reacts to any monitor result by passing the product details fragment's company-attention view,
 * the company's esId as text and the value 1 to monitorType; status is ignored, and a null company
 * or missing view throws.
 */
package com.prinevio.kjj.ui.home.fragment

import com.prinevio.kjj.R
import com.prinevio.kjj.listener.KJJMonitorCallBackListener
import com.prinevio.kjj.utils.monitorType

/**
 * 类描述：公司关注回调
 */
class CompanyAttentionCallBack(private val productDetailsFragment: ProductDetailsFragment):
    KJJMonitorCallBackListener {

    override fun callResultBack(status: Int) {
        monitorType(productDetailsFragment.requireView().findViewById(R.id.tv_companyAttention),
            productDetailsFragment.company!!.esId.toString(), 1)
    }
}
