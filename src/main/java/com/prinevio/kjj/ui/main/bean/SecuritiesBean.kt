package com.prinevio.kjj.ui.main.bean

//证券机构
data class SecuritiesBean(
    val name: String = "",
    val url: String = "",
    val descr: String? = "",
    val imgUrl: String? = ""
)
