package com.prinevio.kjj.ui.main.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.base.commonlibrary.utils.AppUtils
import com.base.commonlibrary.utils.MMKVUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.mikephil.charting.components.YAxis
import com.gyf.immersionbar.ImmersionBar
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.listener.StrPositionOnClickListener
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.HomeHeadLineBean
import com.prinevio.kjj.ui.home.bean.HomeTrackerBean
import com.prinevio.kjj.ui.home.bean.MainSentenceBean
import com.prinevio.kjj.ui.main.adapter.HomeFriendsCircleAdapter
import com.prinevio.kjj.ui.main.adapter.HomeTodayRecommendHotAdapter
import com.prinevio.kjj.ui.main.bean.HomeTodayAbnormalDataAdapterMultiEntity
import com.prinevio.kjj.ui.main.contract.HomeUserContract
import com.prinevio.kjj.ui.main.presenter.HomeUserPresenter
import com.prinevio.kjj.views.CircleImageView
import com.prinevio.kjj.widget.smartrefresh.SmartRefreshHeader
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration

import java.util.ArrayList
import java.util.HashMap

/**
 * Home screen fragment. The list adapter carries a header view holding every home section. Each
 * section is filled by its own presenter callback, and one callback failing or returning nothing
 * leaves the other sections untouched.
 */
