/*
 * Declares a click callback carrying a non-null string together with its integer position.
 */
package com.prinevio.kjj.listener

interface StrPositionOnClickListener {

    fun onClickContent(string: String, position: Int)

}
