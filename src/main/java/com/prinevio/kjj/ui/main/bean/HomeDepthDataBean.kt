/*
 * Carries one record of non-null strings and integer fields, made Parcelable by @Parcelize so it
 * can be passed between Android components.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Parceling writes and restores all twelve constructor values in declaration order, so adding a
 * field changes the parcel layout.
 */
@NoArgAllOpen
@Parcelize
data class HomeDepthDataBean(
    val id: Int,
    val title: String,
    val descr: String,
    val content: String,
    val htmlUrl: String,
    val images: String,
    val icon: String,
    val isFree : Int,
    val status : Int,
    val payedPersonCount : Int,
    val publishTime : String,
    val isUnlock : Int,

    ) : Parcelable
