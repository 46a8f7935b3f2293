/*
 * Hosts the app's main pages in one container and keeps session-wide lists that other screens
 * read. initView restores cached control settings and tab labels for the current app version,
 * wires the bottom bar and middle button to showPage and opens page 0. loadData then fires the
 * start-up requests, and each success callback stores its answer in a companion field. Requests
 * that need a signed-in user go through loadUserData, which a LOGINREFRESH event runs again.
 * showPage builds each page's fragment on first use and after that only hides and shows them.
 */
package com.prinevio.kjj.ui.main

import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.base.commonlibrary.utils.AppUtils
import com.base.commonlibrary.utils.MMKVUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.bean.AdBeanner
import com.prinevio.kjj.bean.VipRightsBean
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.TwoClickBottomListener
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.MainMonitorIdsBean
import com.prinevio.kjj.ui.home.bean.ManyStockBean
import com.prinevio.kjj.ui.main.bean.JumpWebUrlBean
import com.prinevio.kjj.ui.main.bean.MainControlBean
import com.prinevio.kjj.ui.main.contract.MainContract
import com.prinevio.kjj.ui.main.fragment.MainDongTaiPageFragment
import com.prinevio.kjj.ui.main.fragment.MainHomePageFragment
import com.prinevio.kjj.ui.main.fragment.MainJiujingDailyFragment
import com.prinevio.kjj.ui.main.fragment.MainMineFragment
import com.prinevio.kjj.ui.main.fragment.MainZiXuanPageFragment
import com.prinevio.kjj.ui.main.presenter.CommonVersionCheckPresenter
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean
import com.prinevio.kjj.ui.persondaily.bean.DailyNumBean
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueAllBean
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueBean
import com.prinevio.kjj.ui.usertwopage.bean.MonitorSettingBean
import com.prinevio.kjj.ui.usertwopage.bean.RightsAlertBean
import com.prinevio.kjj.ui.usertwopage.bean.VersionCheckBean
import com.prinevio.kjj.utils.AppUpgradeUtils
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.jumpUrl
import com.prinevio.kjj.utils.monitor.EntityType
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager
import com.prinevio.kjj.utils.openWebUrl
import com.prinevio.kjj.views.dialog.TwoButtonCommonDialog
import com.prinevio.kjj.widget.buttomtab.BottomBar
import com.prinevio.kjj.widget.buttomtab.BottomTableBean

/**
 * The main screen: four tabs (0 home, 1 dynamics, 2 watchlist, 3 mine) and the daily page behind the
 * raised middle button, switched from the bottom bar and by JUMP_HOME_PAGE. Its start-up requests fill the
 * shared state in the companion that the other screens read.
 */
class MainActivity : BaseKotlinActivity<CommonVersionCheckPresenter>(), MainContract.VersionCheckView {
    lateinit var mainFrameLayout: FrameLayout
    /**
     * Read in initView and showPage, so it has to be bound before initView runs; a lateinit read
     * before that throws.
     */
    lateinit var mainBottomBar: BottomBar
    lateinit var mainContent: FrameLayout
    lateinit var iv_middaily: ImageView

    /**
     * One slot per page number, 0..3 for the tabs and 4 for the daily page. A null slot means this
     * instance has not met the fragment yet, not that none exists.
     */
    private val pages = arrayOfNulls<Fragment>(5)

