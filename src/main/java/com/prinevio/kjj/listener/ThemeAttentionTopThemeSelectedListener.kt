/*
 * Declares a callback passing an integer id and a Boolean isAdd flag together.
 */
package com.prinevio.kjj.listener

interface ThemeAttentionTopThemeSelectedListener {
    fun callBack(id:Int,isAdd:Boolean)
}
