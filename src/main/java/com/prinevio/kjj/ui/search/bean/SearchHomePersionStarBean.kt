/*
 * Plain data holder for one stock-star entry on the search home screen, linking a person and
 * company to a stock and holding share.
 */
package com.prinevio.kjj.ui.search.bean

/**
 * Unlike SearchHomePersionHotManager, this class does not implement Parcelable.
 */
data class SearchHomePersionStarBean(
    val companyName: String,
    val createTime: String,
    val id: Int,
    val esId: Int,
    val infoId: String,
    val isIssue: Int,
    val persionName: String,
    val shareholdingRatio: String, //股票明星，投资机构方持股占比
    val headImg: String,
    val headUrl: String,
    val stockCode: String,
    val stockName: String, //股票明星持股股票名称
    val updateTime: String,
)
