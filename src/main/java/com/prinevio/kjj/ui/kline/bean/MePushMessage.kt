/*
 * Holds NewsletterAndNewsBean items with two counts, all defaulting to empty or zero.
 */
package com.prinevio.kjj.ui.kline.bean

data class MePushMessage(
    val list: List<NewsletterAndNewsBean> = mutableListOf(),
    val sysNotRead: Int = 0,
    val totalAll: Int = 0
)
