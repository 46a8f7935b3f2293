/*
 * The "Me" tab screen: it shows either the signed-in user's avatar and nickname or a signed-out
 * placeholder, and sends taps on its rows to other screens, a share dialog, a version check or
 * logout. initView registers each clickable view with this fragment as its single click listener,
 * and onClick dispatches on the view id. Each time the fragment becomes visible, freshView either
 * asks the presenter for user info, which comes back through successUserInfo, or resets the header
 * to the signed-out state. Logout and version checks also go through the presenter and return in
 * outLoginSuccess and successVersionCheck.
 */
package com.prinevio.kjj.ui.main

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.AppUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinFragment
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.bean.LoginUserInfoBean
import com.prinevio.kjj.ui.main.bean.HomeShoppingRighsBean
import com.prinevio.kjj.ui.persondaily.bean.DailyNumBean
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueAllBean
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.ImmersionOwner
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.CompanyPublicFundActivity
import com.prinevio.kjj.ui.home.FundManagerActivity
import com.prinevio.kjj.ui.home.ProductDetailsActivity
import com.prinevio.kjj.ui.main.contract.MainMeContract
import com.prinevio.kjj.ui.main.presenter.MainMePresenter
import com.prinevio.kjj.ui.usertwopage.AboutMeActivity
import com.prinevio.kjj.ui.usertwopage.FeedBackActivity
import com.prinevio.kjj.ui.usertwopage.MeAttentionActivity
import com.prinevio.kjj.ui.usertwopage.MyMassageActivity
import com.prinevio.kjj.ui.usertwopage.PersonalInformationActivity
import com.prinevio.kjj.ui.usertwopage.bean.VersionCheckBean
import com.prinevio.kjj.utils.AppUpgradeUtils
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.dialog.ShareBottomDialog
import com.prinevio.kjj.webutils.WebUtils

import org.jetbrains.anko.support.v4.startActivity

/**
 * Implements MainMeContract.View so the presenter can push results back, and ImmersionOwner so
 * status-bar setup runs through initImmersionBar.
 */
