/*
 * Declares a click callback carrying only an integer position, no item data.
 */
package com.prinevio.kjj.listener

interface SentencePositionOnClickListener {
    fun onClickContent(position: Int)
}
