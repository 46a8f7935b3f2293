/*
 * Parcelable value holding four strings: type, company name, person name and stock code.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class UserBean(val type:String, val companyName:String,val personName:String, val stockCode:String):Parcelable
