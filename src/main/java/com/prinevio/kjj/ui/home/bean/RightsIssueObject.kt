/*
 * Holds a name, a keyword string and a star status as read-only values that Parcelize writes to a
 * Parcel.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class RightsIssueObject(
    val keywordInfoArr: String,
    val starStatus: Int,
    val name: String
) : Parcelable {}
