/*
 * Mutable, all-nullable investor entry that Java serialization can store whole.
 */
package com.prinevio.kjj.ui.home.bean

import java.io.Serializable

class InvestorItemBean :Serializable{
    var companyName: String?=null
    var infoId: String?=null
    var isAgency:Int ?=null
}
