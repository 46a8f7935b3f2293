package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * @Description: 替换子句 bean
 */
@NoArgAllOpen
@Parcelize
data class SentenceSelectTypeBean(
    val eventTypeList: List<EventTypeListBean>,
    val objectConditionList: List<ObjectConditionList>,
    val dateConditionList: List<DateConditionList>,
    val abnormalConditionList: List<AbnormalConditionList>
) : Parcelable
