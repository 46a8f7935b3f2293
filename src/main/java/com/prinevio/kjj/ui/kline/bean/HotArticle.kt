package com.prinevio.kjj.ui.kline.bean

/**
 * 热门文章的实体
 */

data class HotArticle(val article:String)
