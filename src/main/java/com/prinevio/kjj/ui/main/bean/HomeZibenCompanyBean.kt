/*
 * Wraps a single mutable ttype string in a parcelable data object.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class HomeZibenCompanyBean(
    var ttype:String,
) : Parcelable
