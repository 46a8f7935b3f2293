/*
 * Keeps one lazily created WeChat API handle, registers it under the app id on first use of the
 * object, and turns a server-issued PayOrderBean into a PayReq sent to the WeChat client.
 */
package com.prinevio.kjj.utils

import com.base.commonlibrary.utils.Utils
import com.prinevio.kjj.bean.PayOrderBean
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * @description: 支付管理类
 */
object PayManager {

    /** -------------------------微信支付开始----------------------------- */
    private const val WX_APP_ID = "YOUR_WX_APP_ID"

    private val msgApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(Utils.getApp().applicationContext, WX_APP_ID, true)
    }

    /**
     * Reading msgApi here builds the lazy handle on first access to PayManager, so registration
     * happens before any wxPay call.
     */
    init {
        msgApi.registerApp(WX_APP_ID)
    }

    /**
     * 调起微信支付
     */
    fun wxPay(bean: PayOrderBean) {
        val request = PayReq()
        request.appId = WX_APP_ID
        request.nonceStr = bean.noncestr
        request.packageValue = "Sign=WXPay"//这里是个常量，不可变
        request.partnerId = bean.partnerid
        request.prepayId = bean.prepayid
        request.timeStamp = bean.timeStamp
        request.sign = bean.newsign
        msgApi.sendReq(request)
    }


}
