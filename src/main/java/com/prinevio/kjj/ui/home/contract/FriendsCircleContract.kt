/*
 * Declares a one-call view/presenter pair: friendsCircleList takes string-map request parameters,
 * and its results arrive as a list through friendsCircleListSuccess.
 */
package com.prinevio.kjj.ui.home.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.ui.home.bean.FriendsCircleBean

interface FriendsCircleContract {
    interface View :
        BaseView {
        //朋友圈列表
        fun friendsCircleListSuccess(mlist: List<FriendsCircleBean>)
    }
    interface Presenter {
          // 朋友圈列表
        fun friendsCircleList(postData: Map<String,String>)
    }
}
