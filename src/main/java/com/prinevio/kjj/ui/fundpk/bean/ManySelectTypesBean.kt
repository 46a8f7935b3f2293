/*
 * Models one option whose code and descr are fixed, while clickStatus and isSelect can change in
 * place.
 */
package com.prinevio.kjj.ui.fundpk.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class ManySelectTypesBean(
    val code: Int,
    var clickStatus: Int,
    var isSelect: Boolean,
    val descr: String
) : Parcelable
