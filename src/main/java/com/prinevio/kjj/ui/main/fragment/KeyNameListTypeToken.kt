/*
 * Gives Gson the full generic type List<KeyNameBean> for parsing JSON arrays.
 */
package com.prinevio.kjj.ui.main.fragment

import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.ui.home.bean.KeyNameBean

class KeyNameListTypeToken : TypeToken<List<KeyNameBean>>()
