/*
 * Shows a daily report for the date passed in the launching intent: a paged recycler list of hot
 * items for that date, plus a view pager with one fragment per event type returned by the
 * presenter. On the first page, loadData asks the presenter for both lists, and
 * reportTodayHotSuccess and eventTypeListSuccess fill them in. Tapping an item's share icon
 * records sharePosition and shareTitles, then sends one of several presenter requests chosen by
 * the item's sentenceType. Each success callback fills a hidden share layout and posts a runnable
 * that renders that scroll view into a bitmap for the share pop-up. Because the click handler
 * writes the share fields and the later callbacks read them, a second tap before a response
 * arrives changes which item the image describes.
 */
package com.prinevio.kjj.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPageAdapter
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.AgentResearchSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.DynamicSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.ReportSentanceStarBean
import com.prinevio.kjj.ui.home.bean.RightsIssueObject
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.home.contract.ReportDetailsContract
import com.prinevio.kjj.ui.home.fragment.JiujingTodayIncrease1Fragment
import com.prinevio.kjj.ui.home.fragment.JiujingTodayIncrease2Fragment
import com.prinevio.kjj.ui.home.fragment.JiujingTodayIncreaseFragment
import com.prinevio.kjj.ui.home.presenter.ReportDetailPresenter
import com.prinevio.kjj.ui.main.adapter.HomeTodayRecommendHot1Adapter
import com.prinevio.kjj.ui.main.bean.EventTypeListBean
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.views.SlidingBgTabLayout
import com.prinevio.kjj.views.VpRecyView
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.prinevio.kjj.views.dialog.ShareBottomDialog
import kotlinx.android.synthetic.main.activity_jiujingmore_new.*

