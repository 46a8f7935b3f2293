/*
 * Callback for a chosen search name and its list position.
 */
package com.prinevio.kjj.ui.search.presenter

interface SearchNameListener {
    fun searchName(name:String,position:Int)
}
