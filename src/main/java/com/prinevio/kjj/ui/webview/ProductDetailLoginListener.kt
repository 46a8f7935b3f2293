/*
 * Holds a type code and the CommonWebActivity it belongs to, and implements NeedLoginListener so
 * that the caller can run callBack for the follow-up step chosen by that code.
 */
package com.prinevio.kjj.ui.webview

import android.content.Intent
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.AINoticeListActivity
import com.prinevio.kjj.ui.home.AbnormalAllListActivity
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent

/**
 * 产品详情需要登录时候 控制触发器
 */
internal class ProductDetailLoginListener internal constructor(
    private val type: String,
    private val activity: CommonWebActivity
) : NeedLoginListener {

    /**
     * Type "1" opens AbnormalAllListActivity, "2" opens AINoticeListActivity, and "3" posts
     * MessageEvent(JUMP_HOME_PAGE, 2) and closes this page. Any other type does nothing.
     */
    override fun callBack() {
        // The code is compared as an exact string, so values such as "01" or " 1" match no branch.
        if (type == "1") {
            val intent =
                Intent(activity.mContext, AbnormalAllListActivity::class.java)
            // The new screen is started from the page's mContext, and this page is not finished,
            // so it stays underneath.
            activity.mContext.startActivity(intent)

        } else if (type == "2") {
            val intent =
                Intent(
                    activity.mContext,
                    AINoticeListActivity::class.java
                )
            activity.mContext.startActivity(intent)
        } else if (type == "3") {
            EventBusUtils.sendEvent(
                MessageEvent(
                    EventConstants.JUMP_HOME_PAGE,
                    2
                )
            )
            // Only type 3 closes this page, and it does so after the event has been sent.
            activity.finish()
        }
    }
}
