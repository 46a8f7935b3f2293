/*
 * Captures List<KeyNameBean> as a Gson TypeToken for deserializing keyword JSON arrays.
 */
package com.prinevio.kjj.ui.main.adapter

import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.ui.home.bean.KeyNameBean

class KeyNameListType : TypeToken<List<KeyNameBean>>() {
}
