/*
 * Carries one topic's figures as an immutable data class that implements Parcelable, so Android
 * components can pass it between each other.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel writing and the CREATOR from the seven constructor properties, in
 * the order they are declared.
 */
@NoArgAllOpen
@Parcelize
data class Topic(
    val zdf: Double,
    val moneyInflow: Long,
    val fallCount: Long,
    val riseCount: Long,
    val code: String,
    val name: String,
    val turnover: Long
) : Parcelable