class HomeFragment : BaseKotlinListFragmenthome<HomeUserPresenter>(), HomeUserContract.View,
    View.OnClickListener, ShareCompleteListener, StrPositionOnClickListener,
    SentencePositionOnClickListener {

    private var first_Ad = false
    var manyBuy = false
    var max1 = 0.0
    var max2 = 0.0
    var min1 = 0.0
    var min2 = 0.0
    var todayHeadlineList: List<HomeHeadLineBean>? = null
    var type = 0
    var ztype = 0
    var plateType = 0
    var isFirsttime = false
    var starlist: ArrayList<String> = ArrayList()
    var zibenlist: ArrayList<String> = ArrayList()
    var timeNow: String = ""

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    lateinit var rightAxis: YAxis
    @SuppressLint("NewApi")
    override fun initView(mView: View) {
        super.initView(mView)
        // This runs before any request is issued or any view is wired below.
        saveFile()
        ImmersionBar.with(mActivity).statusBarDarkFont(true).fitsSystemWindows(false).init()
        sentencelistener = this
        listener = this
        isShowControl()
        mPresenter?.searchHomeCompanyHot()
        mPresenter?.searchHomeFundHot()
        mPresenter?.searchHomeZibenHot()
        mPresenter?.searchHomePersionStar()
        mPresenter?.searchSentenceHot()
        loadData()
        // The key includes the app version name, so this flag reads false again after each version
        // change until something stores it for that version.
        first_Ad =
            MMKVUtils.decodeBoolean("first_installation_AD" + AppUtils.getAppVersionName(), false)!!
        recyclerView_list?.let { recyclerView ->
            recyclerView.addItemDecoration(
                PinnedHeaderItemDecoration.Builder(1)
                    .disableHeaderClick(false)
                    .create()
            )
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            recyclerView.adapter = getZhiAdapter()
        }
        recyclerView_list.isNestedScrollingEnabled = false
        val zhiAdapter = getZhiAdapter()
        zhiAdapter.addHeaderView(headView)
        zhiAdapter.setOnItemChildClickListener { adapter, view, sharePosition ->
            onZhiItemChildClick(
                this@HomeFragment,
                adapter,
                view,
                sharePosition
            )
        }
        smartrefreshlayout?.setRefreshHeadView(SmartRefreshHeader(mContext))
        smartrefreshlayout?.isRefreshing = isRefreshingLocal
        smartrefreshlayout?.setRefreshing(true)
        smartrefreshlayout?.setLoadMoreModel(LoadModel.NONE)
        smartrefreshlayout?.addEasyEvent(object : EasyRefreshLayout.EasyEvent {
            override fun onLoadMore() {

            }

            // Resetting page to 0 makes loadData reload every head section, not only the sentence
            // block.
            override fun onRefreshing() {
                page = 0
                loadData()
                // The indicator closes after a fixed 1000 ms, whether or not the requests have
                // returned.
                Handler().postDelayed({
                    smartrefreshlayout.refreshComplete()
                }, 1000)
            }
        })
        headView.findViewById<TextView>(R.id.tv_seeCompany).setOnClickListener(this);
        headView.findViewById<TextView>(R.id.tv_seeBoss).setOnClickListener(this);
        headView.findViewById<TextView>(R.id.tv_seeFund).setOnClickListener(this);
        headView.findViewById<TextView>(R.id.tv_seeZiben).setOnClickListener(this);
        headView.findViewById<TextView>(R.id.tv_seeSentence).setOnClickListener(this);
        headView.findViewById<ImageView>(R.id.iv_msg).setOnClickListener(this);
        iv_msg1.setOnClickListener(this);
        headView.findViewById<LinearLayout>(R.id.ll_search).setOnClickListener(this);
        ll_search1.setOnClickListener(this);
        headView.findViewById<CircleImageView>(R.id.image_headImg).setOnClickListener(this);
        image_headImg1.setOnClickListener(this);
        headView.findViewById<ImageView>(R.id.iv_enterService).setOnClickListener(this);
        headView.findViewById<ImageView>(R.id.iv_refresh1).setOnClickListener(this);
        headView.findViewById<ImageView>(R.id.iv_refresh2).setOnClickListener(this);
        headView.findViewById<ImageView>(R.id.iv_refresh3).setOnClickListener(this);
        headView.findViewById<ImageView>(R.id.iv_refresh4).setOnClickListener(this);
        headView.findViewById<ImageView>(R.id.iv_refresh5).setOnClickListener(this);
        headView.findViewById<TextView>(R.id.tv_typeTitle).setOnClickListener {
            onTypeTitleClick(this@HomeFragment, it)
        }
        headView.findViewById<RecyclerView>(R.id.rv_newslist).adapter = getLetterAdapter()
        headView.findViewById<RecyclerView>(R.id.rv_friends).adapter = getFriendsAdapter()
        val friendsAdapter = getFriendsAdapter()
        friendsAdapter.setOnItemChildClickListener { adapter, view, sharePosition ->
            onFriendsItemChildClick(
                this@HomeFragment,
                friendsAdapter,
                adapter,
                view,
                sharePosition
            )
        }
        headView.findViewById<RecyclerView>(R.id.ll_abnormal_cyclerview)
            .adapter = getAbnormalAdapter()
        val abnormalAdapter = getAbnormalAdapter()
        abnormalAdapter.setOnItemChildClickListener { adapter, view, sharePosition ->
            onAbnormalItemChildClick(
                this@HomeFragment,
                abnormalAdapter,
                adapter,
                view,
                sharePosition
            )
        }
        headView.findViewById<RecyclerView>(R.id.ll_ai_cyclerview)
            .adapter = getAiAdapter()
        val aiAdapter = getAiAdapter()
        aiAdapter.setOnItemChildClickListener { adapter, view, sharePosition ->
            onAiItemChildClick(
                this@HomeFragment,
                aiAdapter,
                adapter,
                view,
                sharePosition
            )
        }
        getLetterAdapter().setOnItemChildClickListener { adapter, view, position ->
            onLetterItemChildClick(this@HomeFragment, adapter, view, position)
        }
        headView.findViewById<TextView>(R.id.tv_upRank).setOnClickListener {
            onUpRankClick(this@HomeFragment, it)
        }
        headView.findViewById<TextView>(R.id.tv_downRank).setOnClickListener {
            onDownRankClick(this@HomeFragment, it)
        }
        headView.findViewById<TextView>(R.id.tv_newsAll).setOnClickListener {
            onNewsAllClick(this@HomeFragment, it)
        }
        headView.findViewById<LinearLayout>(R.id.ll_bottomNewsAll).setOnClickListener {
            onBottomNewsAllClick(this@HomeFragment, it)
        }
        headView.findViewById<TextView>(R.id.tv_friendsAll).setOnClickListener {
            onFriendsAllClick(this@HomeFragment, it)
        }
        // The linear interpolator keeps the repeating rotation at a constant speed instead of
        // easing at each turn.
        mAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.iv_rotaterepeat)
        mAnimation.setInterpolator(LinearInterpolator())
        headView.findViewById<ImageView>(R.id.iv_news_refresh).setOnClickListener{
            onNewsRefreshClick(this@HomeFragment, it)
        }
        headView.findViewById<TextView>(R.id.tv_yiTrackerMore).setOnClickListener {
            onYiTrackerMoreClick(this@HomeFragment, it)
        }
        headView.findViewById<ImageView>(R.id.iv_top_adj).setOnClickListener {
            onTopAdjClick(this@HomeFragment, it)
        }
        headView.findViewById<TextView>(R.id.tv_todayAll).setOnClickListener {
            onTodayAllClick(this@HomeFragment, it)
        }
        headView.findViewById<TextView>(R.id.tv_allAi).setOnClickListener {
            onAllAiClick(this@HomeFragment, it)
        }
        headView.findViewById<TextView>(R.id.tv_monitor_optional_all).setOnClickListener {
            onMonitorOptionalAllClick(this@HomeFragment, it)
        }
        headView.findViewById<ImageView>(R.id.add_monitor_optional).setOnClickListener {
            onAddMonitorOptionalClick(this@HomeFragment, it)
        }

        freshHeadView()
        var y = 0
        // The bar is made visible but fully transparent; y starts at 0 and is passed to the scroll
        // listener.
        navigation_bar1.setAlpha(0f)
        navigation_bar1.setVisibility(View.VISIBLE)
        recyclerView_list.addOnScrollListener(InitViewScrollListener(y, this))
    }


    /**
     * Reloads the configurable head images from MMKV. The background and top images load only when
     * the background URL is non-empty. Glide errors are swallowed, so a bad URL leaves the
     * previous image in place.
     */
    fun freshHeadView() {
        if (MMKVUtils.decodeString(SettingUtils.HOME_ADJ_BG_IMG, "")!!.length > 0) {
            try {
                Glide.with(headView.context)
                    .load(MMKVUtils.decodeString(SettingUtils.HOME_ADJ_BG_IMG, ""))
                    .into(headView.findViewById(R.id.iv_pannal_bg))
                Glide.with(headView.context)
                    .load(MMKVUtils.decodeString(SettingUtils.HOME_ADJ_IMG, ""))
                    .into(headView.findViewById(R.id.iv_top_adj))
            } catch (e: Exception) {

            }

        }
        if (MMKVUtils.decodeString(SettingUtils.HOME_ENTERSERVICE_IMG, "")!!.length > 0) {
            try {

                Glide.with(headView.context)
                    .load(MMKVUtils.decodeString(SettingUtils.HOME_ENTERSERVICE_IMG, ""))
                    .into(headView.findViewById(R.id.iv_enterService))
            } catch (e: Exception) {

            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun searchHomeCompanyHotSuccesse(mlist: List<Map<String, String?>>?) {
        // Needs at least 3 entries and shows exactly the first 3. With fewer, the view keeps
        // whatever it showed before.
        if (mlist != null) {
            if( mlist.size>2){
                val items =mlist.subList(0,3)
                homeview.setDate(items, this)
                homeview.refreshTheme(activity)
            }
        }
    }

    override fun searchHomeFundHotSuccesse(mlist: List<Map<String, String?>>?) {
        if (mlist != null) {
            // Needs at least 4 entries and shows exactly the first 4. With fewer, the view keeps
            // its previous content.
            if(mlist.size>=4){
                val items =mlist.subList(0,4)
                fundview.setDate(items, this)
                fundview.refreshTheme(activity)
            }
        }
    }

    override fun searchHomeZibenHotSuccesse(mlist: List<Map<String, String?>>?) {
        if (mlist != null) {
            jigouview.setDate(mlist, this)
            jigouview.refreshTheme(activity)
        }
    }

    override fun searchHomePersionStarSuccesse(mlist: List<Map<String, String?>>?) {
        if (mlist != null) {
            bossview.setDate(mlist, this)
            bossview.refreshTheme(activity)
        }
    }

    /**
     * The first item is not listed. It fills the featured sentence and becomes the share source
     * for getData. Only items from index 1 on go into sentencelist as their dataBody text.
     */
    override fun searchSentenceHotSuccess(mlist: List<CompanyDetailSentenceBean>?) {
        if (mlist != null) {
            if (mlist!!.size > 0) {
                // A fresh list is built each time, so bodies from an earlier response never pile
                // up.
                sentencelist = arrayListOf()
                var oneBean: CompanyDetailSentenceBean? = null;
                mlist.forEachIndexed { index, it ->
                    if (index == 0) oneBean = it else sentencelist.add(it.dataBody.toString())
                }
                oneBean?.run {
                    initSentenceData(this)
                    onesharebean = this
                }
                sentenceview.setDate(sentencelist, this)
            }
        }
    }

    /**
     * Each entry becomes a type-1 row, followed by one trailing type-3 row with rightsId "4". Any
     * exception while building hides the whole module instead of showing a partial list.
     */
    override fun homeAnnouncementNewSuccess(beans: MainSentenceBean) {
        try {
            val data = beans.getDataList()
            if (data.size > 0) {
                val infoList: MutableList<HomeTodayAbnormalDataAdapterMultiEntity> = ArrayList()
                for (bean in data) {
                    val entity =
                        HomeTodayAbnormalDataAdapterMultiEntity(
                            bean, 1
                        )
                    infoList.add(entity)
                }
                val map = HashMap<String, String>()
                map.put("rightsId", "4");
                map.put("rightsName", beans.getRightsName());
                map.put("rightsLogo", beans.getRightsLogo());
                map.put("rightsDesc", beans.getRightsDesc());
                map.put("rightsDescSpare", beans.getRightsDescSpare());
                val entity =
                    HomeTodayAbnormalDataAdapterMultiEntity(
                        null, 3, null, map
                    )
                infoList.add(entity)
                getAiAdapter().setList(infoList)
                getAiAdapter().setType(1)
                headView.findViewById<LinearLayout>(R.id.ll_ainotice_moudle).visibility =
                    View.VISIBLE
            } else {
                headView.findViewById<LinearLayout>(R.id.ll_ainotice_moudle).visibility = View.GONE
            }

        } catch (e: Exception) {
            headView.findViewById<LinearLayout>(R.id.ll_ainotice_moudle).visibility = View.GONE
            e.printStackTrace()
        }

    }

    /**
     * Stores the tracker list before asking for today's changes, because homeTopTodayChangeSuccess
     * embeds trackList in its type-2 row. An empty response leaves the previous trackList and
     * skips the follow-up request.
     */
    override fun homeDailyRecommendSuccess(mlist: List<HomeTrackerBean>) {
        if (mlist.size > 0) {
            trackList = mlist
            mPresenter?.homeTopTodayChange()
        }
    }

    /**
     * Row order is the data rows (type 1), then one type-2 row carrying trackList, then one type-3
     * row with rightsId "3". trackList is whatever homeDailyRecommendSuccess last stored, and
     * stays null if that callback never returned data.
     */
    override fun homeTopTodayChangeSuccess(bean: MainSentenceBean) {
        try {
            val data = bean.getDataList()
            if (data.size > 0) {
                headView.findViewById<LinearLayout>(R.id.ll_abnormal_module).visibility =
                    View.VISIBLE
                val infoList: MutableList<HomeTodayAbnormalDataAdapterMultiEntity> = ArrayList()
                for (bean1 in data) {
                    val entity =
                        HomeTodayAbnormalDataAdapterMultiEntity(
                            bean1, 1
                        )
                    infoList.add(entity)
                }
                infoList.add(
                    HomeTodayAbnormalDataAdapterMultiEntity(
                        null, 2, trackList, null
                    )
                )
                val map = HashMap<String, String>()
                map.put("rightsId", "3");
                map.put("rightsName", bean.getRightsName());
                map.put("rightsLogo", bean.getRightsLogo());
                map.put("rightsDesc", bean.getRightsDesc());
                infoList.add(
                    HomeTodayAbnormalDataAdapterMultiEntity(
                        null, 3, null, map
                    )
                )
                getAbnormalAdapter().setList(infoList)
            } else {
                headView.findViewById<LinearLayout>(R.id.ll_abnormal_module).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns each dataDate value into a 0–100 bar length scaled between the first and last entries.
     */
    override fun homePersonRankSuccess(bean: List<CompanyDetailSentenceBean>, types: Int) {
        bean?.let {
            if (bean!!?.size > 0) {
                val data = bean!!;
                if (data.size > 0) {
                    val infoList: MutableList<HomeTodayRecommendData> = ArrayList()
                    // types 0 reads amounts written as "label=<number>万元"; types 1 reads
                    // percentages written as "label=<number>%". An entry with no "=" or a
                    // non-numeric value throws here, and nothing catches it.
                    when (types) {
                        0 -> {
                            // The loop overwrites min on every pass, so min ends as the last
                            // entry's value and max is the first entry's. The scale holds only
                            // when the list is sorted in descending order.
                            for (bean in data) {
                                var amount1 = bean.dataDate!!.split("=")
                                var amount2 = amount1[1].split("万元")[0].toDouble()
                                min1 = amount2
                            }
                            max1 = data[0].dataDate!!.split("=")[1].split("万元")[0].toDouble()
                            for (bean in data) {
                                val amount1 = bean.dataDate!!.split("=")
                                // For example, with max 500, min 100 and a value of 300: (300 -
                                // 100) / (500 - 100) * 100 = 50. If every value is equal, 0/0
                                // gives NaN, and toInt turns that into 0.
                                val amount2 =
                                    (((amount1[1].split("万元")[0].toDouble() - min1) / (max1 - min1)) *
                                            100)
                                        .toInt()
                                val entity = HomeTodayRecommendData(bean, amount2)
                                infoList.add(entity)
                            }
                        }

                        1 -> {
                            for (bean in data) {
                                var amount1 = bean.dataDate!!.split("=")
                                var amount2 = amount1[1].split("%")[0].toDouble()
                                min2 = amount2
                            }
                            max2 = data[0].dataDate!!.split("=")[1].split("%")[0].toDouble()
                            for (bean in data) {
                                val amount1 = bean.dataDate!!.split("=")
                                val amount2 =
                                    (((amount1[1].split("%")[0].toDouble() - min2) / (max2 - min2)) *
                                            100)
                                        .toInt()
                                val entity = HomeTodayRecommendData(bean, amount2)
                                infoList.add(entity)
                            }
                        }
                    }

                    // Posted to the UI thread because this callback is not assumed to run on it.
                    AppUtils.runOnUIThread { getLetterAdapter().setList(infoList) }
                }
            }

        }
    }


    /**
     * Only page 0 triggers the head-section requests. sentenceRequest runs for every page.
     */
    override fun loadData() {
        if (page == 0) {
            Log.d("HomePage", "执行 loadData() 方法");
            homeMoveTrack()
            mPresenter?.homeAnnouncementNew()

            val map = HashMap<String, String>()
            map["pageIndex"] = page.toString()
            // The friends circle always asks for 5 items of companyType "0" at the current page
            // index.
            map["pageSize"] = "5"
            map["companyType"] = "0"
            mPresenter?.friendsCircleList(map)
            mPresenter?.getHomeShoppingMallBannerData()
            requestMonitorOptionalStatictisc()

        }
        sentenceRequest()
    }


    /**
     * Sends the daily recommend request only the first time. After isFirstCome is set, later
     * calls, including the iv_refresh5 tap, do nothing.
     */
    private fun homeMoveTrack() {
        if (!isFirstCome) {
            mPresenter!!.homeTopFoundDailyRecommend()
            isFirstCome = true
        }

    }

    /**
     * Each call builds a new adapter instance.
     */
    private fun getLetterAdapter(): NewsLetterAdapter {
        return NewsLetterAdapter()
    }



    /**
     * Each call builds a new adapter instance.
     */
    private fun getFriendsAdapter(): HomeFriendsCircleAdapter {
        return HomeFriendsCircleAdapter()
    }

    /**
     * Each call builds a new adapter instance.
     */
    private fun getAbnormalAdapter(): HomeTodayRecommendHotAdapter {
        return HomeTodayRecommendHotAdapter()
    }


    var sentencelist: ArrayList<String> = ArrayList()
    var onesharebean: CompanyDetailSentenceBean? = null
    var listener: StrPositionOnClickListener? = null
    /**
     * The share text defaults to the app name and is replaced by the featured sentence body when
     * one exists. The title uses dataTitle, or companyName when dataTitle is null.
     */
    override fun getData(str: String?, postion: Int) {
        var shareContent = getString(R.string.app_name)
        if (onesharebean != null && onesharebean!!.dataBody != null) {
            shareContent = onesharebean!!.dataBody
        }


        onesharebean!!?.let { onesharebean ->
            var shareData = ShareData(this@HomeFragment)
            shareData.shareContent = shareContent
            shareData.formType = 1000
            if (onesharebean!!.dataTitle != null) shareData.title = onesharebean!!.dataTitle
            else shareData.title = onesharebean!!.companyName
            shareData.listener = this
            ShareUtils.showShare(activity, shareData)

        }
    }

    /**
     * Resolves to homeview's parent while it is attached, and to homeview's first child otherwise.
     */
    private val headView: View
        get() {
            return if (homeview.parent != null) homeview.parent as View else homeview.getChildAt(0)
        }


    var trackList: List<HomeTrackerBean>? = null
    private fun onZhiItemChildClick(
        mHomeFragment: HomeFragment,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        sharePosition: Int,
    ) {
        val data = adapter.data[sharePosition] as HomeRecyclerEntity.InfoBean.DataListBean
        if (data != null) {
            when (view.id) {

                R.id.iv_subsribe_zhi_home -> {
                    if (AccountUtils.isLogin()) {
                        // Sends 2 when the item is already subscribed (status 1) and 1 otherwise,
                        // so a tap flips the current state.
                        val subscribeType = if (data.subscribeStatus == 1) 2 else 1
                        mHomeFragment.mPresenter?.subscribeById(data.rowKey, subscribeType, view)
                    } else{
                        NavigationUtils.start2LoginActivity()
                    }
                }

                R.id.item_root -> {
                    // Only contentBizStatus 1 opens the in-app company detail. Any other status
                    // opens the item's url in a web view.
                    if (data.contentBizStatus == 1) {
                        TaManager.onEvent(mHomeFragment.activity, "Home_announcement_cli")
                        val TAG = "HomePage"
                        val formpath = "HomePage"
                        var path = ""
                        // Only formType 0 or 4 passes the "Xueqiu" path and records the follow
                        // state before navigating.
                        if (data.formType == 0 || data.formType == 4) {
                            path = "Xueqiu"

                            val isFollow = data.subscribeStatus == 1
                            mHomeFragment.mPresenter?.saveFollow(isFollow, data)
                        }
                        if (view.id == R.id.item_root) {
                            NavigationUtils.start2CompanyDetailActivityForResult(
                                data.companyId!!,
                                null,
                                data.dataId,
                                path,
                                formpath
                            )
                        }
                    } else {
                        NavigationUtils.start2WebViewActivity(
                            data.url,
                            true,
                            "Announcement"
                        )
                    }
                }

                R.id.share_btn -> {
                    MilletLogUtils.onEvent(BuryingPointConstant.HOME_ANNOMENT_SHARE)
                    TaManager.onEvent(mHomeFragment.activity, "Home_announcement_share")
                    val title = data.dataTitle
                    val content = getString(R.string.app_name)
                    val imageUrl: String = data.logoUrl
                    val bigImg: String = data.tweetPicUrl

                    // Keeps the tapped item as the share source so the share-complete callback has
                    // its data.
                    mHomeFragment.onesharebean = data
                    var shareData = ShareData(this@HomeFragment)
                    shareData.shareContent = content
                    shareData.title = title
                    shareData.text = bigImg
                    shareData.formType = 500
                    shareData.formPosition = sharePosition
                    shareData.sentencePosition = sharePosition
                    shareData.sentencebean = data

                    shareData.listener = mHomeFragment
                    ShareUtils.showShare(mHomeFragment.activity, shareData)
                }

                R.id.download_pdf -> {
                    if (AccountUtils.isLogin()) {
                        mPresenter?.downPdf(data.dataId)
                    }else{
                        NavigationUtils.start2LoginActivity()
                    }

                }
            }
        }
    }

    /**
     * Returns early when no file data came back. The saved name is "company:title" when a company
     * name is present, and the server file name otherwise.
     */
    override fun downloadPDFSuccesse(
        data: FileContentBean,
        companyName: String?,
        dataTitle: String?,
    ) {
        if (data.fileData == null) return
        val bytes = StringUtils.string2Byte(data.fileData!!.content)
        PdfDownLoadUtilsKt.mediaStoreFile(
            activity, bytes, if (TextUtils.isEmpty(companyName)) {
                data.fileData!!.fileName
            } else {
                "$companyName:$dataTitle"
            }

        ) {
            // Runs after the file is stored, so rows rebind and can show the new download state.
            getZhiAdapter().notifyDataSetChanged()
        }
    }

    /**
     * Each call builds a new adapter over an empty list.
     */
    private fun getZhiAdapter(): HomeRecyclerAdapterNew {
        return HomeRecyclerAdapterNew(ArrayList())
    }

    var isRefreshingLocal = false
    fun topMarqueeData(dateList: List<TopMarqueeBean>) {
        if (list != null && dateList.size > 0) {
            val list = ArrayList<String>()
            for (i in dateList.indices) {
                list.add(dateList[i].title)
            }
        }
    }

    fun initMsgRead() {
        if (AccountUtils.isLogin()) {
            mPresenter?.checkMsgNum()
        }
    }

    fun msgNumSuccess(beans: UserMsgNum) {
        AppUtils.runOnUIThread(Runnable {
            var bean:UserMsgNum= UserMsgNum();
            bean.data = beans.data
        })
    }
    override fun onClick(v: View?) {
        when (v!!.id) {
            // When the user is not logged in, this opens login and also finishes the hosting
            // activity, unlike the other login redirects in this method.
            R.id.iv_msg, R.id.iv_msg1 -> {
                MilletLogUtils.onEvent(BuryingPointConstant.AP_HOME_MESSAGE_NUM)
                TaManager.onEvent(activity, "App_home_messagenum")
                if (AccountUtils.isLogin()) {
                    NavigationUtils.start2MessageActivity()
                }else {
                    NavigationUtils?.start2LoginActivity()
                    activity?.finish()
                }
            }
            R.id.tv_seeCompany -> {
                MilletLogUtils.onEvent(BuryingPointConstant.AP_HOME_APPLY_COM)
                TaManager.onEvent(activity, "App_home_apply_com")
                NavigationUtils.start2CompanyCenterActivity()
            }

            R.id.tv_seeBoss -> {
                NavigationUtils.intentToBothFirstActivity(2)
            }

            // The fund and ziben links both open tab 1.
            R.id.tv_seeFund, R.id.tv_seeZiben -> {
                NavigationUtils.intentToBothFirstActivity(1)
            }

            R.id.tv_seeSentence -> {
                TaManager.onEvent(activity, "App_home_sentence")
                NavigationUtils?.ToSentenceCenterActivity()
            }

            R.id.image_headImg, R.id.image_headImg1 -> {
                if (AccountUtils.isLogin()) { //登录状态
                    NavigationUtils.start2MineActivity()
                    TaManager.onEvent(activity, "HomePage_user_cli")
                } else {
                    NavigationUtils?.start2LoginActivity()
                }
            }

            R.id.ll_search, R.id.ll_search1 -> {
                if (AccountUtils.isLogin()) NavigationUtils.ToSearchActivity(false) else NavigationUtils?.start2LoginActivity()
            }

            R.id.iv_enterService -> {
                try {

                    // Opens nothing when the stored URL is empty. Without a network connection,
                    // only a toast is shown. Exceptions are swallowed.
                    com.blankj.utilcode.util.NetworkUtils.isNetworkAvailable().let {
                        if (it) {
                            var aboutUrl = MMKVUtils.decodeString(SettingUtils.HOME_ENTERSERVICE, "")
                            if (aboutUrl!!.length > 0) {
                                NavigationUtils.start2WebViewActivity(
                                    aboutUrl, true, if (aboutUrl!!.contains("vite-activity")) {
                                        "YouLiZhuFue"
                                    } else {
                                        "HomePage"
                                    }
                                )
                            }
                        } else {
                            ToastUtils.showToast("暂无网络,请检查网络连接")
                        }
                    }
                } catch (e: Exception) {

                }
            }


            R.id.iv_refresh1 -> {
                TaManager.onEvent(activity,"HomePage_new_cli")
                mPresenter?.let {
                    val map = HashMap<String, String>()
                    // Always reloads the first page of 5 instead of the current page.
                    map["pageIndex"] = "0"
                    map["pageSize"] = "5"
                    map["companyType"] = "0"
                    it.refreshNewsLetter(map,1)
                }
            }

            R.id.iv_refresh2 -> {
                TaManager.onEvent(activity,"App_topico_cycle_cli")
                mPresenter?.let {
                    val map = HashMap<String, String>()
                    map["pageIndex"] = "0"
                    map["pageSize"] = "5"
                    map["companyType"] = "0"
                    it.friendsCircleList(map)
                }
            }

            R.id.iv_refresh3 -> {
                TaManager.onEvent(activity,"HomePage_personal_coverage_cli")
                mPresenter?.let { getAiData() }
            }

            R.id.iv_refresh4 -> {
                TaManager.onEvent(activity,"App_data_track_cli")
                // Reloads only today's changes. The type-2 row reuses the trackList already held.
                mPresenter?.let { it.homeTopTodayChange() }
            }

            R.id.iv_refresh5 -> {
                TaManager.onEvent(activity,"App_m3edata_cli")
                homeMoveTrack()
            }

            R.id.ll_newsMore1, R.id.ll_newsMore2 -> {
                MilletLogUtils.onEvent(BuryingPointConstant.HOME_ABNORMAL_MORE)
                TaManager.onEvent(activity, "Home_today_data_more")
            }
        }
    }

    lateinit var mAnimation:Animation
    var isFirstCome = false

    var sentencelistener: SentencePositionOnClickListener? = null
    override fun getPosition(sentenceId: String?, sentencePosition: Int, value: Int) {
    }

    override fun starSentenceHot(result: String?) {

    }


    @SuppressLint("SuspiciousIndentation")
    private fun requestMonitorOptionalStatictisc() {
        // Sent only when a local login token exists, so logged-out users never request the
        // statistics.
        if (!TextUtils.isEmpty(SettingUtils.getLocalLoginInfo(mActivity)?.dataList?.token)
        ) {
            val params: HashMap<String, String> = HashMap()
            params["queryToken"] = ApiConstants.USER_MONITOR_OPTIONAL_STATICISC_TOKEN
            mPresenter?.let {
                it.queryMonitorOptionalstatictisc(
                    params,
                )
            }
        }
    }


    fun monitorOptionalStatictisc(bean: MonitorOptionalStatictiscBean) {
        if (bean.data != null) {
            if (bean.data?.dataList != null && bean.data!!.dataList.isNotEmpty()) {
                // Only the first entry of dataList is shown. An empty or null list leaves the
                // previous text.
                val localNum = bean.data!!.dataList[0].lcoalNum
                val publicNum = bean.data!!.dataList[0].potentialNum
                val msg = "本地上市公司${localNum}家,公众公司${publicNum}家"
                headView.findViewById<TextView>(R.id.tv_monitor_optional_txt).text = msg
            }
        }

    }


}
