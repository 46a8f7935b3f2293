package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * @Description 资金页面
 */
@NoArgAllOpen
@Parcelize
data class CapitalCompanyBean(
    val module: ModuleBean,
    val companyName: String,
    val name: String,
    val logo: String,
    val infoId: String,
    val base: BaseBean,
    var isFollow: Boolean,
    val shortName: String,
    val stockCode: String,
) : Parcelable
