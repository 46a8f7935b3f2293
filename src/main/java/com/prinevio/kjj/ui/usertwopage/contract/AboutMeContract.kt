/*
 * Pairs a presenter that requests info with a view that receives it as a string-to-string map.
 */
package com.prinevio.kjj.ui.usertwopage.contract

import com.prinevio.kjj.base.BaseView

interface  AboutMeContract{
    interface View:BaseView{
        fun aboutKJJInFoSuccess(infoObj:Map<String,String>)
    }
    interface Presenter{
        fun aboutKJJInfoRequest()
    }
}
