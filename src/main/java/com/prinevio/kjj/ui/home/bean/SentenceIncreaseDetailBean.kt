package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * @Description: 动态配股 bean
 */

@NoArgAllOpen
@Parcelize
data class SentenceIncreaseDetailBean(

    val objectList: List<RightsIssueObject>,

    val dynamicSentenceBase: DynamicSentenceBean,

    val total: Int
) : Parcelable
