/*
 * Binds the element type List<KeyNameBean> into a Gson type token.
 */
package com.prinevio.kjj.ui.main.adapter

import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.ui.home.bean.KeyNameBean

class BossKeyNameTypeToken: TypeToken<List<KeyNameBean>>() {
}
