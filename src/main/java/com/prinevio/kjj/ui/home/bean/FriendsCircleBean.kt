/*
 * Holds one company's collaboration summary (its most frequent and latest partners, counts, stock
 * details and type lists) as a Parcelable value that can be carried between Android components.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class FriendsCircleBean (
    var companyName:String,
    var typesArr: List<CompanyTypeBean>,
    var mostCollaCompany:String,
    var mostCollaCompanyInfoId:String,
    var latestCollaDay:String,
    var latestCollaCompany:String,
    var latestCollaCompanyInfoId:String,

    var esId:String,
    var logo:String,
    var infoId:String,
    var mostCollaTimes:Int,
    var collaCompanyNum:Int,
    var collaTimesAll:Int,
    var friendsCircleUrl:String,
    var collaCompany:String,
    var collaInfoId:String,
    var collaTypesArr:List<CompanyTypeBean>,
    var publishDate:String,
    var stockCode:String,
    var stockName:String,
    var companyDesc:String,
    var commonAction:String,
):Parcelable
