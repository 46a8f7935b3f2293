/*
 * Declares remove and click callbacks, each given the FloatingMagnetView the event concerns.
 */
package com.prinevio.kjj.listener

import com.prinevio.kjj.views.FloatingMagnetView

interface MagnetViewListener {

    fun onRemove(mContext: FloatingMagnetView)
    fun onClick(mContext: FloatingMagnetView)
}
