/*
 * Holds one list row's data: an integer typeItem starting at 0 and eight nullable strings, str1 to
 * str8, that start as null.
 */
package com.prinevio.kjj.widget.listview

class ProductData{
    var typeItem=0
    var str1:String?=null
    var str2:String?=null
    var str3:String?=null
    var str4:String?=null
    var str5:String?=null
    var str6:String?=null
    var str7:String?=null
    var str8:String?=null
}
