/*
 * Holds one search-result record of flat fields plus a nested PeopleListBean, so it can be passed
 * between Android components as a Parcelable.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes each constructor property in declaration order, so the nested company bean must
 * also be writable to a parcel.
 */
@Parcelize
@NoArgAllOpen
data class CompanyListBean(
    val stockCode: String,
    val logo: String,
    val companyName: String,
    val company: PeopleListBean,
    val shortName: String,
    val holderNumDesc: String,
    val ratioAll: Double,
    val ratio: Double,
    val infoId: String,
    val percent: String,
    val descr: String,
    val jobDesc: String,
    val shhdTypeDesc: String,
    val shhdType: Int,
    val shareholderType: Int
) : Parcelable
