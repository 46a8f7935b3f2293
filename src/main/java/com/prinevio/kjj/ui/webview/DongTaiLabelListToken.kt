package com.prinevio.kjj.ui.webview

import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.ui.home.bean.DongTaiLabel

/***
 * Gson 解析 DongTaiLabel 列表所用的类型
 */
internal class DongTaiLabelListToken : TypeToken<List<DongTaiLabel>>()
