package com.prinevio.kjj.utils

import android.app.Activity
import android.content.Context
import com.base.commonlibrary.utils.ToastUtils
import com.prinevio.kjj.constans.UmConstans
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** Hand-offs to the WeChat app; each tells the user when WeChat is not installed. */
object WeichatUtil {
    /** Original id of the app's subscription mini program. */
    private const val MINI_PROGRAM_ID = "YOUR_WX_MINIPROGRAM_ID"

    private fun send(context: Context, req: BaseReq) {
        val api = WXAPIFactory.createWXAPI(context.applicationContext, UmConstans.WX_ID, false)
        if (!api.isWXAppInstalled) {
            ToastUtils.showShort("未安装微信")
            return
        }
        api.sendReq(req)
    }

    /** Opens the WeChat app (the number to add has just been copied). */
    @JvmStatic
    fun getWechatApi(activity: Activity) {
        val intent = activity.packageManager.getLaunchIntentForPackage("com.tencent.mm")
        if (intent == null) ToastUtils.showShort("未安装微信") else activity.startActivity(intent)
    }

    /** Opens the subscription mini program; type tells it what was subscribed from (1: push messages). */
    fun WXLaunchMiniProgram(activity: Activity, type: Int) {
        send(activity, WXLaunchMiniProgram.Req().apply {
            userName = MINI_PROGRAM_ID
            path = "?type=$type"
            miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        })
    }

    /** Opens the customer-service mini program: url is its original id, path the page in it. */
    fun addServiceWithWXLaunchMiniProgram(context: Context, url: String, path: String) {
        send(context, WXLaunchMiniProgram.Req().apply {
            userName = url
            this.path = path
            miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        })
    }

    /** Opens WeChat customer service: url is the service's link, corpId the company's id. */
    fun getWeChatCustomerServiceChat(context: Context, url: String, corpId: String) {
        send(context, WXOpenCustomerServiceChat.Req().apply {
            this.corpId = corpId
            this.url = url
        })
    }
}
