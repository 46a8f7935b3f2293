package com.prinevio.kjj.listener

interface NeedLoginListener {
    /**
     * No arguments; the callback only signals that it fired.
     */
    fun callBack()
}
