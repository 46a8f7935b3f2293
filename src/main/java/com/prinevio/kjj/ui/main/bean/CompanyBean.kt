/*
 * Carries a company's name, stock code, id, description, explanation and scale as a Parcelable
 * value, all as required non-null strings.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class CompanyBean(
    val companyName: String,
    val stockCode: String,
    val infoId: String,
    val descr: String,
    val explainText: String,
    val scale: String,
):Parcelable
