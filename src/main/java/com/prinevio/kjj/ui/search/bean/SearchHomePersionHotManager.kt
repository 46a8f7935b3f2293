/*
 * Carries one hot fund-manager entry for the search home screen, keeping rates and image
 * references as strings exactly as received.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class SearchHomePersionHotManager(
    val companyName: String,
    val headImg: String,
    val headImgQiniu: String,
    val incomeRecentOneYear: String, //近1年收益率
    val infoId: String,
    val managerId: Int,
    val bestRepay: String, //历史最佳回报率
    val managerName: String, //经理名称
) : Parcelable