class JiujingMoreActivity : BaseKotlinListActivityToSign<ReportDetailPresenter>(),
    ReportDetailsContract.View, ShareCompleteListener {

    // Read lazily from the "time" extra. The !! makes a missing extra throw on first access, and
    // initView touches it straight away when it sets tv_time.
    private val dateTime: String by lazy { intent.getStringExtra("time")!! }

    // Created on first use in initView. Its data list is indexed by sharePosition in the share
    // callbacks, so positions must match what the list shows.
    private val todayAdapter: HomeTodayRecommendHot1Adapter by lazy { HomeTodayRecommendHot1Adapter(activity!!) }
    var mAdapter: ViewPagerFragmentAdapter? = null
    var mTabList: ArrayList<EventTypeListBean> = ArrayList()
    // Hot-list page to jump to once data arrives. It comes from the "type" extra and is 0 when
    // that extra is absent.
    var pagePersition = 0
    // Sentence of the first hot item, set in reportTodayHotSuccess and used as the share dialog
    // content. It stays empty if sharing happens before that response.
    var shareContent: String = ""

    // Position of the item whose share icon was tapped last. The asynchronous success callbacks
    // use it to find the same item again.
    var sharePosition = 0
    // Built in the share click handler and drawn at the top of the ten-holder, research and
    // increase share images.
    var shareTitles: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_jiujingmore_new
    }

    override fun hideLoading() {
    }

    @SuppressLint("NewApi")
    override fun initView() {
        super.initView()
        tv_title.text = "究竟日报"
        // Only overwritten when the extra exists, so the default of 0 is kept otherwise.
        if (intent.hasExtra("type")) {
            pagePersition = intent.getIntExtra("type", 0)
        }
        tv_time.text = dateTime
        iv_back.setOnClickListener { finish() }
        iv_share.setOnClickListener {

            // Rapid repeat taps are ignored so only one dialog opens.
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The title joins the date with the report name, and the link carries dateTime as a
            // query parameter so the shared page matches this date.
            val dialogBuilder = ShareBottomDialog
                .Builder(activity)
                .setTitle("$dateTime|究竟日报")
                .setContent(shareContent)
                .setUrl("https://www.daily-share.example/app/003/daily.html?dateTime=$dateTime")
            dialogBuilder.show()
        }
        //查看历史日报
        tv_historyDaily.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                startActivity(Intent(mContext, HistoryContentActivity::class.java))
            }
        }
        // The indicator width is a quarter of a fifth of the screen width in dp. For example, a
        // 360 dp screen gives 72, then 18.
        val kSize = DeviceUtils.px2dip(this, DeviceUtils.getScreenWidth(this))
        var padingLeft = (kSize / 5.0f).toInt()
        val tabLayout = findViewById(R.id.tab_layout) as SlidingBgTabLayout
        padingLeft = (padingLeft / 4.0f).toInt()
        tabLayout.setIndicatorWidth(padingLeft)

        // Local copy of the synthetic view, so that the null check and smart cast apply to one
        // value.
        val rv_list = rv_list
        if (rv_list != null) {
            rv_list.adapter = todayAdapter
            // Disabling change animations keeps the notifyItemChanged call below from cross-fading
            // the item on every page change.
            val animator = rv_list.itemAnimator as SimpleItemAnimator?
            animator!!.supportsChangeAnimations = false
            // On each page change the adapter rebinds the item now shown.
            rv_list.setOnPagerChageListener(object : VpRecyView.RVonPagerChageListener {
                override fun onPagerChage(position: Int) {
                    todayAdapter.notifyItemChanged(position)
                }
            })
        }
        // Only iv_viewPoint children react to clicks; other child views do nothing here.
        todayAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_viewPoint -> {

                    if (DeviceUtils.isFastDoubleClick()) {
                        return@setOnItemChildClickListener
                    }
                    sharePosition = position
                    val item = todayAdapter.data[position]
                    val SentenceType = item.dynamic.sentenceType
                    when (SentenceType) {
                        // Types 2 to 6 build a title and fetch table data for an image. Any other
                        // type asks for a sentence share by id in the last branch.
                        6, 2, 3, 5, 4 -> {
                            var content = ""
                            // For infoIds containing "baseListedGpdm", the last six characters are
                            // shown as a code. For example, "xbaseListedGpdm123456" gives
                            // "(123456)".
                            if (item.dynamic.infoId.contains("baseListedGpdm")) {
                                if (item.dynamic.infoId.length > 6)
                                    content = item.dynamic.infoId.substring((item.dynamic.infoId.length - 6), item.dynamic.infoId.length)
                                when (SentenceType) {
                                    // The type 5 title leaves out the sentence, because
                                    // productionShareBitMap1 prints the sentence separately in
                                    // tv_increaseshareContent.
                                    5 -> {
                                        shareTitles = "${item.dynamic.infoName}($content) "
                                    }
                                    else -> {
                                        shareTitles = "${item.dynamic.infoName}($content) ${item.dynamic.sentence}"
                                    }
                                }


                            } else {
                                shareTitles = "${item.dynamic.infoName} ${item.dynamic.sentence}"
                            }

                            // Keyed by eventId for types 4, 6 and the fallback branch. Type 5
                            // builds its own map keyed by the dynamic id.
                            var maps = HashMap<String, String>()
                            maps["eventId"] = item.dynamic.eventId.toString()
                            // Types 6 and the fallback pass 2 so that their success callbacks draw
                            // a share image instead of storing the list on the item. For type 4,
                            // the callback ignores this argument.
                            when (SentenceType) {
                                4 -> {
                                    //券商研报
                                    mPresenter?.agencyResearchShareList(maps, 2)
                                }
                                6 -> {
                                    //十大流通股东和对冲基金参与
                                    mPresenter?.tenHolderShareHedgeList(maps, 2)
                                }
                                5 -> {
                                    //动态目标指标增减持次数
                                    var incmap = HashMap<String, String>()
                                    incmap["dynamicId"] = item.dynamic.id.toString()
                                    // One row more than the 10-row limit in productionShareBitMap1
                                    // is requested, so it can tell whether more rows exist.
                                    incmap["pageSize"] = "11"
                                    incmap["pageIndex"] = "0"
                                    mPresenter?.sentenceIncreaseDetail(incmap)
                                }

                                else -> {
                                    //股东点击分享

                                    maps["shareholderType"] =item.dynamic.sentenceType.toString()
                                    // Reached for types 2 and 3. shareholderType carries the
                                    // sentence type, and the result is drawn in the ten-holder
                                    // layout (variant 1).
                                    mPresenter?.seeMoreShareTenHolder(maps, 2)
                                }
                            }

                        }

                        else -> {
                            // The server returns the extra labels for the card.
                            // sentenceShareSuccess then combines them with the adapter item at
                            // sharePosition.
                            var _maps = HashMap<String, String>()
                            _maps["id"] = item.dynamic.id.toString()
                            mPresenter?.sentenceShare(_maps)

                        }
                    }
                }
            }
        }
    }

    override fun initPresenter() {
        // Binds the presenter to this view before any request is made.
        mPresenter?.init(this)
    }

    override fun loadData(loadType: Int) {
        // Only the first page loads anything. The two requests are independent, and their
        // callbacks may arrive in either order.
        if (page == 0) {
            var maps = HashMap<String, String>()
            maps["dateTime"] = dateTime
            mPresenter?.rePortTodayHot(maps)
            mPresenter?.eventTypeList()

        }
    }

    override fun dynamicCollectListSuccess(detail: List<CompanyDetailSentenceBean>?) {

    }

    override fun eventTypeDetailsListSuccess(detail: List<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }


    override fun eventTypeListSuccess(mlist: MutableList<EventTypeListBean>) {
        Utils.getStringArray(R.array.main_jiujing_today_tab)
        val mFragments = java.util.ArrayList<Fragment>()
        mFragments.clear()
        mTabList.clear()
        val mTitles: MutableList<String> = java.util.ArrayList()
        mTitles.clear()
        // An empty list leaves the pager and tabs as they were.
        if (mlist.size > 0) {
            mTabList = mlist as ArrayList<EventTypeListBean>
            for (i in 0..mTabList.size - 1) {
                mTitles.add(mTabList.get(i).eventType)
                // The fragment for each tab is chosen by id. Id 3 gets its children serialized to
                // JSON, ids -1 and 6 get the second variant, and all others get the plain
                // fragment. Titles are added in the same loop, so tab i matches fragment i.
                if (mlist[i].id == 3) {
                    val id = mTabList[i].id.toString()
                    val json = JsonUtils.serialize(mTabList[i].children)
                    val fragment = JiujingTodayIncrease1Fragment.newInstance(id, json, dateTime)
                    mFragments.add(fragment)
                } else {
                    if (mlist[i].id == -1 || mlist[i].id == 6) {
                        val fragment = JiujingTodayIncrease2Fragment.newInstance(mTabList[i].id.toString(), dateTime)
                        mFragments.add(fragment)
                    } else {
                        val fragment = JiujingTodayIncreaseFragment.newInstance(mTabList[i].id.toString(), dateTime)
                        mFragments.add(fragment)
                    }

                }

            }

            // A limit equal to the tab count keeps every fragment alive while swiping between
            // tabs.
            viewpager.offscreenPageLimit = mFragments.size
            val adapter = ViewPageAdapter(supportFragmentManager, mFragments, mTitles)

            viewpager.adapter = adapter
            (findViewById(R.id.tab_layout) as SlidingBgTabLayout).setViewPager(viewpager)

            // The pager always starts at the first tab, unlike the hot list, which jumps to
            // pagePersition.
            viewpager.currentItem = 0

            viewpager.offscreenPageLimit = mFragments.size

            DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext))

        }
    }

    /**
     * 今日热点
     */
    override fun reportTodayHotSuccess(mlist: MutableList<MainHotCompanyBean>) {
        try {
            if (mlist.size > 0) {
                // An empty list leaves shareContent, the list and the loading overlay unchanged.
                shareContent = mlist[0].dynamic.sentence.toString()
                todayAdapter.setList(mlist)
                // After one second the overlay is hidden and the list jumps to pagePersition; for
                // example, a "type" extra of 2 shows the third item. The try covers only setList
                // and scheduling, because the runnable runs later, outside it.
                Handler().postDelayed(Runnable {
                    rl_loading.visibility = View.GONE
                    todayAdapter.notifyItemChanged(pagePersition)
                    rv_list.setOnPagerPosition(pagePersition)
                }, 1000)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun reportSentanceStarListSuccess(bean: MutableList<ReportSentanceStarBean>) {
    }

    override fun sentenceSelectResultListSuccess(detail: MutableList<CompanyDetailSentenceBean>?) {

    }

    // A null or empty list does nothing. Types 2 renders the ten-holder image (variant 1), and any
    // other value stores the list on the item at sharePosition and rebinds it.
    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>?, types: Int) {
        try {
            if (mlist != null && mlist.size > 0) {

                if (types == 2) {
                    productionShareBitMap(mlist, 1)
                } else {
                    val item = todayAdapter.data[sharePosition]
                    item.dynamic.tenShareHolderList = mlist
                    todayAdapter.notifyItemChanged(sharePosition)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Same split as seeMoreShareTenHolderSuccess, but it stores into tenShareHolderHedgeList and
    // draws variant 2.
    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>?, types: Int) {
        try {
            if (mlist != null && mlist.size > 0) {
                if (types == 2) {
                    productionShareBitMap(mlist, 2)
                } else {
                    val item = todayAdapter.data[sharePosition]
                    item.dynamic.tenShareHolderHedgeList = mlist
                    todayAdapter.notifyItemChanged(sharePosition)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // An empty list skips the image, and the type argument is not used.
    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>, type: Int) {
        if (mlist.size > 0) {
            productionShareBitMap2(mlist)
        }
    }

    // Draws the increase image whenever the response arrives, even when it has no rows.
    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        productionShareBitMap1(mlist)
    }


    override fun showLoading() {
    }

    override fun todayChangeIncreaseSuccess(detail: List<CompanyDetailSentenceBean>?) {
    }

    override fun netWorkFinish() {
    }

    override fun showError(msg: String?) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

    }

    /**
     * 句子分享
     */
    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        // The item is found again through sharePosition, so it reflects the latest tap.
        val item = todayAdapter.data[sharePosition]
        productionShareBitMap(item.dynamic, detail)
    }

    @SuppressLint("SetTextI18n")
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {
        // These views belong to a hidden share card in this activity's layout; they are filled
        // here and then captured as an image.
        val txt_time: TextView = findViewById(R.id.txt_time)
        val txt_typename: TextView = findViewById(R.id.txt_typename)
        val txt_content: TextView = findViewById(R.id.txt_content)
        val txt_title: TextView = findViewById(R.id.txt_title)
        val txt_code: TextView = findViewById(R.id.txt_code)
        txt_time.text = AppTimeUtils.getTimeYMDAndWeekMedia(detailsBean.publishTime, AppTimeUtils.timeType1, AppTimeUtils.timeType2)
        // If the sentence is empty, txt_content keeps whatever text it held from an earlier share.
        val detail = detailsBean.sentence!!
        if (detail.isNotEmpty()) {
            val sb_detail = detail.trim()
            val builder_detail = SpannableStringBuilder(sb_detail)
            var mkeyList: ArrayList<KeyNameBean>? = null
            // keywordInfoArr holds a JSON keyword list that TextSpanClicks applies to the builder.
            // When it is empty, a null list is passed.
            if (detailsBean.keywordInfoArr!!.isNotEmpty()) {
                mkeyList = JsonUtils.deserialize<List<KeyNameBean>>(
                    detailsBean.keywordInfoArr,
                    object : TypeToken<List<KeyNameBean>>() {}.type
                ) as ArrayList<KeyNameBean>
            }
            TextSpanClicks(mContext, mkeyList, builder_detail)
            txt_content.text = builder_detail.trim()
        }
        txt_typename.text = "${bean.dynamicTypeDesc} - ${detailsBean.tagStr}"
        // infoType 1 shows the name plus the last six characters of a listed code, and types 2 and
        // 3 show the name. Any other type leaves the previous title text.
        when (detailsBean.infoType) {
            1 -> {
                if (detailsBean.infoId.contains("baseListedGpdm")) {
                    var code: String = ""
                    if (detailsBean.infoId.length > 6)
                        code = detailsBean.infoId.substring((detailsBean.infoId.length - 6), detailsBean.infoId.length)
                    txt_title.text = "${detailsBean.infoName} ${code}"
                } else {
                    txt_title.text = detailsBean.infoName
                }

            }
            2 -> {
                txt_title.text = detailsBean.infoName
            }
            3 -> {
                txt_title.text = detailsBean.infoName
            }
        }
        // The first non-empty value wins, checked in the order controlPersion, managerName,
        // stockCode, companyName. When all are empty, the line is hidden.
        txt_code.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            txt_code.text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            txt_code.text = "${bean.managerName}-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            txt_code.text = bean.stockName + "(${bean.stockCode})"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            txt_code.text = "${bean.companyName}"
        } else {
            txt_code.visibility = View.GONE
        }

        //保存分享
        findViewById<LinearLayout>(R.id.lin_share_view).post(Runnable {
            val scrollView: ScrollView = findViewById<ScrollView>(R.id.scrollview)
            getBitmapByView(scrollView)
        })
    }


    /**
     * 抽取的把分享view转化成图片的方面
     * @param scrollView
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        // The summed child heights make the bitmap cover the whole scroll content, not just the
        // visible viewport. If those heights add up to zero, Bitmap.createBitmap throws.
        var totalHeight = 0
        for (i in 0..scrollView.childCount - 1) {
            totalHeight += scrollView.getChildAt(i).height
            var view = scrollView.getChildAt(i)
            // Children are painted white because RGB_565 has no alpha, so transparent areas would
            // otherwise not come out white.
            view.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        val bitmap = Bitmap.createBitmap(scrollView.width, totalHeight, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        // This activity is passed as the ShareCompleteListener, so the pop-up reports a finished
        // share through completed().
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    /**
     * 十大流通股东和对应基金
     */
    @SuppressLint("SetTextI18n")
    private fun productionShareBitMap(mlist: MutableList<TenShareHolderListBean>?, types: Int) {
        // types：1 十大股东，其他为对冲基金
        val tv_tenshareTitle: TextView = findViewById(R.id.tv_tenshareTitle)
        // shareTitles was set by the last share tap, so it names the item at sharePosition.
        tv_tenshareTitle.text = shareTitles
        //保存分享
        if (types == 1) {
            // Status 1 (ten holders) and status 3 (hedge) share rv_shareList inside tenscrollview
            // and differ only in header and adapter. Status 2 is used by the research image.
            findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE
            // A new adapter is created on each share, replacing the rows of the previous image.
            val mAdapters: BaseQuickAdapter<TenShareHolderListBean, BaseViewHolder> = TenHolderSharePicAdapter(mActivity)
            val rv_shareList: RecyclerView = findViewById(R.id.rv_shareList)
            rv_shareList.adapter = mAdapters
            mAdapters.setList(mlist)
        } else {
            findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.VISIBLE
            val mAdapters: BaseQuickAdapter<TenShareHolderListBean, BaseViewHolder> = TenLTHolderShareDialogAdapter(mActivity)
            val rv_shareList: RecyclerView = findViewById(R.id.rv_shareList)
            rv_shareList.adapter = mAdapters
            mAdapters.setList(mlist)
        }
        // Posting lets the recycler lay out the new rows before the scroll view is drawn into the
        // bitmap.
        tenscrollview.post(Runnable {
            val scrollView: ScrollView = findViewById<ScrollView>(R.id.tenscrollview)
            getBitmapByView(scrollView)
        })
    }

    /**
     * 研报和源数据
     */
    @SuppressLint("SetTextI18n")
    private fun productionShareBitMap2(mlist: MutableList<AgentResearchShareBean>?) {
        // The research image shows only status 2 and reuses the same list and scroll view as the
        // holder images.
        findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE
        val tv_tenshareTitle: TextView = findViewById(R.id.tv_tenshareTitle)
        tv_tenshareTitle.text = shareTitles
        //保存分享
        val mAdapters: BaseQuickAdapter<AgentResearchShareBean, BaseViewHolder> = AgentResearchSharePicAdapter(mActivity)
        val rv_shareList: RecyclerView = findViewById(R.id.rv_shareList)
        rv_shareList.adapter = mAdapters
        mAdapters.setList(mlist)
        // Captured after the next layout pass, as in the holder variant.
        tenscrollview.post(Runnable {
            val scrollView: ScrollView = findViewById<ScrollView>(R.id.tenscrollview)
            getBitmapByView(scrollView)
        })
    }


    /**
     * 源数据和指标增减持次数原数据
     */
    @SuppressLint("SetTextI18n")
    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean) {

        // The cast throws if dynamicSentenceBase is null or of another type.
        var dynamicSentenceBase = beans?.dynamicSentenceBase as DynamicSentenceBean
        val tv_increaseshareTitle: TextView = findViewById(R.id.tv_increaseshareTitle)
        // The title omits the sentence for type 5, which is shown in the content line below
        // instead.
        tv_increaseshareTitle.text = shareTitles
        // Empty values clear the text in the view.
        if (!TextUtils.isEmpty(dynamicSentenceBase.sentence)) {
            val tv_increaseshareContent: TextView = findViewById(R.id.tv_increaseshareContent)
            tv_increaseshareContent.text = dynamicSentenceBase.sentence
        } else {
            findViewById<TextView>(R.id.tv_increaseshareContent).text = ""
        }
        if (!TextUtils.isEmpty(dynamicSentenceBase.publishTime)) {
            val tv_increaseshareTime: TextView = findViewById(R.id.tv_increaseshareTime)
            tv_increaseshareTime.text = dynamicSentenceBase.publishTime
        } else {
            findViewById<TextView>(R.id.tv_increaseshareTime).text = ""
        }
        // A fresh adapter means an empty or null objectList gives an image with no rows.
        val mAdapters: BaseQuickAdapter<RightsIssueObject, BaseViewHolder> = SentenceSharePicIncreaseItemAdapter(mActivity)
        val rv_shareList: RecyclerView = findViewById(R.id.rv_increateshareList)
        rv_shareList.adapter = mAdapters

        if (beans != null && beans.objectList != null && beans.objectList.size > 0) {
            // More than 10 rows shows the first 10 and the see-more hint. For example, 11 rows
            // returned gives 10 drawn plus the hint, while 7 rows are all drawn with the hint
            // hidden.
            if (beans.objectList.size > 10) {
                val tv_increasedownSeeMore: TextView = findViewById(R.id.tv_increasedownSeeMore)
                tv_increasedownSeeMore.visibility = View.VISIBLE
                mAdapters.setList(beans.objectList.subList(0, 10))
            } else {
                val tv_increasedownSeeMore: TextView = findViewById(R.id.tv_increasedownSeeMore)
                tv_increasedownSeeMore.visibility = View.GONE
                mAdapters.setList(beans.objectList)
            }

        }
        // Captures increasescrollview after layout, so the rows set above are included.
        increasescrollview.post(Runnable {
            val scrollView: ScrollView = findViewById<ScrollView>(R.id.increasescrollview)
            getBitmapByView(scrollView)
        })
    }

    /**
     * 分享成功
     */
    override fun completed() {
        // Called through ShareCompleteListener by the share pop-up once sharing succeeds.
        ToastUtils.showShort("分享成功！")
    }
}
