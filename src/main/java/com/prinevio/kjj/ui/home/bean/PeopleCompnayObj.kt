/*
 * Holds a company's name, stock code, stock name and info id as a Parcelable for passing between
 * Android components.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class PeopleCompnayObj(var companyName: String,
                            var stockCode: String,
                            var stockName: String,
                            var infoId: String) : Parcelable
