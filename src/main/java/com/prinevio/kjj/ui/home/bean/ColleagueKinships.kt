/*
 * Parcelable record of a name, kinship and position; ColleagueKinshipBean carries a list of them.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class ColleagueKinships(
    val infoId:String,val name:String, val kinship:String, val position:String
):Parcelable
