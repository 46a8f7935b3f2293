package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**入库产品
 */
@NoArgAllOpen
@Parcelize
data class CompanyImportProductBean(
    val fundCode: String? = null,
    val fundName: String? = null,
) : Parcelable
