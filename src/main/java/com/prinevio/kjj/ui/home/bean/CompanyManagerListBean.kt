/*
 * Mutable Serializable holder for one manager entry, filled field by field after construction.
 */
package com.prinevio.kjj.ui.home.bean

import java.io.Serializable

class CompanyManagerListBean : Serializable {
    /**
     * Every property is nullable and starts as null, so callers must handle any value being
     * absent.
     */
    var managerGroup : String? = null
    var  term : String? = null
    var  position : String? = null
     var  jobPost : String? = null
    var  infoId: String? = null
    var  fullName: String? = null
    var  name: String? = null
    var  searchStr: String? = null
    var  sex: String? = null
    /**
     * The counts use boxed Int? so an unset value stays null rather than becoming zero.
     */
    var  companyCount: Int? = null
    var  companyName: String? = null
    var  isSuperStar: Int? = null
    var    headImgUrl: String? = null
}
