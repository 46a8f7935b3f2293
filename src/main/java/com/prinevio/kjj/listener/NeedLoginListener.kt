/*
 * Functional interface with one no-argument callback, so a lambda can implement it.
 */
package com.prinevio.kjj.listener

fun interface NeedLoginListener {
    fun callBack()
}
