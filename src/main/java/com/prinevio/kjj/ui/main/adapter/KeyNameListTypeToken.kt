/*
 * Gives Gson the full generic type of a keyword list.
 */
package com.prinevio.kjj.ui.main.adapter

import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.ui.home.bean.KeyNameBean

class KeyNameListTypeToken : TypeToken<List<KeyNameBean?>?>() {

}
