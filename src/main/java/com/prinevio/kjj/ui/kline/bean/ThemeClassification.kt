package com.prinevio.kjj.ui.kline.bean

/**
 * 题材选择分类
 * @property id String
 * @property themeTitle String
 */
data class ThemeClassification(val id: String, val themeTitle:String)
