package com.prinevio.kjj.ui.webview

import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.ui.home.bean.KeyNameBean

/***
 * Gson 解析 KeyNameBean 列表所用的类型
 */
internal class KeyNameBeanListToken : TypeToken<List<KeyNameBean>>()
