/*
 * Declares a callback that receives one value of any type, possibly null.
 */
package com.prinevio.kjj.listener

interface ContentCallBackListener {
    fun callBackContent(value: Any?)
}
