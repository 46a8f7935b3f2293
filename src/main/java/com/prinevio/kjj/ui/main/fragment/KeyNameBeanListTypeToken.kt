/*
 * Subclasses Gson's TypeToken to keep the generic type List<KeyNameBean> at runtime, so Gson can
 * deserialize into that list.
 */
package com.prinevio.kjj.ui.main.fragment

import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.ui.home.bean.KeyNameBean

class KeyNameBeanListTypeToken : TypeToken<List<KeyNameBean>>() {
}
