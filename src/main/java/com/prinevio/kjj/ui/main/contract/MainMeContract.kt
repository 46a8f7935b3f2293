/*
 * Pairs a personal-page presenter with view callbacks for user info, unread and concern counts,
 * shopping rights, logout, issues, version checks, daily counts, member points and banner data.
 * Presenter methods return Unit, so every result reaches the view through its callback.
 */
package com.prinevio.kjj.ui.main.contract

import com.prinevio.kjj.base.BaseView
import com.prinevio.kjj.bean.LoginUserInfoBean
import com.prinevio.kjj.ui.main.bean.HomeShoppingRighsBean
import com.prinevio.kjj.ui.persondaily.bean.DailyNumBean
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueAllBean
import com.prinevio.kjj.ui.usertwopage.bean.VersionCheckBean

interface MainMeContract {

    interface View : BaseView {
        fun successUserInfo(userBean: LoginUserInfoBean)
        fun dataUnReadMessageNum(value: Int)
        fun successConcernTotalUpdate(value: Int)
        fun homeShopingRightsSuccess(bean: HomeShoppingRighsBean)
        fun outLoginSuccess(result: String)
        /**
         * The service QR code, member point and banner callbacks receive nullable string maps, so
         * an implementation must handle null.
         */
        fun mineServiceQrcodeUrlSuccess(dataObj: Map<String, String>?)
        fun myIssueListSuccess(value: MineIssueAllBean)
        fun successVersionCheck(checkBean: VersionCheckBean)
        fun dailyFreshNunSuccess(userBean: DailyNumBean)
        fun memberPointInfoSuccess(dataObj: Map<String, String>?)
        fun shoppingmallBannerSuccess(dataObj: Map<String, String>?)
    }

    interface Presenter {
        fun getUserInfo()
        fun postUnReadMessageNum()
        fun concernTotalUpdate()
        fun homeShopingRights()
        fun outLogin()
        fun myIssueList()
        fun mineServiceQrcodeUrl()
        /**
         * The only request that takes parameters, and its map allows values of Any type rather
         * than only strings.
         */
        fun getVersionCheck(data: Map<String, Any>)
        fun dailyFreshNun()
        fun getMemberPointInfo()
        fun getHomeShoppingMallBannerData()
    }
}
