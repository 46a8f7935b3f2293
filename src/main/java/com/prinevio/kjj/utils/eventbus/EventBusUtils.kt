/*
 * Wraps the default greenrobot EventBus. register and unregister check isRegistered first, so
 * repeated calls for one subscriber neither register it twice nor unregister an absent one.
 */
package com.prinevio.kjj.utils.eventbus

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

object EventBusUtils : Serializable {


    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber))
            EventBus.getDefault().register(subscriber)
    }

    fun sendEvent(messageEvent: MessageEvent) {
        EventBus.getDefault().post(messageEvent)
    }

    fun unregister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber))
            EventBus.getDefault().unregister(subscriber)
    }
}
