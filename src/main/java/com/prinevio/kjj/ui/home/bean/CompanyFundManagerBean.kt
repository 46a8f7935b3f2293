/*
 * Holds one person record of text fields plus a Double fund scale and an Int people type, and is
 * Parcelable so it can travel in an Android Intent or Bundle.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel write and read code from the primary constructor properties in
 * order, so any change to this parameter list changes both sides together.
 */
@NoArgAllOpen
@Parcelize
data class CompanyFundManagerBean(
    val companyName: String,
    val headImg: String,
    val headImgQiniu: String,
    val id: String,
    val incomeRecentOneYear: String,
    val infoId: String,
    val jobPost: String,
    val name: String,
    val nowBestRepay: String,
    val nowFundScale: Double,
    val peopleType: Int,
    val relationUrl: String,
    val synopsis: String,
    val version: String,
    val workTotalDays: String
) : Parcelable
