/*
 * Holds one followed item as a single Parcelable record, so it can be passed between Android
 * components; it combines company, stock, person, fund and rule-matched info fields.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class MyAttentionBean(
    var logo:String,

    var companyName:String,
    var stockCode:String,
    var stockName:String,
    var headImg:String,
    var persionName:String,
    var persionType:String?,
    var fundCode:String,
    var fundName:String,

    var id:Int,
    var ruleId:Int,
    var infoType:Int,
    var status:Int,

    var title:String,
    var infoName:String,
    var sentence:String,
    var ruleAmount:String,

    var keywordInfoArr:String,
    var createTime:String,
    var basicCode:String,
    var infoId:String

):Parcelable
