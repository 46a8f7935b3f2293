/*
 * Captures the generic type List<DynamicEventBean> so Gson can deserialize JSON arrays of events.
 */
package com.prinevio.kjj.ui.main.adapter

import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.ui.home.bean.DynamicEventBean

class DynamicEventListType : TypeToken<List<DynamicEventBean>>() {
}
