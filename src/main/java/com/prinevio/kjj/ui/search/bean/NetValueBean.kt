/*
 * Groups a new and an old NetValueItemBean snapshot, and can travel by Parcel or by Java
 * serialization.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@NoArgAllOpen
@Parcelize
data class NetValueBean (
    val vnew: NetValueItemBean,
    val vold: NetValueItemBean
) : Parcelable, Serializable
