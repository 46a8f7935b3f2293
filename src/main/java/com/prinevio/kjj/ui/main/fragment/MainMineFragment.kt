/*
 * Drives the "mine" tab: a profile header with VIP status and points balance, plus two icon menus
 * whose taps open screens or web pages. freshView is the hub, run from initView, onResume and some
 * bus events. It resets the red dot and requests the banner, then either asks MainMePresenter for
 * user info, the new-dynamic flag and points (logged in) or writes the logged-out header. The
 * presenter answers through the MainMeContract.View callbacks, which update views and the URL
 * fields that later click handlers read, falling back to fixed pages while those fields are empty.
 * Menu rows are maps built in initView, and every tap ends in frequentlyusedOnCilck, keyed by the
 * row's "type".
 */
package com.prinevio.kjj.ui.main.fragment

import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.AppUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.dp2px
import com.gyf.immersionbar.ImmersionBar
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinFragment
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.bean.LoginUserInfoBean
import com.prinevio.kjj.bean.VipRightsBean
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.dialog.MyImageDialog
import com.prinevio.kjj.listener.ImmersionOwner
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.TwoClickBottomListener
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.HomeShoppingRighsBean
import com.prinevio.kjj.ui.main.contract.MainMeContract
import com.prinevio.kjj.ui.main.presenter.MainMePresenter
import com.prinevio.kjj.ui.persondaily.bean.DailyNumBean
import com.prinevio.kjj.ui.usertwopage.FeedBackActivity
import com.prinevio.kjj.ui.usertwopage.MonitorSettingActivity
import com.prinevio.kjj.ui.usertwopage.MyMassageActivity
import com.prinevio.kjj.ui.usertwopage.MyOrderListActivity
import com.prinevio.kjj.ui.usertwopage.PersonalInformationActivity
import com.prinevio.kjj.ui.usertwopage.SettingActivity
import com.prinevio.kjj.ui.usertwopage.adapter.MIneFrequentusedAdapter
import com.prinevio.kjj.ui.usertwopage.adapter.MineControlListRecyclerAdapter
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueAllBean
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueBean
import com.prinevio.kjj.ui.usertwopage.bean.VersionCheckBean
import com.prinevio.kjj.utils.AppUpgradeUtils
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.MobClick.KJJMobClickManager
import com.prinevio.kjj.utils.NetworkUtil
import com.prinevio.kjj.utils.ScreenUtil
import com.prinevio.kjj.utils.aop.CheckSingleClick
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.jumpAppService
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.dialog.ShareBottomDialog
import com.prinevio.kjj.views.dialog.TwoButtonCommonDialog
import kotlinx.android.synthetic.main.fragment_mine_page_layout.*
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.textColor

/**
 * Acts as the presenter's view and as the single click listener for the header views registered in
 * initView.
 */
