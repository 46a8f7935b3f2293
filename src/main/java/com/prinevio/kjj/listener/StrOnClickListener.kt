/*
 * Declares a click callback that carries a single non-null string value.
 */
package com.prinevio.kjj.listener

interface StrOnClickListener {
    fun onClickContent(string: String)
}
