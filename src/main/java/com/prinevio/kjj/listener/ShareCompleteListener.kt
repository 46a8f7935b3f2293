/*
 * Declares one no-argument method, completed, carrying no result or error data.
 */
package com.prinevio.kjj.listener

/**
 * 分享回调
 */
interface ShareCompleteListener {
    fun completed()
}
