/*
 * Lets Gson read a JSON array as a List of KeyNameBean.
 */
package com.prinevio.kjj.ui.home.fragment

import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.ui.home.bean.KeyNameBean

class ProductionShareTypeToken: TypeToken<List<KeyNameBean>>() {

}
