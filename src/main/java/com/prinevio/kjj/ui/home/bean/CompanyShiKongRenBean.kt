/*
 * Parcelable record of one entry's name, text ratio, numeric codes and infoId; typesArr alone is a
 * var, so its list can be replaced later.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class CompanyShiKongRenBean(
    val name: String,
    var typesArr: List<CompanyTypeBean>,//公司类型
    val controlRatio: String,//持股比例
    val infoType: Int,
    val detialStatus: Int,
    val infoId: String
    ):Parcelable{
}
