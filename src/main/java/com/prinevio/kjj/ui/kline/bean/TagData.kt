/*
 * Holds one tag record as a Parcelable; id stays fixed while every other field is nullable and
 * reassignable.
 */
package com.prinevio.kjj.ui.kline.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TagData(val id: String, var name:String?, var createdate:String?, var type:String?, var isdeleted:String?, var uId:String?, var hot:String?, var isBbs:String?, var stockCode: String?, var belongName:String?,):Parcelable
