/*
 * Pairs a FundTodayListBean with a CompanyDetailSentenceBean so that both travel together as one
 * Parcelable value.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean

import kotlinx.android.parcel.Parcelize

/**
 * Both properties are non-null, so a caller must supply each of them.
 */
@NoArgAllOpen
@Parcelize
data class MainFundTodayBean(
    val fundProduct: FundTodayListBean,
    val dynamic: CompanyDetailSentenceBean,
) : Parcelable
