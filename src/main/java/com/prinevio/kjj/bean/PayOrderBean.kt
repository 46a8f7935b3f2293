/*
 * Holds payment order fields, all non-null strings, and is Parcelable so it can be passed between
 * Android components.
 */
package com.prinevio.kjj.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PayOrderBean(
    val noncestr: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val newsign: String,
    val timeStamp: String,
    val orderNumber: String,
    val alipayBody: String
) : Parcelable