    companion object {
        /** Page of the daily fragment; pages 0..3 are the tabs of JUMP_HOME_PAGE. */
        const val PAGE_DAILY = 4
        /** Bottom bar position of each page: the daily item sits in the middle of five. */
        private val BAR_POSITION = intArrayOf(0, 1, 3, 4, 2)

        // Ids of monitored companies, people and funds merged into one list, refilled by
        // monitorAllIdSuccess.
        @JvmField var mEsIds: MutableList<Int> = ArrayList()
        // Refilled by allCollectListSuccess through fillIds.
        @JvmField var mEventIds: MutableList<Int> = ArrayList()
        // Refilled by allNewsIdSuccess through fillIds.
        @JvmField var mNewIds: MutableList<Int> = ArrayList()
        // Starts from the version's MMKV cache in initView and is replaced by
        // AllControllListSuccess.
        @JvmField var allControlbean: MutableList<MainControlBean> = ArrayList()
        @JvmField var mineIssueBeans: List<MineIssueBean> = ArrayList()
        @JvmField var mineVipRightsBeans: List<VipRightsBean> = ArrayList()
        // Replaced as a whole by getWebUrlSuccess.
        @JvmField var jumpWebUrlBeans: List<JumpWebUrlBean> = ArrayList()
        @JvmField var dynamicToolTagsList: List<Map<String, Any?>> = ArrayList()
        @JvmField var serviceInfo: Map<String, String> = HashMap()
        @JvmField var saveEntrances: ArrayList<AllRecommendBean> = ArrayList()
        @JvmField var homeEntrances: ArrayList<AllRecommendBean?> = ArrayList()
        @JvmField var typeFace: Typeface? = null
        @JvmField var alimamaShuHei: Typeface? = null
        /** 0 shows the WeChat-subscribe strip on the detail screens. */
        @JvmField var isSubcrite = 0
        // True when the unread count is above zero; a null count counts as zero.
        @JvmField var isNewMsg = false
        /** Whether the signed-in user holds the bought right 3 (opens the third menu of DropDownMenu). */
        @JvmField var yiBuy = false
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun isNeedRegisterEventBus(): Boolean = true

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        // Created from the app's assets on each initView and shared through the companion.
        typeFace = Typeface.createFromAsset(assets, "fonts/dngtalk_jinbuti.ttf")
        val version = AppUtils.getAppVersionName()
        // The cache key carries the version name, so a cache written under another version name is
        // not read. A missing or empty entry keeps the current list.
        MMKVUtils.decodeString("maincontrol_content$version")?.takeIf { it.isNotEmpty() }?.let {
            allControlbean = JsonUtils.deserialize(it, Array<MainControlBean>::class.java).toMutableList()
        }
        // Names follow bar order, with the daily item at index 2, so bar positions differ from
        // page numbers; BAR_POSITION maps between them.
        val names = arrayOf("首页", "动态", "日报", "自选", "我的")
        var tabs = names.mapIndexed { i, name -> BottomTableBean(id = i, text = name, state = 1) }
        MMKVUtils.decodeString("maintab_content$version")?.takeIf { it.isNotEmpty() }?.let {
            val cached = JsonUtils.deserialize(it, Array<BottomTableBean>::class.java)
            // A cached tab list is used only when it is non-null and has exactly five entries;
            // otherwise the built-in names stay.
            if (cached != null && cached.size == names.size) tabs = cached.toList()
        }
        mainBottomBar.setTabs(tabs, intArrayOf(R.drawable.tab_home, R.drawable.tab_dongtai,
            R.drawable.tab_daily, R.drawable.tab_zixuan, R.drawable.tab_mine))
        // indexOf turns a bar position back into a page. Position 2 gives page 4, the daily page,
        // and position 3 gives page 2, the watchlist. A position not in the table gives -1, which
        // showPage ignores.
        mainBottomBar.setOnTabClickListener { position -> showPage(BAR_POSITION.indexOf(position)) }
        iv_middaily.setOnClickListener { showPage(PAGE_DAILY) }
        showPage(0)
        // A link in the starting intent is handled after page 0 is shown; links to the running
        // screen arrive through onNewIntent.
        handleLink(intent)
    }

    override fun loadData() {
        // Without a presenter nothing is sent at all, the user requests included.
        val presenter = mPresenter ?: return
        presenter.getVersionCheck(hashMapOf("versionNo" to AppUtils.getAppVersionCode().toString(),
            "channelNumber" to AppUtils.getChannel(this)))
        // fills the "showad1" cache that the next start's splash screen shows
        presenter.getSplashAd(hashMapOf("seatId" to "start_page"))
        presenter.postMainTab()
        presenter.AllControllList()
        presenter.getWebUrl()
        presenter.dynamicToolTagList()
        BehaviorRequest.mineServiceRequest(this)
        loadUserData()
    }

