/*
 * Drives the user's personal page: a header with avatar and name, a list of rights, a grid of nine
 * tool entries and a banner image. initView builds the tool entries from three parallel arrays,
 * attaches both adapters and their click handlers, and calls freshView. freshView asks the
 * presenter for data, and the presenter answers through the MainMeContract.View callbacks, which
 * fill the views. isNewMsg is shared between dailyFreshNunSuccess and freshRedDot, and mlist
 * between myIssueListSuccess and the rights adapter. Login, logout and payment events arrive
 * through onMessageEvent and repeat the matching requests.
 */
package com.prinevio.kjj.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView

import com.androidx.pagemenulayoutandroidx.ScreenUtil
import com.base.commonlibrary.utils.AppUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.bean.LoginUserInfoBean
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.ImmersionOwner
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.AINoticeListActivity
import com.prinevio.kjj.ui.home.AbnormalAllListActivity
import com.prinevio.kjj.ui.main.bean.HomeShoppingRighsBean
import com.prinevio.kjj.ui.main.contract.MainMeContract
import com.prinevio.kjj.ui.main.presenter.MainMePresenter
import com.prinevio.kjj.ui.persondaily.bean.DailyNumBean
import com.prinevio.kjj.ui.usertwopage.FeedBackActivity
import com.prinevio.kjj.ui.usertwopage.MeCollectionActivity
import com.prinevio.kjj.ui.usertwopage.MonitorSettingActivity
import com.prinevio.kjj.ui.usertwopage.MyEquityActivity
import com.prinevio.kjj.ui.usertwopage.MyMassageActivity
import com.prinevio.kjj.ui.usertwopage.MyOrderListActivity
import com.prinevio.kjj.ui.usertwopage.PersonalInformationActivity
import com.prinevio.kjj.ui.usertwopage.adapter.MIneFrequentusedAdapter
import com.prinevio.kjj.ui.usertwopage.adapter.MineQuanyiAdapter
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueAllBean
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueBean
import com.prinevio.kjj.ui.usertwopage.bean.VersionCheckBean
import com.prinevio.kjj.utils.AppUpgradeUtils
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.aop.CheckSingleClick
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.dialog.ShareBottomDialog

import org.jetbrains.anko.internals.AnkoInternals

/**
 * 个人主页
 */
