/*
 * Declares a click callback that receives the clicked Android View as its argument.
 */
package com.prinevio.kjj.listener

import android.view.View

interface UrlSpanListener {
    fun onClick(v: View)
}
