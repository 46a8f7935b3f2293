/*
 * Describes a named, numbered condition node as a Parcelable tree: children holds nested nodes of
 * the same type, parcelled recursively, and may be empty.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class ObjectConditionList(
    val objectName: String,
    val objectId: Int,
    val children: MutableList<ObjectConditionList>,
):Parcelable {

}
