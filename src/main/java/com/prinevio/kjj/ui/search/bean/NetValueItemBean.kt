/*
 * Holds one net-value record (its date, cumulNetValue and unitNetValue, all strings), Serializable
 * so that NetValueBean can serialize it.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@NoArgAllOpen
@Parcelize
data class NetValueItemBean(
    val  netValueDate : String,
      val cumulNetValue:String,
      val  unitNetValue:String,
) : Parcelable, Serializable
