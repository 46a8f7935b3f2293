package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Des 首页-机构调研
 */
@NoArgAllOpen
@Parcelize
data class HomeJiGouDiaoYanBean(
    val company: Company,
    val listedCompanyAgencyResearchTool: ListedCompanyAgencyResearchTool,
    val agencyItemList: List<AgencyItemList>,
):Parcelable
