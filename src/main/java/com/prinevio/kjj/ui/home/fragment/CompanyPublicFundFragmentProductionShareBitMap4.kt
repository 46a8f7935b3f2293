/*
 * Gson TypeToken subclass that captures List<KeyNameBean> for generic deserialization.
 */
package com.prinevio.kjj.ui.home.fragment

import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.ui.home.bean.KeyNameBean

class CompanyPublicFundFragmentProductionShareBitMap4 :
    TypeToken<List<KeyNameBean>>() {

}
