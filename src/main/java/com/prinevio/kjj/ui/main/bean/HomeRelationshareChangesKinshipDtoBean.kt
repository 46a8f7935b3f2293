/*
 * Links a person and a relative, giving each side's name, job post and info id plus the kinship
 * name, as a Parcelable value.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class HomeRelationshareChangesKinshipDtoBean(
    val peopleName:String,
    val peopleJobPost:String,
    val relativeName:String,
    val relativeJobPost:String,
    val kinshipName:String,
    val peopleInfoId:String,
    val relativeInfoId:String
): Parcelable