    /** The signed-in user's ids, rights and messages; asked again after each sign-in (LOGINREFRESH). */
    private fun loadUserData() {
        // Signed-out users send none of these, so the shared id lists keep whatever they last
        // held.
        if (!UserConstans.isLogin()) return
        mPresenter?.apply {
            monitorAllId()
            allCollectList()
            allNewsId()
            myIssueList()
            postUnReadMessageNum()
            getAttentionThemeList()
            getMeTopicIds()
        }
    }

    fun showPage(page: Int) {
        // Page numbers outside 0..4, such as the -1 from an unknown bar position, do nothing.
        if (page !in pages.indices) return
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        for (i in pages.indices) {
            // After the activity is recreated the slots are empty, but the fragment manager still
            // holds the tagged fragments. Looking them up by tag keeps a second copy of a page
            // from being added.
            if (pages[i] == null) pages[i] = fm.findFragmentByTag("main_page_$i")
            // Every known page except the target is hidden in the same transaction, so only one
            // page is visible once it commits.
            pages[i]?.let { if (i != page) transaction.hide(it) }
        }
        // A page is built and added only the first time it is shown; later calls reuse the same
        // fragment and its state.
        val fragment = pages[page] ?: createPage(page).also {
            pages[page] = it
            transaction.add(R.id.fl_container, it, "main_page_$page")
        }
        // commitAllowingStateLoss lets a switch asked for after the state was saved, for example
        // from an event, go through instead of throwing; such a switch can be lost when the
        // activity is restored.
        transaction.show(fragment).commitAllowingStateLoss()
        // The bar highlight moves to the page's bar position, and the middle button's own selected
        // state marks the daily page.
        mainBottomBar.setCurrentItem(BAR_POSITION[page])
        iv_middaily.isSelected = page == PAGE_DAILY
    }

    /**
     * Any page number above 3 builds the daily fragment; showPage passes only 0..4.
     */
    private fun createPage(page: Int): Fragment = when (page) {
        0 -> MainHomePageFragment()
        1 -> MainDongTaiPageFragment.newInstance()
        2 -> MainZiXuanPageFragment()
        3 -> MainMineFragment.newInstance()
        else -> MainJiujingDailyFragment()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleLink(intent)
    }

