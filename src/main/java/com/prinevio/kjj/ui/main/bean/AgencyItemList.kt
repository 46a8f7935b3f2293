/*
 * Parcelable row whose fields cannot be reassigned, holding an object's name and type, a date
 * string, keyword info kept as one String, and a TypesObj.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.search.bean.TypesObj
import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class AgencyItemList(
                          val objectName:String,
                          val objectType:String,
                          val dateStr: String,
                          val keywordInfoArr:String,
                          val typesObj: TypesObj,
                          ):Parcelable
