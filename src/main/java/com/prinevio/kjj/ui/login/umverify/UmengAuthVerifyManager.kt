package com.prinevio.kjj.ui.login.umverify

import android.content.Context

/**
 * One-click sign-in through the carrier (the UMeng verify service, not served here): a plain
 * stand-in. No carrier token can be had, so every request answers "not signed in" through
 * onFailed, and the caller falls back to the login screen.
 */
object UmengAuthVerifyManager {
    private const val CODE_UNAVAILABLE = "-1"

    interface AuthResultListener {
        fun onFailed(errorCode: String, errorMsg: String)

        fun onSuccess(token: String)
    }

    fun getLoginToken(context: Context, timeout: Int, listener: AuthResultListener) {
        listener.onFailed(CODE_UNAVAILABLE, "one-click sign-in is not available")
    }

    /** Nothing is held between requests. */
    fun release() {
    }
}