class MainMeActivity : BaseKotlinActivity<MainMePresenter>(), MainMeContract.View, View.OnClickListener ,
    ImmersionOwner {
    companion object {
        fun newInstance() = MainMeActivity()
    }

    /**
     * Each constant is stored under the "type" key of one tool entry map, and
     * frequentlyusedOnCilck switches on it. A new constant needs a matching slot in the three
     * arrays in initView and its own branch there.
     */
    enum class MineFrequentlyusedType {    //常用工具布局类型
        Frequentlyused_MineCollection,                //我的收藏
        Frequentlyused_MineDepthDataClue,                //数据线索
        Frequentlyused_MineQuanYi,                //我的权益
        Frequentlyused_MineMessage,                //消息中心
        Frequentlyused_MinePushSetting,            //推送设置
        Frequentlyused_MineShoppingMall,            //究竟商城
        Frequentlyused_MineOrderList,                //我的订单
        Frequentlyused_MineFeedback,                //意见反馈
        Frequentlyused_MineUpdateV,            //版本升级
    }

    /**
     * Starts false, so no red dot shows until dailyFreshNunSuccess reports new content.
     * freshRedDot reads it only while the user is logged in.
     */
    var isNewMsg = false
    /**
     * Set by successUserInfo. setUserInfo reads the avatar and name from UserConstans, not from
     * this field.
     */
    private var loginUserInfoBean: LoginUserInfoBean? = null
    private var messageUnReadNum = 0
    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_page_layout
    }
    /**
     * Hands this view to the presenter so its results come back through the callbacks below.
     * Because of the safe call, nothing happens while mPresenter is null.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun immersionBarEnabled(): Boolean {
        TODO("Not yet implemented")
    }
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    val TAG = "MainMeFragment"
    /**
     * Each map has exactly the keys "title", "type" and "icon". initView appends nine maps and
     * never clears the list, so a second initView call would give eighteen entries.
     */
    val frequentlyusedList = ArrayList<Map<String, Any>>()
    /**
     * Both adapters are created on first access, so mContext must already be set. The first access
     * comes from freshRedDot inside freshView, before setAdapter and setList.
     */
    private val quanyiAdapter: MineQuanyiAdapter by lazy {
        MineQuanyiAdapter(mContext)
    }

    private val frequentlyusedAdapter: MIneFrequentusedAdapter by lazy {
        MIneFrequentusedAdapter(mContext)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }

    /**
     * A buffer that myIssueListSuccess clears, refills and passes to quanyiAdapter.setList after
     * each successful response.
     */
    var mlist: ArrayList<MineIssueBean>? = ArrayList()

    override fun initView() {
        // Runs before the adapters are attached. The red-dot refresh here therefore works on an
        // empty tool adapter, and the nine entries are only supplied at setList further down.
        freshView()
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        findViewById<LinearLayout>(R.id.lin_user_info).setOnClickListener(this)
        findViewById<ImageView>(R.id.image_headImg).setOnClickListener(this)

        // The title, icon and type arrays are joined by index. They must stay the same length and
        // in the same order as each other. The loop iterates over mineTitle's indices, so a
        // shorter icon or type array throws ArrayIndexOutOfBoundsException.
        val mineTitle = arrayOf(
            "我的收藏",
            "数据线索",
            "我的权益",
            "消息中心", "推送设置", "究竟商城",
            "我的订单", "意见反馈", "版本升级"
        )
        val mineIcon = arrayOf(
            R.mipmap.ic_mine_collect,
            R.mipmap.ic_mine_dataclue,
            R.mipmap.ic_my_reward,
            R.mipmap.ic_mine_message, R.mipmap.ic_my_msgsetting, R.mipmap.ic_my_shopping,
            R.mipmap.ic_my_order, R.mipmap.ic_mine_feedback, R.mipmap.ic_mine_upgrade
        )

        val mineType = arrayOf(
            MineFrequentlyusedType.Frequentlyused_MineCollection,
            MineFrequentlyusedType.Frequentlyused_MineDepthDataClue,
            MineFrequentlyusedType.Frequentlyused_MineQuanYi,
            MineFrequentlyusedType.Frequentlyused_MineMessage,
            MineFrequentlyusedType.Frequentlyused_MinePushSetting,
            MineFrequentlyusedType.Frequentlyused_MineShoppingMall,
            MineFrequentlyusedType.Frequentlyused_MineOrderList,
            MineFrequentlyusedType.Frequentlyused_MineFeedback,
            MineFrequentlyusedType.Frequentlyused_MineUpdateV
        )

        // For example, pos 2 joins the third title with R.mipmap.ic_my_reward and
        // Frequentlyused_MineQuanYi.
        for (pos in mineTitle.indices) {
            var item = mapOf("title" to  mineTitle[pos],"type" to mineType[pos],"icon" to mineIcon[pos])
            frequentlyusedList.add(item)
        }
        findViewById<ImageView>(R.id.iv_back).

        setOnClickListener {
            finish()
        }
        ScreenUtil.init(mActivity)
        findViewById<RecyclerView>(R.id.rv_quanyilist).setAdapter(quanyiAdapter)
        quanyiAdapter.setOnItemClickListener { adapter, view, position ->
            val bean: MineIssueBean = quanyiAdapter.getItem(position)
            // Both rightsId 2 and 10 post JUMP_HOME_PAGE with argument 2 and then close this screen. The
            // checks that follow do not match these ids, so nothing else runs for them.
            if (bean.rightsId == 2
                || bean.rightsId == 10
            ) {
                EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_PAGE, 2))
                finish()
            }
            // rightsId 3 opens AbnormalAllListActivity and 4 opens AINoticeListActivity, both
            // started through mActivity, which the !! requires to be non-null. Any other rightsId
            // runs no action.
            if (bean.rightsId == 3) {
                val intent = Intent(quanyiAdapter.mContext, AbnormalAllListActivity::class.java)
                mActivity!!.startActivity(intent)

            } else if (bean.rightsId == 4) {
                val intent = Intent(quanyiAdapter.mContext, AINoticeListActivity::class.java)
                mActivity!!.startActivity(intent)
            }
        }

        // The banner click passes through needLoginJump, and its callback opens the same web page
        // as the shopping-mall tool entry. shoppingmallBannerSuccess decides whether this view is
        // visible at all.
        findViewById<ImageView>(R.id.iv_enterService).setOnClickListener {
            needLoginJump(mActivity, object : NeedLoginListener {
                override fun callBack() {
                    jumpWebUrl(
                        mContext!!,
                        "https://www.portal.example/app/003/homeScd2.4.3.html",true
                    )
                }
            })
        }

        findViewById<RecyclerView>(R.id.rv_frequentusedlist).setAdapter(frequentlyusedAdapter)
        // Supplies the nine maps built above. The explicit notify also redraws the red dot that
        // freshRedDot set earlier on the then-empty adapter.
        frequentlyusedAdapter.setList(frequentlyusedList)
        frequentlyusedAdapter.notifyDataSetChanged()

        findViewById<RecyclerView>(R.id.rv_frequentusedlist).addOnItemTouchListener(
            object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            })

        // The entry is read first, then the double-click guard runs. The cast to
        // MineFrequentlyusedType holds because every map built in initView stores an enum constant
        // under "type".
        frequentlyusedAdapter.setOnItemClickListener { adapter, view, position ->
            val actitemObject: Map<String, Any> = frequentlyusedAdapter.data[position]

            if (DeviceUtils.isFastDoubleClick()){
                return@setOnItemClickListener
            }
            val frequentlyusedType: MineFrequentlyusedType = actitemObject["type"] as MineFrequentlyusedType
            frequentlyusedOnCilck(frequentlyusedType)
        }

        // Requested once per initView, unlike the requests in freshView. The result lands in
        // mineServiceQrcodeUrlSuccess.
        mPresenter?.mineServiceQrcodeUrl()

    }

    /**
     * Resets the header to the logged-out look. The name lookup is guarded by ?.let, but the
     * avatar lookup has no such guard.
     */
    private fun setNotLogin() {
        findViewById<TextView>(R.id.txt_user_name)?.let { it.text = "登录/注册" }
        findViewById<ImageView>(R.id.image_headImg).setImageResource(R.mipmap.ic_mine_headimg)
    }

    /**
     * The avatar is loaded only when UserConstans.headImg is non-empty, with ic_mine_headimg as
     * placeholder and error image. Otherwise the current image stays as it is. The name is always
     * overwritten, even with an empty nickName.
     */
    private fun setUserInfo() {
        if (!TextUtils.isEmpty(UserConstans.headImg)) {
            //头像
            ImageUtils.setContent(mActivity).loadContextCircleImage(
                UserConstans.headImg,
                (findViewById<ImageView>(R.id.image_headImg)),
                R.mipmap.ic_mine_headimg,
                R.mipmap.ic_mine_headimg
            )
        }
        findViewById<TextView>(R.id.txt_user_name)?.let { it.text = (UserConstans.nickName) }

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun onInvisible() {

    }

    override fun onVisible() {

    }

    override fun loadData() {

    }

    override fun onLazyBeforeView() {
        
    }
    
    /**
     * 个人资料详情页
     */
    private fun goToPersonalInfo(){
        needLoginJump(mActivity, object : NeedLoginListener {
            override fun callBack() {
                AnkoInternals.internalStartActivity(
                    this@MainMeActivity,
                    PersonalInformationActivity::class.java,
                    arrayOf()
                )
            }
        })
    }

    /**
     * initView registers this listener only for lin_user_info and image_headImg. The other two
     * branches run only for views whose listener is set to this activity.
     */
    @CheckSingleClick
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.lin_user_info,R.id.image_headImg ->goToPersonalInfo()

                R.id.tv_recommend_friends -> {
                    if(DeviceUtils.isFastDoubleClick()) {
                        return
                    }
                    // Opens a share sheet with a fixed title, text and download link, built on the
                    // activity property.
                    ShareBottomDialog.Builder(activity).
                    setTitle("看究竟，一探究竟").
                    setContent("欢迎来到看究竟")
                        .setUrl("https://www.portal.example/app/003/download.html")
                        .show()
                }

                R.id.tv_out_login -> {
                    if(DeviceUtils.isFastDoubleClick()) {
                        return
                    }
                    // The server answer comes back through outLoginSuccess, which clears local
                    // user data.
                    mPresenter?.outLogin()
                }

            }
        }
    }

    /**
     * The rights list and the banner are requested whatever the login state. User info and the
     * daily red-dot state are requested only when logged in. freshRedDot runs first with the
     * isNewMsg already held, which may be stale until dailyFreshNunSuccess answers.
     */
    private fun freshView() {
        freshRedDot()
        mPresenter?.myIssueList()
        mPresenter?.getHomeShoppingMallBannerData()

        if (UserConstans.isLogin()) {
            //当处于登录状态时刷新红点与获取用户信息
            mPresenter?.getUserInfo()
            //检查是否有红点
            mPresenter?.dailyFreshNun()
        } else {
            setNotLogin()
        }
    }

    override fun onLazyAfterView() {
    }

    /**
     * 个人中心权益消息重新接受
     * @param event
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // LOGINREFRESH and OUTLOGINREFRESH rebuild the whole header and lists. This screen registers for
        // events, so the LOGINREFRESH that outLoginSuccess posts also lands here.
        if (event.eventCode == EventConstants.LOGINREFRESH ||
            event.eventCode == EventConstants.OUTLOGINREFRESH) {
            freshView()
        }
        // PAYSuccess reloads only the rights data, not the user info.
        if (event.eventCode == EventConstants.PAYSuccess) {
            mPresenter?.myIssueList()
            mPresenter?.homeShopingRights()
        }
    }

    /**
     * 常用工具部分操作
     * @param type
     */
    fun frequentlyusedOnCilck(type: MineFrequentlyusedType) {
        when (type) {
            MineFrequentlyusedType.Frequentlyused_MineMessage -> {
                if (DeviceUtils.isFastDoubleClick()) {
                    return
                }
                AnkoInternals.internalStartActivity(this, MyMassageActivity::class.java, arrayOf())
            }

            MineFrequentlyusedType.Frequentlyused_MineFeedback -> {
                if (DeviceUtils.isFastDoubleClick()) {
                    return
                }
                AnkoInternals.internalStartActivity(this, FeedBackActivity::class.java, arrayOf())
            }

            MineFrequentlyusedType.Frequentlyused_MinePushSetting -> {
                if (DeviceUtils.isFastDoubleClick()) {
                    return
                }
                AnkoInternals.internalStartActivity(this, MonitorSettingActivity::class.java, arrayOf())
            }
            MineFrequentlyusedType.Frequentlyused_MineDepthDataClue -> {//数据线索
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        jumpWebUrl(
                            mContext!!,
                            "https://www.portal.example/app/003/Dataclues.html",true
                        )
                    }
                })
            }
            MineFrequentlyusedType.Frequentlyused_MineCollection -> {
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        AnkoInternals.internalStartActivity(
                            this@MainMeActivity,
                            MeCollectionActivity::class.java,
                            arrayOf()
                        )
                    }
                })
            }
            MineFrequentlyusedType.Frequentlyused_MineOrderList -> {
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        AnkoInternals.internalStartActivity(
                            this@MainMeActivity,
                            MyOrderListActivity::class.java,
                            arrayOf()
                        )
                    }
                })
            }
            MineFrequentlyusedType.Frequentlyused_MineUpdateV -> {
                if (DeviceUtils.isFastDoubleClick()) return
                // Both values are sent as strings: the installed version code and the app channel.
                // The server answer returns through successVersionCheck.
                val map = HashMap<String, String>()
                //版本号
                map["versionNo"] = AppUtils.getAppVersionCode().toString()
                //渠道编号
                val channelNumber = AppUtils.getChannel(mContext)
                map["channelNumber"] = channelNumber
                mPresenter?.getVersionCheck(map)
            }
            MineFrequentlyusedType.Frequentlyused_MineQuanYi -> needLoginJump(mActivity, object : NeedLoginListener {
                override fun callBack() {
                    AnkoInternals.internalStartActivity(
                        this@MainMeActivity,
                        MyEquityActivity::class.java,
                        arrayOf()
                    )
                }
            })
            MineFrequentlyusedType.Frequentlyused_MineShoppingMall -> {
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        jumpWebUrl(
                            mContext!!,
                            "https://www.portal.example/app/003/homeScd2.4.3.html",true
                        )
                    }
                })
            }
        }
    }

    @SuppressLint("CheckResult")
    @RequiresApi(29)
    fun saveServiceImg() {
    }

    /**
     * A logged-in user gets the current isNewMsg, a logged-out user no red dot; every branch then
     * rebinds all rows.
     */
    fun freshRedDot() {
        if (UserConstans.isLogin()) {
            if (isNewMsg) {
                frequentlyusedAdapter.setHasMessage(isNewMsg)
                frequentlyusedAdapter.notifyDataSetChanged()
            } else {
                frequentlyusedAdapter.setHasMessage(isNewMsg)
                frequentlyusedAdapter.notifyDataSetChanged()
            }
        } else {
            frequentlyusedAdapter.setHasMessage(false)
            frequentlyusedAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Keeps the bean and then redraws the header from UserConstans.
     */
    override fun successUserInfo(userInfoBean: LoginUserInfoBean) {
        loginUserInfoBean = userInfoBean
        //获取用户头像
        setUserInfo()
    }

    /**
     * An isNewDynamic of 0 turns the dot on. Any other value, for example 1, turns it off. Either
     * way the adapter is redrawn at once.
     */
    override fun dailyFreshNunSuccess(bean: DailyNumBean) {
        if (bean.isNewDynamic == 0) {
            isNewMsg = true
        } else {
            isNewMsg = false
        }
        freshRedDot()
    }

    override fun successConcernTotalUpdate(value: Int) {

    }

    override fun dataUnReadMessageNum(value: Int) {
        messageUnReadNum = value
    }

    /**
     * UserConstans is cleared before the event is posted. The LOGINREFRESH that comes back through
     * onMessageEvent then runs freshView in the logged-out branch, which calls setNotLogin again
     * and clears the dot.
     */
    override fun outLoginSuccess(str: String) {
        UserConstans.cleanUser(activity)
        setNotLogin()
        EventBusUtils.sendEvent(MessageEvent(EventConstants.LOGINREFRESH, null))
    }

    /**
     * The cast does not copy the list, so the first group is appended to bean.aloneRightsList
     * itself. If rightGroupsList is empty, the [0] access throws, and the catch only prints the
     * stack trace.
     */
    override fun homeShopingRightsSuccess(bean: HomeShoppingRighsBean) {
        try {
            if (bean.aloneRightsList != null && bean.aloneRightsList.size > 0) {
                val newList = bean.aloneRightsList as ArrayList<Any>
                if (bean.rightGroupsList != null) {
                    newList.add(bean.rightGroupsList[0])
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun memberPointInfoSuccess(dataObj: Map<String, String>?) {
        TODO("Not yet implemented")
    }

    /**
     * A null map or a missing or empty "url" hides the banner. Otherwise the banner is shown and
     * the image loads with kjj_shouye_shoppingmall_bg as placeholder and error image. The log line
     * prints an empty value when the url is missing.
     */
    override fun shoppingmallBannerSuccess(dataObj: Map<String, String>?) {
        LogUtil.d("image URL = ${dataObj?.get("url") ?: ""}")
        val url = dataObj?.get("url")
        if (url.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.iv_enterService).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_enterService).visibility = View.VISIBLE
            ImageUtils.setContent(mActivity).loadImage(
                url,
                findViewById<ImageView>(R.id.iv_enterService),
                R.mipmap.kjj_shouye_shoppingmall_bg,
                R.mipmap.kjj_shouye_shoppingmall_bg
            )
        }
    }

    /**
     * An empty rightList leaves mlist and the adapter as they were. Any exception thrown while
     * building is caught and printed.
     */
    override fun myIssueListSuccess(bean: MineIssueAllBean) {
        try {
            if (bean.rightList.size > 0) {
                if (mlist != null) {
                    mlist!!.clear()
                }
                var isdel = false
                var index = -1
                // index keeps the position in mlist of the last rightsId 10 entry, and
                // stays -1 if there is none. A rightsId 2 entry is kept only when bought. Every
                // other entry is always kept. For example, rightList [1, 2 bought, 10] gives mlist
                // [1, 2, 10] and index 2. isdel is then true, so the 10 entry is removed and the
                // list shows [1, 2].
                for ((position, value) in bean.rightList.withIndex()) {
                    if (value.rightsId == 2) {
                        if (value.buy) {
                            mlist?.add(value)
                            isdel = true
                        }
                    } else {
                        mlist?.add(value)
                    }
                    // index is taken after the add, so it points at the entry just appended. If a
                    // later rightsId 2 is skipped because it is unbought, index stays valid.
                    if (value.rightsId == 10) {
                        index = (mlist?.size ?: 0) - 1
                    }
                }
                // The 10 entry is removed only when a bought 2 entry exists. For example, [2 not
                // bought, 10] gives mlist [10], and [1, 10] keeps both.
                if (isdel && index >= 0) {
                    mlist?.removeAt(index)
                }

                quanyiAdapter.setList(mlist)
                quanyiAdapter.notifyDataSetChanged()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 服务二维码链接
     */
    var qrCodeUrl: String = ""
    /**
     * A null map leaves qrCodeUrl unchanged. If the map lacks "qrCodeUrl", toString on the null
     * value stores the text "null".
     */
    override fun mineServiceQrcodeUrlSuccess(dataObj: Map<String, String>?) {
        if(dataObj!=null){
            qrCodeUrl = dataObj!!["qrCodeUrl"].toString()
            LogUtil.d("QrcodeUrl", qrCodeUrl)
        }
    }

    /**
     * The download starts only when the server's v_code is strictly greater than the installed
     * code. For example, 12 against 11 starts AppUpgradeUtils, while 11 against 11 shows the
     * toast.
     */
    override fun successVersionCheck(checkBean: VersionCheckBean) {
        //直接跳转更新

        if (checkBean.v_code > AppUtils.getAppVersionCode()) {
            AppUpgradeUtils.INSTANCE.setContent(activity, checkBean)
            AppUpgradeUtils.INSTANCE.startDown()
        } else {
            ToastUtils.showShort("已经是最新版本")
        }

    }
}
