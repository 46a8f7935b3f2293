/*
 * Carries one stock's shareholder-count record between screens as a Parcelable; all sixteen
 * constructor properties are non-null and read-only, with counts held as Double.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel writer and CREATOR from the constructor properties, reading them
 * back in declaration order.
 */
@Parcelize
@NoArgAllOpen
data class NiuSanHolderListBean(
    val stockCode: String,
    val stockName: String,
    val dataDate: String,
    val infoId: String,
    val companyName: String,
    val reportTime:String,
    val createTime:String,
 /*入股比例*/ val ratio:String,
    /*股东户数*/val holderNum:Double,
    val isDetial:Int,
    val  holderNumChangeDir:Int,
    val holderNumChange:Double,
    val activeChangeNum:Double,
    val  changeDirect:Int,
    val  holderNumOld:Double,
    val type:Int
):Parcelable {
}
