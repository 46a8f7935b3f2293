/*
 * Presenter for MainMeContract.View that loads data for several parts of the view: concern and
 * daily counts, points, banners, rights, user info, version check, issues, QR code, logout and
 * unread messages. Each method sends one apiServer request through addDisposable with a
 * BaseObserver bound to baseView and hands the result to one view callback. getUserInfo also
 * writes the returned member into UserConstans. postUnReadMessageNum reads UserConstans.isLogin
 * first, so login state decides whether that request is sent at all.
 */
package com.prinevio.kjj.ui.main.presenter

import android.util.Log
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.prinevio.kjj.base.BaseObserver
import com.prinevio.kjj.base.BasePresenter
import com.prinevio.kjj.bean.LoginUserInfoBean
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.ui.main.bean.HomeShoppingRighsBean
import com.prinevio.kjj.ui.main.bean.OutLoginBean
import com.prinevio.kjj.ui.main.contract.MainMeContract
import com.prinevio.kjj.ui.persondaily.bean.DailyNumBean
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueAllBean
import com.prinevio.kjj.ui.usertwopage.bean.VersionCheckBean
import com.prinevio.kjj.utils.MapConversionJsonUtils.getObjectNew

class MainMePresenter : BasePresenter<MainMeContract.View>(), MainMeContract.Presenter {

    override fun concernTotalUpdate() {
        addDisposable(apiServer.concernTotalUpdate(), object : BaseObserver<Int>(baseView) {
            // An error reports a count of 0 through the success callback, so a failure looks like
            // an empty count.
            override fun onSuccess(bean: Int) {
                baseView.successConcernTotalUpdate(bean)
            }

            override fun onError(msg: String?) {
                baseView.successConcernTotalUpdate(0)
            }
        })
    }

    override fun dailyFreshNun() {
        addDisposable(
            apiServer.dailyFreshNun(),
            object : BaseObserver<DailyNumBean>(baseView, true) {

                override fun onError(msg: String) {

                }

                override fun onSuccess(beans: DailyNumBean) {
                    baseView.dailyFreshNunSuccess(beans)
                }
            }
        )
    }

    override fun getHomeShoppingMallBannerData() {
        addDisposable(
            apiServer.homeShoppingMallBanner(),
            object : BaseObserver<Map<String, String>>(baseView, true) {
                // The map may be null and is passed to the view without a check; errors are only
                // logged.
                override fun onSuccess(bean: Map<String, String>?) {
                    baseView.shoppingmallBannerSuccess(bean)
                }

                override fun onError(msg: String) {
                    Log.d("ShoppingMallBanner", "error msg = " + msg)
                }
            }
        )
    }

    override fun getMemberPointInfo() {
        addDisposable(
            apiServer.userPointInfoDataInterface(),
            object : BaseObserver<Map<String, String>>(baseView, true) {
                // Same pattern as the banner: the map is logged, then forwarded even when null;
                // errors are only logged.
                override fun onSuccess(bean: Map<String, String>?) {
                    LogUtil.d("getMemberPointInfo - $bean")
                    baseView.memberPointInfoSuccess(bean)
                }

                override fun onError(msg: String?) {
                    Log.d("getMemberPointInfo", "error msg = " + msg)
                }
            }
        )
    }

    override fun getUserInfo() {
        addDisposable(apiServer.userInfo, object : BaseObserver<LoginUserInfoBean?>(baseView) {
            override fun onSuccess(bean: LoginUserInfoBean?) {
                // The user is accepted only when member is non-null and status equals 1. For
                // example, status 0 with a member, or a null bean, shows the same error toast and
                // leaves both the stored user content and the view untouched.
                if (bean?.member != null) {
                    if (bean.status == 1) {
                        LogUtil.d("用户信息 = " + bean.member)
                        // The member is stored before successUserInfo runs, so code reached from
                        // that callback finds the new content in UserConstans.
                        UserConstans.setUserContent(bean.member)
                        baseView.successUserInfo(bean)
                    } else {
                        ToastUtils.showShort("个人信息认证有误")
                    }
                } else {
                    ToastUtils.showShort("个人信息认证有误")
                }
            }

            override fun onError(msg: String) {
            }
        })
    }

    override fun getVersionCheck(data: Map<String, Any>) {
        // The parameter map holds Any values and goes through getObjectNew instead of getObject.
        addDisposable(
            apiServer.versionCheck(getObjectNew(data)),
            object : BaseObserver<VersionCheckBean>(baseView) {
                override fun onSuccess(checkBean: VersionCheckBean) {
                    baseView.successVersionCheck(checkBean)
                }

                override fun onError(msg: String) {
                }
            }
        )
    }

    override fun homeShopingRights() {
        addDisposable(
            apiServer.homeShopingRights(),
            object : BaseObserver<HomeShoppingRighsBean>(baseView, true) {

                override fun onError(msg: String) {

                }

                override fun onSuccess(beans: HomeShoppingRighsBean) {
                    baseView.homeShopingRightsSuccess(beans)
                }
            }
        )
    }

    override fun mineServiceQrcodeUrl() {
        addDisposable(
            apiServer.mineServiceQrCodeUrlRequest(),
            object : BaseObserver<Map<String, String>>(baseView, true) {
                override fun onSuccess(bean: Map<String, String>?) {
                    baseView.mineServiceQrcodeUrlSuccess(bean)
                }

                override fun onError(msg: String) {
                    // The log tag reuses ShoppingMallBanner, so errors from this request appear
                    // under the banner tag.
                    Log.d("ShoppingMallBanner", "error msg = " + msg)
                }
            }
        )
    }

    override fun myIssueList() {
        addDisposable(apiServer.myIssueList(), object : BaseObserver<MineIssueAllBean>(baseView) {
            override fun onSuccess(bean: MineIssueAllBean) {
                baseView.myIssueListSuccess(bean)
            }

            override fun onError(msg: String) {
            }
        })
    }

    override fun outLogin() {
        addDisposable(
            apiServer.outLogin(),
            object : BaseObserver<OutLoginBean>(baseView, true) {
                override fun onSuccess(bean: OutLoginBean) {
                    // The toast is shown before the view learns the outcome, and only the success
                    // flag of OutLoginBean is passed on.
                    ToastUtils.showShort("退出成功")
                    baseView.outLoginSuccess(bean.success)
                }

                override fun onError(msg: String) {}
            }
        )
    }

    override fun postUnReadMessageNum() {
        // When no user is logged in, the method returns without a request and without any view
        // callback, so the unread count is not reset to 0.
        if (!UserConstans.isLogin())
            return;

        addDisposable(apiServer.meUnreadMessageNum(), object : BaseObserver<Int>(baseView) {
            override fun onSuccess(ints: Int) {
                baseView.dataUnReadMessageNum(ints)
            }

            override fun onError(msg: String?) {
                // Errors report 0 unread messages, the same as a real count of zero.
                baseView.dataUnReadMessageNum(0)
            }
        })
    }

}