    /** A kanjiujing: link opens its page; other links (raltaren:/mainpage) just show this screen. */
    private fun handleLink(intent: Intent?) {
        val data = intent?.data ?: return
        // The whole link, scheme included, is passed to jumpUrl.
        if (TextUtils.equals(data.scheme, "kanjiujing")) jumpUrl(this, data.toString())
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            // An Int payload is a page number. Any String payload opens the daily page, whatever
            // its text. Other payloads are ignored.
            EventConstants.JUMP_HOME_PAGE -> when (val data = event.data) {
                is Int -> showPage(data)
                is String -> showPage(PAGE_DAILY)
            }
            EventConstants.LOGINREFRESH -> loadUserData()
            // Only the monitor ids are asked again, not the other user lists.
            EventConstants.REFRESH_MONITOR_Data -> mPresenter?.monitorAllId()
        }
    }

    override fun successVersionCheck(bean: VersionCheckBean) {
        // Only a higher version code on the server starts the upgrade; an equal or lower one does
        // nothing.
        if (bean.v_code > AppUtils.getAppVersionCode()) {
            AppUpgradeUtils.INSTANCE.setContent(this, bean)
            AppUpgradeUtils.INSTANCE.startDown()
        }
    }

    override fun monitorAllIdSuccess(data: MainMonitorIdsBean) {
        mEsIds.clear()
        // The three lists are merged in order. An entry that is not a whole number after trimming
        // is dropped, so " 12" gives 12 and "a1" is skipped.
        for (ids in listOf(data.companyEsIds, data.peopleEsIds, data.fundEsIds)) {
            ids?.mapNotNullTo(mEsIds) { it.trim().toIntOrNull() }
        }
        // All merged ids are saved under the COMPANY key as strings, and the set keeps one copy of
        // each repeated id.
        MonitoringStorageManager.saveIds(MonitoringStorageManager.generateKey(EntityType.COMPANY), mEsIds.mapTo(HashSet()) { it.toString() })
    }

    override fun allCollectListSuccess(data: AttentionBean) = fillIds(mEventIds, data)

    override fun allNewsIdSuccess(data: AttentionBean) = fillIds(mNewIds, data)

    /** esIds is the comma-separated id list. */
    private fun fillIds(ids: MutableList<Int>, data: AttentionBean?) {
        ids.clear()
        // For example, esIds "3, 5,x" gives [3, 5]. A null bean or null esIds leaves the list
        // empty, since it was cleared first.
        data?.esIds?.split(",")?.mapNotNullTo(ids) { it.trim().toIntOrNull() }
    }

    override fun myIssueListSuccess(data: MineIssueAllBean) {
        mineIssueBeans = data.rightList ?: ArrayList()
        // Recomputed from each new rights list, so a list without a bought right 3 sets yiBuy back
        // to false.
        yiBuy = mineIssueBeans.any { it.rightsId == 3 && it.buy }
        // The rights alert is asked for only after the rights list arrives, so it follows each
        // myIssueList answer.
        mPresenter?.getRightsAlertBoxDataRequest(hashMapOf("requestType" to "1"))
    }

    override fun AllControllListSuccess(datas: List<MainControlBean>) {
        allControlbean = datas.toMutableList()
    }

    override fun getWebUrlSuccess(urlBeans: List<JumpWebUrlBean>) {
        jumpWebUrlBeans = urlBeans
    }

    @Suppress("UNCHECKED_CAST")
    override fun dynamicToolTagsListSuccess(tags: List<Map<*, *>>) {
        // The list is stored as received; the cast checks neither the key types nor the value
        // types.
        dynamicToolTagsList = tags as List<Map<String, Any?>>
    }

    override fun dataUnReadMessageNum(data: Int?) {
        isNewMsg = (data ?: 0) > 0
    }

    /** The rights-expiry alert; an empty title means there is nothing to tell. */
    override fun rightsAlertBoxDataResult(data: RightsAlertBean) {
        if (TextUtils.isEmpty(data.title)) return
        val dialog = TwoButtonCommonDialog(this)
        // The positive button's text comes from botumStr, and the negative one always reads 取消.
        dialog.setTitle(data.title).setMessage(data.content).setNegtive("取消").setPositive(data.botumStr)
            .setOnClickBottomListener(object : TwoClickBottomListener {
                override fun onCancelClick() {
                    dialog.dismiss()
                }

                override fun onSureClick() {
                    dialog.dismiss()
                    // A non-empty jumpOnlyCode wins and opens through openWebUrl; otherwise
                    // jumpUrl routes data.url. The dialog is dismissed before either jump.
                    if (!TextUtils.isEmpty(data.jumpOnlyCode)) openWebUrl(this@MainActivity, data.jumpOnlyCode, true, false)
                    else jumpUrl(this@MainActivity, data.url)
                }
            }).setSingle(false).show()
    }

    /**
     * These answers need nothing from this screen, so their bodies are empty; loading and error
     * states are not shown here either.
     */
    override fun successSplashAd(bean: AdBeanner?) {}
    override fun successMainAd(bean: AdBeanner?) {}
    override fun isShowPointsMall(isShow: Boolean) {}
    override fun monitorSettingSuccess(data: MonitorSettingBean?) {}
    override fun manyGroupRecommendListSuccess(data: ManyStockBean?) {}
    override fun attentionAllListSuccess(bean: AttentionBean?, type: Int) {}
    override fun homeAllRecommendSuccess(datas: List<List<AllRecommendBean>>?) {}
    override fun dailyFreshNunSuccess(bean: DailyNumBean?) {}
    override fun attentionOtherSuccess(data: Int?) {}
    override fun showLoading() {}
    override fun hideLoading() {}
    override fun showError(msg: String?) {}
    override fun onErrorCode(model: BaseModel<*>?) {}
    override fun netWorkFinish() {}
}
