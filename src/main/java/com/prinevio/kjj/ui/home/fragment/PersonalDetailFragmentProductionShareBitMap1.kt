/*
 * Gson TypeToken capturing List<KeyNameBean> so a JSON array can be parsed.
 */
package com.prinevio.kjj.ui.home.fragment

import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.ui.home.bean.KeyNameBean

class PersonalDetailFragmentProductionShareBitMap1 internal constructor() :
    TypeToken<List<KeyNameBean>>()
