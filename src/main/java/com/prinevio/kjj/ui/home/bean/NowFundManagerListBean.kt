/*
 * Holds one fund manager's profile as a Serializable bean; every property is mutable, nullable and
 * starts as null until set. No serialVersionUID is declared, so Java serialization derives one
 * from the class structure.
 */
package com.prinevio.kjj.ui.home.bean

import java.io.Serializable

class NowFundManagerListBean:Serializable {
    var bestRepay:String? = null
    var companyName:String? = null
    var fullName:String? = null
    var headImg:String? = null
    var headImgQiniu:String? = null
    var headImgUrl:String? = null
    var infoId:String? = null
    var isSuperStar:Int? = null
    var jobPost:String? = null
    var managerCode:String? = null
    var managerId:Int? = null
    var managerName:String? = null
    var workCycle:String? = null
    var workDays:String? = null
    var workingYears:String? = null
}
