/*
 * Holds one person record read from JSON through fastjson and passed between Android components as
 * a Parcelable, with @Parcelize generating the parcel code from the constructor properties.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class PoepleBean(@JSONField(name = "name") val name :String,
                     @JSONField(name = "descr")   val descr :String,
                     @JSONField(name = "peopleEsId") val peopleEsId :String,
                     @JSONField(name = "peopleName")  val peopleName :String,
                     @JSONField(name = "jobPost") val jobPost :String,
                     @JSONField(name = "peopleType") val peopleType :Int,
                     @JSONField(name = "totalHoldings")  val totalHoldings :Double,

                     @JSONField(name = "typesArr")   val typesArr : List<CompanyTypeBean>,
                         val similarNum :Int,
                         val movelevel:Int,
                         val similarStatus:Int? = null,
                         val moveDescr:String? = null,
                         val movelevelDescr:String? = null,
                         val explainText:String,
                     @JSONField(name = "headImg")   val headImg :String,
                     @JSONField(name = "isSuperStar")   val isSuperStar :Int,
                     @JSONField(name = "starType")   val starType :Int,
                     @JSONField(name = "infoId") val infoId: String) :Parcelable{

}
