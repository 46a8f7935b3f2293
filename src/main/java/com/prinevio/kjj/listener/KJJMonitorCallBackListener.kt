/*
 * Functional interface passing an integer status back, so a lambda can implement it.
 */
package com.prinevio.kjj.listener

fun interface KJJMonitorCallBackListener {
    fun callResultBack(status: Int)
}
