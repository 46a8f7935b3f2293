/*
 * Groups company items under a child module code and name, with totalNum and a nextPage flag, all
 * read-only and parcelled through @Parcelize.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class PersonalRelationCompanyListBean(
    val childModuleCode: String,
    val childModuleName: String,
    val totalNum: Int,
    val nextPage: Boolean,
    val companyRoleList: List<PersonalRelationCompanyItemBean>
):Parcelable
