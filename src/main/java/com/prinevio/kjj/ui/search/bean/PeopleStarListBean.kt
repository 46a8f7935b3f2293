package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * 明星详情  关联 公司列表
 */
@NoArgAllOpen
@Parcelize
data class PeopleStarListBean(
    val people: PeopleListBean,
    val companyNum: String,
    val roleList:List<PeopleStarRelationCompany>
) : Parcelable