class MainMineFragment : BaseKotlinFragment<MainMePresenter>(), MainMeContract.View,
    View.OnClickListener, ImmersionOwner {
    companion object {
        fun newInstance(): MainMineFragment {
            return MainMineFragment()
        }
    }

    /**
     * Set only by dailyFreshNunSuccess and read by freshRedDot; it is never reset on logout, so a
     * stale true shows again right after the next login until a fresh count arrives.
     */
    var isNewMsg = false

    private var loginUserInfoBean: LoginUserInfoBean? = null
    /**
     * Holds the last value given to dataUnReadMessageNum; no view in this class reads it.
     */
    private var messageUnReadNum = 0
    /**
     * Rows of the lower grid, each a map with "title" (String), "type" (MineFrequentlyusedType)
     * and "icon" (drawable id); initView appends without clearing, so each row appears once only
     * while initView runs once per instance.
     */
    val frequentlyusedList = ArrayList<Map<String, Any>>()
    /**
     * Rows of the upper three-item menu, same map shape as frequentlyusedList, bound to
     * mineusedAdapter.
     */
    val mineusedList = ArrayList<Map<String, Any>>()

    /**
     * Each value is an action dispatched by frequentlyusedOnCilck; initView places only eight of
     * them in menus, so VIPCenter, UserSetting, PushSetting, ShoppingMall, DepthDataClue and
     * UpdateV run only through direct calls.
     */
    enum class MineFrequentlyusedType {
        Frequentlyused_MineCollection,
        Frequentlyused_MineDepthDataClue,
        Frequentlyused_MineQuanYi,
        Frequentlyused_MineMessage,
        Frequentlyused_MinePushSetting,
        Frequentlyused_MineShoppingMall,
        Frequentlyused_MineOrderList,
        Frequentlyused_MineFeedback,
        Frequentlyused_MineUpdateV,
        Frequentlyused_MineMonitor,
        Frequentlyused_MineWxService,
        Frequentlyused_VIPCenter,
        Frequentlyused_UserSetting,
        Frequentlyused_UserInvitationCode;

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_page_layout
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun onVisible() {
    }

    /**
     * Applies a default bar; initView applies it again with dark status-bar font, so the later
     * call decides the final look.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .init()
    }

    override fun immersionBarEnabled(): Boolean {
        TODO("Not yet implemented")
    }

    override fun onInvisible() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showError(msg: String?) {
    }

    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun loadData() {

    }

    override fun onLazyBeforeView() {

    }

    override fun initPresenter() {
        // Binds the presenter to this view; every later presenter call uses a safe call, so with
        // no presenter the requests are skipped silently.
        mPresenter?.init(this)
    }

    override fun netWorkFinish() {
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d("用户信息 来到 onResume")
        // Running freshView on every resume lets login, logout or purchase changes made on other
        // screens appear when the tab comes back.
        freshView()
    }

    private fun freshView() {
        /**刷新红点*/
        freshRedDot()
        /**刷新界面显示*/
        mPresenter?.getHomeShoppingMallBannerData()//请求banner
        // Login state picks between three network requests and the purely local logged-out header.
        if (UserConstans.isLogin()) {//已登录
            mPresenter?.getUserInfo()
            mPresenter?.dailyFreshNun()//未读动态数量
            mPresenter?.getMemberPointInfo()
        } else {//未登录
            // Clears the rights list shared through MainActivity so a logged-out tab does not keep
            // the previous account's rights.
            MainActivity.mineVipRightsBeans = ArrayList<VipRightsBean>()
            setNotLogin()
        }
    }

    override fun dailyFreshNunSuccess(bean: DailyNumBean) {
        // Any nonzero isNewDynamic, for example 1, counts as new; only 0 clears the flag.
        isNewMsg = !(bean.isNewDynamic == 0)
        freshRedDot()
    }


    override fun dataUnReadMessageNum(value: Int) {
        messageUnReadNum = value
    }

    override fun shoppingmallBannerSuccess(dataObj: Map<String, String>?) {
        val image_url = dataObj?.get("url") ?: ""
        LogUtil.d("image URL = $image_url")
        dataObj?.get("url")
    }

    /**
     * Appends the first rights group to the single-rights list in place; the catch absorbs a
     * ClassCastException when that list is not an ArrayList and an IndexOutOfBoundsException when
     * rightGroupsList is empty.
     */
    override fun homeShopingRightsSuccess(bean: HomeShoppingRighsBean) {
        try {
            if (bean.aloneRightsList != null && bean.aloneRightsList.size > 0) {
                // 把第一个权益组追加到单项权益列表后面
                val aloneRightsList = bean.aloneRightsList as ArrayList<Any?>
                if (bean.rightGroupsList != null) {
                    aloneRightsList.add(bean.rightGroupsList.get(0))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Single dispatcher for both menus and direct calls; most branches either wrap the destination
     * in needLoginJump, which decides whether the callback runs, or guard with isFastDoubleClick.
     */
    fun frequentlyusedOnCilck(type: MineFrequentlyusedType) {
        when (type) {
            MineFrequentlyusedType.Frequentlyused_MineCollection -> {
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        //收藏列表
                        jumpWebUrl(
                            mActivity,
                            "https://www.app-site.example/h5/003/myCollection.html", true
                        )
                    }
                })

            }
            MineFrequentlyusedType.Frequentlyused_MineDepthDataClue -> {
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        //深度资讯
                        jumpWebUrl(mContext!!,
                            "https://www.app-site.example/h5/003/Dataclues.html", true)
                    }
                })
            }
            MineFrequentlyusedType.Frequentlyused_MineQuanYi -> {
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        //我的权益
                        jumpWebUrl(mContext!!,
                            "https://www.app-site.example/h5/003/Myrights.html", true)
                    }
                })
            }
            MineFrequentlyusedType.Frequentlyused_MineMessage -> {
                // Opens messages without a login gate; the analytics event is sent only when the
                // tap is not a fast repeat.
                if (!DeviceUtils.isFastDoubleClick()) {
                    //消息
                    startActivity<MyMassageActivity>()
                    KJJMobClickManager.mobclickeventId(
                        mActivity,
                        getString(R.string.kjj_mobclick_messagecenter)
                    )
                }

            }
            MineFrequentlyusedType.Frequentlyused_MinePushSetting -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    //推送设置
                    startActivity<MonitorSettingActivity>()
                }
            }
            MineFrequentlyusedType.Frequentlyused_MineShoppingMall -> {
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        /**商城跳转*/
                        jumpWebUrl(
                            mContext!!,
                            "https://www.app-site.example/h5/003/homeScd2.4.3.html", true
                        )
                    }
                })
            }
            MineFrequentlyusedType.Frequentlyused_MineOrderList -> {
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        //我的订单
                        startActivity<MyOrderListActivity>()
                    }
                })
            }
            MineFrequentlyusedType.Frequentlyused_MineFeedback -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    //意见反馈
                    startActivity<FeedBackActivity>()
                }
            }
            MineFrequentlyusedType.Frequentlyused_MineUpdateV -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // Sends the installed version code and channel to the presenter; the answer
                    // arrives in successVersionCheck.
                    val params = HashMap<String, String>()
                    params.put("versionNo", AppUtils.getAppVersionCode().toString())
                    var channel = AppUtils.getChannel(mContext)
                    params.put("channelNumber", channel)
                    mPresenter?.getVersionCheck(params)
                }
            }
            MineFrequentlyusedType.Frequentlyused_MineMonitor -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    //监控
                    needLoginJump(mContext!!, object : NeedLoginListener {
                        override fun callBack() {
                            //盯盘列表
                            jumpWebUrl(mContext!!,
                                "https://www.app-site.example/h5/003/monitor.html", true)
                        }
                    })
                    // This event sits outside the login callback, so it is recorded even when
                    // needLoginJump does not run the callback.
                    KJJMobClickManager.mobclickeventId(
                        mContext!!,
                        getString(R.string.kjj_mobclick_jiankong_list)
                    )

                }
            }
            MineFrequentlyusedType.Frequentlyused_MineWxService -> {
                // The safe call skips the jump when the fragment has no context.
                mContext?.let { jumpAppService(it,) }
            }
            MineFrequentlyusedType.Frequentlyused_VIPCenter -> {
                // Unlike the status icon in onClick, this path opens the VIP center with no login
                // gate.
                jumpTpVipCenter()
            }
            MineFrequentlyusedType.Frequentlyused_UserSetting -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    startActivity<SettingActivity>()
                }
            }
            MineFrequentlyusedType.Frequentlyused_UserInvitationCode -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    //绑定邀请码
                    needLoginJump(mContext!!, object : NeedLoginListener {
                        override fun callBack() {
                            // Uses the invitation URL stored by memberPointInfoSuccess when
                            // present, otherwise the fixed invitation page.
                            if (userInvitationCodeUrl.isNullOrEmpty()) {
                                //邀请码
                                jumpWebUrl(mContext!!,
                                    "https://www.app-site.example/h5/003/invitationCode.html", true)
                            } else {
                                //邀请码
                                jumpWebUrl(mContext!!,
                                    userInvitationCodeUrl, true)
                            }
                        }
                    })
                }
            }
        }
    }

    override fun successConcernTotalUpdate(value: Int) {
    }

    /**
     * Shows the menu's red dot only to a logged-in user with a new message, clears it otherwise,
     * and redraws the menu adapter.
     */
    fun freshRedDot() {
        // A logged-out user never sees the dot even if isNewMsg is still true; both branches
        // redraw the whole adapter because the flag affects its rows.
        if (UserConstans.isLogin() && isNewMsg) {
            mineusedAdapter.setHasMessage(isNewMsg)
            mineusedAdapter.notifyDataSetChanged()
        } else {
            mineusedAdapter.setHasMessage(false)
            mineusedAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Shared by the head image and the user-info row, both gated by login.
     */
    private fun goToPersonalInfo() {
        needLoginJump(mActivity, object : NeedLoginListener {
            override fun callBack() {
                //个人信息
                startActivity<PersonalInformationActivity>()
            }
        })
    }

    override fun successVersionCheck(checkBean: VersionCheckBean) {
        // Only a strictly newer server code starts the download: server 120 against installed 118
        // upgrades, while 118 against 118 shows the up-to-date toast.
        if (checkBean.v_code > AppUtils.getAppVersionCode()) {
            AppUpgradeUtils.INSTANCE.setContent(activity, checkBean)
            AppUpgradeUtils.INSTANCE.startDown()
        } else {
            ToastUtils.showShort("已经是最新版本")
        }
    }

    var mlist: ArrayList<MineIssueBean>? = ArrayList()
    private fun setNotLogin() {
        // Resets every header field to its logged-out placeholder, including a points balance of
        // 0, so nothing from the last account stays visible.
        txt_user_name?.text = "登录账号体验更多服务"
        txt_user_name.textColor = ContextCompat.getColor(mContext!!, R.color.color_222222)
        image_headImg.setImageResource(R.mipmap.ic_mine_headimg)
        tv_user_vip_info.text = "金钻4项专属权益"
        iv_user_info_status.setImageResource(R.mipmap.kjj_user_nologin)
        tv_user_vipcenter_desc.text = "立即购买"
        tv_vip_scorecount.text = "积分余额: ${0}"

    }

    private fun setUserInfo() {
        // With an empty head image the view keeps whatever image it already shows, such as the
        // default from setNotLogin.
        if (!TextUtils.isEmpty(UserConstans.headImg))  ImageUtils.setContent(mActivity).loadContextCircleImage(
            UserConstans.headImg,
            image_headImg,
            R.mipmap.ic_mine_headimg,
            R.mipmap.ic_mine_headimg
        )
        txt_user_name?.text = UserConstans.nickName
//CD9E46
        if (UserConstans.isJinZuanVip() == 0) {//普通金钻
            val userJinZuanVip = UserConstans.getMineVipRithtsBean(2, 3);
            txt_user_name.textColor = ContextCompat.getColor(mContext!!, R.color.color_cd9e46)
            if (userJinZuanVip != null) {
                // The stored end time is reformatted as yy/MM/dd; without a rights bean the
                // generic rights label is shown instead.
                val endTime = DateUtil.timeToNewType(userJinZuanVip!!.endTimeStr, "yy/MM/dd")
                tv_user_vip_info.text = "金钻有效期至: " + endTime
            } else {
                tv_user_vip_info.text = "金钻4项专属权益"
            }
            tv_user_vip_info.visibility = View.VISIBLE
            iv_user_info_status.setImageResource(R.mipmap.kjj_user_info_vip)
            tv_user_vipcenter_desc.text = "立即续费"
        } else {                                       //非金钻用户
            tv_user_vip_info.text = "金钻4项专属权益"
            iv_user_info_status.setImageResource(R.mipmap.kjj_user_vip_normal)
            txt_user_name.textColor = ContextCompat.getColor(mContext!!, R.color.color_222222)
            tv_user_vipcenter_desc.text = "立即购买"
        }
    }

    override fun outLoginSuccess(str: String) {

    }

    override fun myIssueListSuccess(bean: MineIssueAllBean) {
    }

    override fun onLazyAfterView() {
    }

    /**设置菜单列表*/
    private val mineusedAdapter: MIneFrequentusedAdapter by lazy {
        MIneFrequentusedAdapter(mActivity)
    }
    private val frequentlyusedAdapter: MineControlListRecyclerAdapter by lazy {
        MineControlListRecyclerAdapter(mActivity)
    }

    /**
     * Order matters: listeners and menus are set up before freshView, because freshRedDot redraws
     * mineusedAdapter, and the QR request at the end fills qrCodeUrl for the two service dialogs.
     */
    override fun initView(mView: View) {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        iv_app_setting.setOnClickListener(this)
        iv_user_info_status.setOnClickListener(this)
        lin_user_info.setOnClickListener(this)
        image_headImg.setOnClickListener(this)
        rl_mine_vipbuy_enter.setOnClickListener(this)
        ll_user_vip_info_banner.setOnClickListener(this)
        ll_user_pointcenter.setOnClickListener(this)
        tv_recommend_friends.setOnClickListener(this)

        tv_user_vip_info.setTypeface(MainActivity.typeFace)
        tv_user_point_desc.setTypeface(MainActivity.typeFace)

        // A screen width of 1080 gives (1080 - 35) / 4 = 261.25, which dp2px then converts as a dp
        // value for the banner height.
        val floatWidth = (ScreenUtil.getScreenWidth(mContext) - 35) / 4.0f
        LogUtil.d("user_vip_info_height = " + floatWidth + "  screenwidth = " + ScreenUtil.getScreenWidth(mContext))
        ll_user_vip_info!!.layoutParams.height = dp2px(mContext!!, floatWidth)

        /**初始化权益菜单*/
        val mineusedTitleArray = arrayOf("我的消息", "监控提醒", "我的收藏")
        // Titles, types and icons are parallel arrays read by the same index; the loop runs over
        // the title array, so a shorter type or icon array throws ArrayIndexOutOfBoundsException.
        val mineuseIconArray = arrayOf(
            MineFrequentlyusedType.Frequentlyused_MineMessage,
            MineFrequentlyusedType.Frequentlyused_MineMonitor,
            MineFrequentlyusedType.Frequentlyused_MineCollection
        )
        val mineuseResArray = arrayOf(
            R.mipmap.ic_mine_message,
            R.mipmap.ic_mine_monitor,
            R.mipmap.ic_mine_collect,
        )
        for (index in mineusedTitleArray.indices) {
            val item_title = mineusedTitleArray[index]
            val item_icon = mineuseIconArray[index]
            val item_res = mineuseResArray[index]
            val item = mapOf(
                "title" to item_title,
                "type" to item_icon,
                "icon" to item_res
            )
            mineusedList.add(item)
        }
        // The adapter gets the list and is redrawn at once so the three items show before any data
        // returns.
        mineusedAdapter.setList(mineusedList)
        mineusedAdapter.notifyDataSetChanged()
        /**初始化常用菜单*/
        val touristTitleArray = arrayOf(
            "我的订单", "我的权益", "绑定邀请码",
            "我的客服", "意见反馈"
        )
        val touristIconArray = arrayOf(
            MineFrequentlyusedType.Frequentlyused_MineOrderList,
            MineFrequentlyusedType.Frequentlyused_MineQuanYi,
            MineFrequentlyusedType.Frequentlyused_UserInvitationCode,
            MineFrequentlyusedType.Frequentlyused_MineWxService,
            MineFrequentlyusedType.Frequentlyused_MineFeedback,
        )
        val touristResArray = arrayOf(
            R.mipmap.ic_my_order,
            R.mipmap.ic_mine_quanyi,
            R.mipmap.ic_mine_invitationcode,
            R.mipmap.ic_mine_wxservice,
            R.mipmap.ic_mine_feedback,
        )
        for (index in touristTitleArray.indices) {
            val item_title = touristTitleArray[index]
            val item_icon = touristIconArray[index]
            val item_res = touristResArray[index]
            val item = mapOf(
                "title" to item_title,
                "type" to item_icon,
                "icon" to item_res
            )
            frequentlyusedList.add(item)
        }
        /**设置具体菜单项*/
        com.androidx.pagemenulayoutandroidx.ScreenUtil.init(mActivity)
        rv_quanyilist.setAdapter(mineusedAdapter)
        // A row whose "type" is not a MineFrequentlyusedType would throw ClassCastException at the
        // cast below.
        mineusedAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mineusedAdapter.getItem(position) as Map<String, Any>?
            val item = mineusedAdapter.getItem(position)
            if (!DeviceUtils.isFastDoubleClick()) {
                frequentlyusedOnCilck(item.get("type") as MineFrequentlyusedType)
            }
        }

        rv_frequentusedlist.setAdapter(frequentlyusedAdapter)
        // Never intercepts and ignores events, so touches pass through to the rows and their click
        // listener.
        rv_frequentusedlist.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener{
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return false;
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }

        })
        // Rows are read back through adapter.data in the click listener, so position maps straight
        // to the list built above.
        frequentlyusedAdapter.setList(frequentlyusedList)
        frequentlyusedAdapter.setOnItemClickListener { adapter, view, position ->
            val item = frequentlyusedAdapter.data.get(position)
            if (!DeviceUtils.isFastDoubleClick()) {
                frequentlyusedOnCilck(item.get("type") as MineFrequentlyusedType)
            }
        }
        // Fills the header once views exist, then requests the service QR code URL.
        freshView()
        mPresenter?.mineServiceQrcodeUrl()
    }

    override fun successUserInfo(userInfoBean: LoginUserInfoBean) {
        loginUserInfoBean = userInfoBean;
        // Publishes the member's rights list to MainActivity, or an empty list when member or list
        // is null, before setUserInfo redraws the header.
        MainActivity.mineVipRightsBeans = userInfoBean?.member?.vipRightsList ?: ArrayList()
        setUserInfo()


    }

    /**
     * Shows the QR image; tapping it closes the dialog, and the download icon fetches the image as
     * base64 under "imagedata" and saves it to photos.
     */
    fun showQRCodeDialog() {
        var dialog: MyImageDialog // 创建Dialog
        dialog = MyImageDialog(
            mActivity, R.style.dialogWindowAnim,
            0, 0, qrCodeUrl
        )
        dialog.show()
        val image_big = dialog.findViewById<ImageView>(R.id.image_big)
        image_big.setOnClickListener { v: View? ->
            LogUtil.d("点击 客服二维码")
            dialog.dismiss()
        }
        val download_icon = dialog.findViewById<ImageView>(R.id.download_icon)
        download_icon.setOnClickListener { v: View? ->
            NetworkUtil.getImage(object : Handler() {
                @RequiresApi(api = Build.VERSION_CODES.Q)
                override fun handleMessage(msg: Message) {
                    // Only message code 5, the code passed to getImage below, triggers the save
                    // and close; any other message leaves the dialog open.
                    if (msg.what == 5) {
                        val data = msg.data
                        val bas64data = data.getString("imagedata")
                        ImgUtil.saveImageToPhotos(mActivity, bas64data!!)
                        dialog.dismiss()
                    }
                }
            }, qrCodeUrl, 5)
        }
    }

    /**
     * Confirm dialog for saving the service QR code; cancel only closes it.
     */
    fun showAlertWithAddServicer() {
        // 创建Dialog
        val dialog = TwoButtonCommonDialog(mContext)
        dialog.setMessage("保存客服二维码, 去微信中识别并添加客服开启一对一服务!")
            .setTitle("联系客服")
            .setNegtive("取消")
            .setPositive("保存")
            .setOnClickBottomListener(object : TwoClickBottomListener {
                @RequiresApi(api = Build.VERSION_CODES.Q)
                override fun onSureClick() {
                    LogUtil.d("点击 联系客服")
                    NetworkUtil.getImage(object : Handler() {
                        override fun handleMessage(msg: Message) {
                            if (msg.what == 5) {
                                val data = msg.data
                                val bas64data = data.getString("imagedata")
                                ImgUtil.saveImageToPhotos(mActivity, bas64data!!)
                            }
                        }
                    }, qrCodeUrl, 5)
                    // The dialog closes right away while the download continues; the save happens
                    // later in the handler.
                    dialog.dismiss()
                }

                override fun onCancelClick() {
                    dialog.dismiss()
                }
            })
            .setSingle(false).show()
    }

    override fun onMessageEvent(event: MessageEvent) {
        // The base handler runs first, then this class adds its own refresh for the event codes it
        // handles.
        super.onMessageEvent(event)
        // REFRESH_MINE_VIPRIGHTS and OUTLOGINREFRESH trigger a full refresh, as in onResume. PAYSuccess only re-requests user
        // info.
        if (event.eventCode == EventConstants.REFRESH_MINE_VIPRIGHTS || event.eventCode == EventConstants.OUTLOGINREFRESH) {
            freshView()
        } else if (event.eventCode == EventConstants.PAYSuccess) {
            BehaviorRequest.getUserInfoRequest()
        }
    }

    override fun memberPointInfoSuccess(dataObj: Map<String, String>?) {
        if (dataObj != null) {
            // Kotlin turns a missing key into the text "null"; a balance "1234.56" is shown as
            // "1234" because only the part before the first dot is kept.
            val amountTotal = dataObj!!["amountUsable"].toString()
            tv_vip_scorecount.text = "积分余额: ${amountTotal.split(".").firstOrNull()}"
            val pointCenterUrl = dataObj!!["detailUrl"]
            val userInvitationCode = dataObj!![""]
            // Stored URLs are only replaced when the new map has them, so an earlier value
            // survives a reply that lacks the key.
            pointCenterUrl?.let {
                this.pointCenterUrl = it
            }
            userInvitationCode?.let {
                this.userInvitationCodeUrl = it
            }
        } else {
            // A null reply shows a balance of 0 but leaves stored URLs unchanged.
            tv_vip_scorecount.text = "积分余额: 0"
        }
    }

    @CheckSingleClick
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.image_headImg -> {
                    goToPersonalInfo()
                }
                R.id.iv_app_setting -> {
                    //设置
                    if (!DeviceUtils.isFastDoubleClick()) {
                        startActivity<SettingActivity>()
                    }
                }
                // The status icon opens the VIP center only after the login check, while the
                // banner and buy entry below open it directly.
                R.id.iv_user_info_status -> {
                    needLoginJump(v.context, object : NeedLoginListener {
                        override fun callBack() {
                            jumpTpVipCenter()
                        }
                    })
                }
                R.id.lin_user_info -> {
                    goToPersonalInfo()
                }
                R.id.ll_user_pointcenter -> {
                    needLoginJump(v.context, object : NeedLoginListener {
                        override fun callBack() {
                            // Falls back to the fixed points page while pointCenterUrl is still
                            // empty.
                            if (pointCenterUrl.isNullOrEmpty()) {
                                //积分中心
                                jumpWebUrl(mContext!!,
                                    "https://www.app-site.example/h5/003/pointsCenter.html", true)
                            } else {
                                //积分中心
                                jumpWebUrl(mContext!!,
                                    pointCenterUrl, true)
                            }
                        }
                    })
                }
                R.id.ll_user_vip_info_banner -> {
                    jumpTpVipCenter()
                }
                R.id.rl_mine_vipbuy_enter -> {
                    jumpTpVipCenter()
                }
                R.id.tv_recommend_friends -> {
                    // Opens the share sheet with fixed title, text and download page.
                    if (!DeviceUtils.isFastDoubleClick()) {
                        ShareBottomDialog.Builder(activity)
                            .setTitle("慧眼，一探真相")
                            .setContent("欢迎来到慧眼")
                            .setUrl( "https://www.app-site.example/h5/003/download.html").show()
                    }
                }

            }
        }
    }

    /**跳转vip会员中心*/
    fun jumpTpVipCenter() {
        // Shared by the status icon, banner, buy entry and VIPCenter action; mContext!! throws if
        // the fragment is detached.
        jumpWebUrl(mContext!!,
            "https://www.app-site.example/h5/003/memberCenter.html", true)
    }


    /**
     * Empty until mineServiceQrcodeUrlSuccess runs; both service dialogs pass it to their image
     * load.
     */
    var qrCodeUrl: String = ""
    /**
     * Filled by memberPointInfoSuccess; empty means the points-center click uses its fixed page.
     */
    var pointCenterUrl: String = ""
    /**
     * Filled by memberPointInfoSuccess and read by the invitation-code action, which falls back to
     * its fixed page while empty.
     */
    var userInvitationCodeUrl: String = ""
    override fun mineServiceQrcodeUrlSuccess(dataObj: Map<String, String>?) {
        if (dataObj != null) {
            // A map without "qrCodeUrl" stores the text "null" rather than an empty string, so the
            // dialogs would receive that text.
            qrCodeUrl = dataObj!!.get("qrCodeUrl").toString()
            com.base.commonlibrary.utils.LogUtil.d("QrcodeUrl", qrCodeUrl);
        }
    }
}
