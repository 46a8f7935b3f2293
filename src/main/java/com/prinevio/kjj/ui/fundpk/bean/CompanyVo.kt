/*
 * Describes a fund company by id, founding time and date, fund count and scale, and passes as a
 * Parcelable.
 */
package com.prinevio.kjj.ui.fundpk.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class CompanyVo(
    val companyId: Int,
    val foundTime: String,
    val foundDate: String,
    val fundNum: Int,
    val name: String,
    val scale: Double
):Parcelable