class MainMeFragment : BaseKotlinFragment<MainMePresenter>(), MainMeContract.View, View.OnClickListener, ImmersionOwner {
    val TAG = "MainMeFragment"
    /**
     * Set only by successUserInfo; the header itself is drawn from UserConstans rather than from
     * this bean.
     */
    private var loginUserInfoBean: LoginUserInfoBean? = null
    /**
     * Each dataUnReadMessageNum call overwrites this count; it does not add to it.
     */
    private var messageUnReadNum = 0//未读数
    var coins = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_me
    }

    override fun initPresenter() {
        // Hands the presenter this view so its callbacks reach this fragment; if mPresenter is
        // null, nothing is wired.
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {

        // The label is the version name with "v" in front, so a version name of 1.2.0 shows as
        // v1.2.0.
        requireView().findViewById<TextView>(R.id.tv_version_num).text="v"+AppUtils.getAppVersionName()
        // Every view registered here shares one listener, so onClick needs a when branch for each
        // id; an id without a branch does nothing on tap.
        requireView().findViewById<TextView>(R.id.tv_feedback)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_disclaimer)?.setOnClickListener(this)//免责声明
        requireView().findViewById<LinearLayout>(R.id.lin_version_upgrade)?.setOnClickListener(this)//应用更新
        requireView().findViewById<TextView>(R.id.tv_aboutus)?.setOnClickListener(this)//关于我们
        requireView().findViewById<TextView>(R.id.tv_mymassege)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_recommend_friends).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_out_login).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.txt_user_name).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.text_no_vip_hint).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.image_headImg).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_company).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_fund).setOnClickListener(this)//基金
        requireView().findViewById<TextView>(R.id.tv_people).setOnClickListener(this)//基金经理
        requireView().findViewById<TextView>(R.id.tv_myattention).setOnClickListener(this)//我的关注
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lin_version_upgrade -> {//版本更新

                // Taps that DeviceUtils.isFastDoubleClick reports as rapid repeats are dropped, so
                // one tap sends one request.
                if (!DeviceUtils.isFastDoubleClick()) {
                    var mMap = HashMap<String, String>()
                    // The installed version code and channel go to the presenter as string
                    // parameters; the reply is handled in successVersionCheck.
                    mMap.put("versionNo", AppUtils.getAppVersionCode().toString())
                    mMap.put("channelNumber", AppUtils.getChannel(mContext))
                    mPresenter?.getVersionCheck(mMap)
                }

            }
            // The avatar, hint text and name share one branch and all take the same login-gated
            // route to personal info.
            R.id.image_headImg,
            R.id.text_no_vip_hint,
            R.id.txt_user_name -> {

                goToPersonalInfo()

            }
            R.id.tv_feedback -> {//情况反馈

                if (!DeviceUtils.isFastDoubleClick()) {
                    anko@ startActivity<FeedBackActivity>()
                }

            }

            R.id.tv_disclaimer -> {//免责声明
                if (!DeviceUtils.isFastDoubleClick()) {
                    WebUtils.startBrower(mActivity, "https://h5.app.example/share/disclaimer.html")
                }
            }
            R.id.tv_aboutus -> {//关于我们
                if (!DeviceUtils.isFastDoubleClick()) {
                    anko@ startActivity<AboutMeActivity>()
                }
            }
            R.id.tv_company -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    anko@ startActivity<CompanyPublicFundActivity>()

                }
            }
            R.id.tv_mymassege -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    anko@ startActivity<MyMassageActivity>()
                }
            }
            R.id.tv_recommend_friends -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    ShareBottomDialog.Builder(activity).setTitle("看究竟，一探究竟").setContent("欢迎来到看究竟").setUrl("https://h5.app.example/share/download.html").show()

                }
            }

            R.id.tv_out_login -> {//退出登录
                if (!DeviceUtils.isFastDoubleClick()) {
                    // The event is sent right after the logout request call, whether or not
                    // outLoginSuccess runs later; local user data is cleared only in
                    // outLoginSuccess.
                    mPresenter?.outLogin()
                    EventBusUtils.sendEvent(MessageEvent(EventConstants.OUTLOGINREFRESH, null))
                }
            }

            R.id.tv_fund -> {//基金
                if (!DeviceUtils.isFastDoubleClick()) {
                    anko@ startActivity<ProductDetailsActivity>()


                }


            }
            R.id.tv_people -> {//基金经理
                if (!DeviceUtils.isFastDoubleClick()) {
                    anko@ startActivity<FundManagerActivity>()
                }
            }
            R.id.tv_myattention -> {//我的关注
                // Unlike the other rows, this branch has no fast-click check; opening the screen
                // is deferred to the callBack handed to needLoginJump.
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        anko@ startActivity<MeAttentionActivity>()
                    }
                })
            }
        }
    }

    private fun goToPersonalInfo() {
        // Same pattern as the attention row: the screen is started only from inside callBack.
        needLoginJump(mActivity, object : NeedLoginListener {
            override fun callBack() {

                anko@ startActivity<PersonalInformationActivity>()//个人信息
            }
        })
    }

    override fun loadData() {
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun netWorkFinish() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun onInvisible() {
    }

    override fun onLazyAfterView() {
    }

    override fun onLazyBeforeView() {
    }

    override fun onVisible() {
    }

    //获取通知未读数
    override fun dataUnReadMessageNum(value: Int) {
        messageUnReadNum = value
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The header is redrawn here instead of in onResume, so returning to the tab after a login or
     * logout shows the new state.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        //绘制当前页面
        freshView()
    }

    private fun freshView() {
        // When logged in, the header is not changed until successUserInfo arrives, so the previous
        // contents stay visible in the meantime.
        if (UserConstans.isLogin()) {
            mPresenter?.getUserInfo()
        } else {
            setNotLogin()
        }
    }

    /**
     * Stores the bean first and then redraws; setUserInfo reads UserConstans, not this argument.
     */
    override fun successUserInfo(userInfoBean: LoginUserInfoBean) {
        loginUserInfoBean = userInfoBean
        setUserInfo()
    }

    private fun setUserInfo() {
        // The avatar is loaded only when a head image is stored; otherwise the view keeps what it
        // showed, such as the placeholder from setNotLogin. ic_me_nohead is used both while
        // loading and on error.
        if (!TextUtils.isEmpty(UserConstans.headImg)) {
            ImageUtils.setContent(mActivity).loadContextCircleImage(UserConstans.headImg, requireView().findViewById<ImageView>(R.id.image_headImg), R.mipmap.ic_me_nohead, R.mipmap.ic_me_nohead)
        }
        // The nickname comes from UserConstans, and the logout button is shown only in the
        // signed-in state.
        requireView().findViewById<TextView>(R.id.txt_user_name)?.setText(UserConstans.nickName)
        requireView().findViewById<TextView>(R.id.tv_out_login).visibility = View.VISIBLE

    }

    /**
     * Resets all four header views so a previous user's name, image and logout button do not
     * linger. setUserInfo never writes the hint text, so after a login it keeps the welcome text
     * set here.
     */
    private fun setNotLogin() {//未登录
        requireView().findViewById<TextView>(R.id.txt_user_name)?.setText("登录/注册")
        requireView().findViewById<TextView>(R.id.text_no_vip_hint).text = "欢迎来到看究竟"
        requireView().findViewById<ImageView>(R.id.image_headImg).setImageResource(R.mipmap.ic_me_nohead)
        requireView().findViewById<TextView>(R.id.tv_out_login).visibility = View.GONE


    }

    override fun successConcernTotalUpdate(value: Int) {
    }

    override fun homeShopingRightsSuccess(bean: HomeShoppingRighsBean) {
    }

    override fun mineServiceQrcodeUrlSuccess(dataObj: Map<String, String>?) {
    }

    override fun myIssueListSuccess(value: MineIssueAllBean) {
    }

    override fun dailyFreshNunSuccess(userBean: DailyNumBean) {
    }

    override fun memberPointInfoSuccess(dataObj: Map<String, String>?) {
    }

    override fun shoppingmallBannerSuccess(dataObj: Map<String, String>?) {
    }

    /**
     * Order matters: stored user data is cleared first, the header is redrawn as signed out, and
     * only then is LOGINREFRESH broadcast so other screens reload with no user.
     */
    override fun outLoginSuccess(str: String) {
        UserConstans.cleanUser(activity)

        setNotLogin()
        EventBusUtils.sendEvent(MessageEvent(EventConstants.LOGINREFRESH, null))
    }

    override fun successVersionCheck(checkBean: VersionCheckBean) {
        // Only a strictly greater server code starts a download; for example, a server code of 12
        // against an installed 12 shows the toast instead.
        if (checkBean.v_code > AppUtils.getAppVersionCode()) {
            //下载最新版本的app
            AppUpgradeUtils.INSTANCE.setContent(activity, checkBean)
            // The shared INSTANCE receives the activity and check result through setContent before
            // startDown is called.
            AppUpgradeUtils.INSTANCE.startDown()
        } else {
            ToastUtils.showShort("已经是最新版本")
        }
    }

    override fun immersionBarEnabled(): Boolean {
        TODO("Not yet implemented")
    }

    override fun initImmersionBar() {
        // Applies ImmersionBar's default status-bar setup to this fragment.
        ImmersionBar.with(this).init()
    }

    companion object {
        /**
         * No arguments bundle is attached; the fragment sets itself up through its lifecycle
         * callbacks.
         */
        fun newInstance(): MainMeFragment {
            val fragment = MainMeFragment()
            return fragment
        }
    }

}
