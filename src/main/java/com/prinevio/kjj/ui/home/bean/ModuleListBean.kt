/*
 * Holds nullable module fields that start as null, serializable through java.io.
 */
package com.prinevio.kjj.ui.home.bean

import java.io.Serializable

class ModuleListBean : Serializable {
    var moduleId:Int?=null
    var sort:Int?=null
    var text:String?=null
    var textBgColor:String?=null
    var isSeptalLine:Int?=null
}
