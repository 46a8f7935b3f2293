/*
 * Event posted by EventBusUtils.sendEvent, holding an EventConstants code and optional,
 * replaceable data.
 */
package com.prinevio.kjj.utils.eventbus

class MessageEvent(val eventCode: Int, var data:Any? = null)
