package com.prinevio.kjj.webutils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.base.commonlibrary.utils.MMKVUtils
import com.just.agentweb.AgentWeb
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.gotoLogin

/**
 * The "App" object of the sign-in page. Calls from the page run on the main thread.
 */
class AndroidInterface(private val agentWeb: AgentWeb, private val activity: Activity) {
    private val main = Handler(Looper.getMainLooper())

    /** Opens login; the page reloads on the login event that follows. */
    @JavascriptInterface
    fun gotoLogin() {
        main.post { gotoLogin(activity) }
    }

    /** Keeps the service WeChat number and asks the screen to show it (JUMP_GET_WeiChatNum). */
    @JavascriptInterface
    fun getWeiChatNum(number: String?) {
        main.post {
            MMKVUtils.encode("weichatnum", number)
            EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_GET_WeiChatNum, number))
        }
    }

    /** Goes back a page in the web view, or closes the screen on its first page. */
    @JavascriptInterface
    fun backToLastActivity() {
        main.post { if (!agentWeb.back()) activity.finish() }
    }
}
