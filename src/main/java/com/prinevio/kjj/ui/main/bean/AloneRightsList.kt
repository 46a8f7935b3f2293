/*
 * Holds one rights entry as a Parcelable value; childRightsList holds entries of this same type,
 * so entries can nest into a tree of any depth.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, nested child lists
 * included.
 */
@Parcelize
data class AloneRightsList(
    val rightsId: Int,
    val childRightsList: List<AloneRightsList>,
    val id: Int,
    val status: Int,
    val darkIcon: String,
    val shopBgImg: String,
    val icon: String,
    val name: String,
    val synopsis: String,
    val createTime: String,
    val childIdArr: String,
    val aloneDesc: String,
    val jumpOnlyCode: String,
    val detailLinkUrl: String,
    val buy: Boolean,
    val bgImg: String
) : Parcelable
