/*
 * Captures List<StatusNameBean> as a Gson TypeToken so stockInfo keeps its element type.
 */
package com.prinevio.kjj.ui.main.adapter

import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.ui.main.bean.StatusNameBean

class StatusNameListTypeToken : TypeToken<List<StatusNameBean>>() {
}
