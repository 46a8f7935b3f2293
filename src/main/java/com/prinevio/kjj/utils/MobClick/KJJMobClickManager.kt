/*
 * Sends Umeng analytics events through MobclickAgent, each carrying a map of device, install and
 * optional user attributes. mobclickeventId calls mobclictHtmlEventId with an empty url, so both
 * build the same map. The url only adds a file_name entry when it is not empty.
 */
package com.prinevio.kjj.utils.MobClick

import android.content.Context

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.constans.AppConstans
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.utils.TUtil
import com.prinevio.kjj.utils.crash.LUtils
import com.umeng.analytics.MobclickAgent

object KJJMobClickManager {
    /**
     * 友盟直接打点
     */
    fun mobclickeventId(context: Context, eventId: String){
        mobclictHtmlEventId(context,eventId,"")
    }
    fun mobclictHtmlEventId(context: Context, eventId: String,url:String){
        var map = hashMapOf<String,String>()
        var uuid = AppConstans.getUUid()
        var model = DeviceUtils.getDeviceBrand()+" "+DeviceUtils.getSystemModel()
        if (UserConstans.isLogin()) {
            // The user id is prefixed with kjj_ and passed through LUtils.get16BitMD5, and that
            // result is what gets sent.
            var umUserId = LUtils.get16BitMD5("kjj_" + UserConstans.userId)
            LogUtil.d("友盟统计","um_user_id_md5 = "+umUserId)
            map.put("um_user_id", umUserId)
        }
        map.put("eventId",eventId)
        map.put("channel","Android")
        map.put("mobile_model",model)
        map.put("uniqueId",uuid)
        if (url.isNullOrEmpty().not()){
            // Only the part before the first '?' is kept, so report.pdf?v=2 becomes report.pdf.
            // split always returns at least one element, so first() does not throw.
            map.put("file_name",TUtil.getFileNameWithSuffix(url).split('?').first())
        }
        LogUtil.d("友盟统计",map.toString())
        MobclickAgent.onEvent(context,eventId,map)
    }
}
