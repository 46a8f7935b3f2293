/*
 * Holds theme and news fields of a completed pay order as a Parcelable value.
 */
package com.prinevio.kjj.ui.kline.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PayOrderCompleted(val themeDescribe:String?, val newsId:String?, val themeTitle:String?, val themeId:String?, val newsTitle:String?, val buyType:Int =0):Parcelable
