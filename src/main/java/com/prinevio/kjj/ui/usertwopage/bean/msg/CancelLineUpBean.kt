/*
 * Parcelable holder of one sId string, declared var so it can be reassigned after creation.
 */
package com.prinevio.kjj.ui.usertwopage.bean.msg

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class CancelLineUpBean(
    var sId:String
):Parcelable
