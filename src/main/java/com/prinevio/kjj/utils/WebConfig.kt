package com.prinevio.kjj.utils

import android.webkit.CookieManager

object WebConfig {

    /** Sets one cookie ("name=value;domain=...;path=/") for url's web views and writes it to storage. */
    fun syncCookie(url: String?, cookie: String?) {
        val manager = CookieManager.getInstance()
        manager.setAcceptCookie(true)
        manager.setCookie(url, cookie)
        manager.flush()
    }
}
