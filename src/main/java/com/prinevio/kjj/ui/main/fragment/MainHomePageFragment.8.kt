package com.prinevio.kjj.ui.main.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.base.commonlibrary.widget.textview.TextBannerView
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.listener.MagnetViewListener
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.FriendsCircleBean
import com.prinevio.kjj.ui.home.bean.HomeMultiEntity
import com.prinevio.kjj.ui.home.bean.HomeTrackerBean
import com.prinevio.kjj.ui.home.bean.MainSentenceBean
import com.prinevio.kjj.ui.main.View.MainHomePageCompositePlateView
import com.prinevio.kjj.ui.main.bean.HomeGuDongXieTongBean
import com.prinevio.kjj.ui.main.bean.HomeImportantContractBean
import com.prinevio.kjj.ui.main.bean.HomeJiGouDiaoYanBean
import com.prinevio.kjj.ui.main.bean.HomeReDianBanKuaiBean
import com.prinevio.kjj.ui.main.bean.HomeRelativeShareHoldingBean
import com.prinevio.kjj.ui.main.bean.HomeTodayAbnormalDataAdapterMultiEntity
import com.prinevio.kjj.ui.main.bean.LongHuMarketHighBean
import com.prinevio.kjj.ui.main.bean.MainControlBean
import com.prinevio.kjj.ui.main.contract.MainHomePageContract
import com.prinevio.kjj.ui.main.presenter.MianHomePagePresenter
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.jumpAppService
import com.prinevio.kjj.views.FloatingMagnetView

/**
 * Home page screen. Each list callback shows its section when given a non-empty list and hides it
 * when given null or an empty list.
 */
class MainHomePageFragment : BaseKotlinListFragmenthome<MianHomePagePresenter>(),
    MainHomePageContract.View, View.OnClickListener, ShareCompleteListener,
    SentencePositionOnClickListener {

    private var homepage_refresh: EasyRefreshLayout? = null
    private var bottomScrollView: NestedScrollView? = null
    var monitorStatisticView: View? = null
    private var iv_msg: ImageView? = null
    private var iv_navi_user: ImageView? = null
    private var iv_navi_vipenter: ImageView? = null
    private var banner_search1: TextBannerView? = null
    private var ll_search1: LinearLayout? = null
    private var navigation_bar1: RelativeLayout? = null
    var isFirstLoad = false


    /**
     * No adapter comes from the base list setup; each section sets its own adapter.
     */
    override fun initList(): BaseListFragmentAdapter<*>? {
        return null
    }

    override fun initListLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(mContext)
    }



    var niusanReportMap : Map<String, Any>? = null


    @SuppressLint("ResourceType")
    private fun addMoudleView(moudles: List<MainControlBean>) {
        moudleList = moudles
        for (bean in moudleList) {
            when (bean.id) {
                // 智 -- 公告
                1 -> {
                }
                // 股东协同
                2 -> {

                }
                // 牛叁研报
                3 -> {


                }
                // A股异动
                4 -> {
                }
                //重点公司资讯
                6->{

                }
                // 基金调研
                7 -> {

                }
                // 其他数据
                8 -> {
                    // 限售解禁
                }
                12 -> {

                }
                17 -> {

                }
                20 -> {

                }
                27 -> {

                }
                28 -> {

                }
            }
        }
    }

    /**
     * Returns the first module whose id equals beanId. When nothing matches, it returns a new
     * default MainControlBean, so callers never get null.
     */
    fun getMoudleBean(beanId: Int): MainControlBean {
        var bean = MainControlBean()
        // moudleList is never null, so this block always runs; an empty list simply yields no
        // match.
        moudleList?.let {
            for (item in it) {
               if(item.id!=null && item.id==beanId){
                   bean = item
                   break
               }
            }
        }
        return bean
    }

    var type = 0//底部按钮信息，0-公告，1-限售解禁，2-持仓大股东
    var moudleList: List<MainControlBean> = ArrayList()
    var compositeMoudleList: List<MainControlBean> = ArrayList()
    var showTime: String = ""
    var isFirsttime: Boolean = false


    var onesharebean: CompanyDetailSentenceBean? = null  // 每日分享/复制
    var relativeShareHoldingBean: HomeRelativeShareHoldingBean? = null

    var starlist: ArrayList<String> = ArrayList() // 首页-明星报告
    var companylist: ArrayList<String> = ArrayList()//首页-千牛档案
    var zibenlist: ArrayList<String> = ArrayList() // 首页-资本铺
    var sentencelist: ArrayList<String> = ArrayList() // 首页-千牛/明星消息展示
    var fundlist: ArrayList<String> = ArrayList() // 基金经理


    var totalList: ArrayList<Map<String, String>> = ArrayList()
    var youziList: ArrayList<LongHuMarketHighBean> = ArrayList() // 游资营业部 游资持仓
    var stockLonghuList: ArrayList<LongHuMarketHighBean> = ArrayList() // 龙虎榜 股票数据
    var marketHighLongHuList: ArrayList<LongHuMarketHighBean> = ArrayList() // 龙虎榜 市场数据

    var sentencelistener: SentencePositionOnClickListener? = null

    var trackList: List<HomeTrackerBean>? = null

    var isScrollViewBottom = false

    var abnormalView: View? = null
    var aiAnnouncementView: View? = null
    var hotPlateView: View? = null

    var gudongxietongView: View? = null
    var niusanreportView: View? = null
    var niuSanFollowView: View? = null
    var jigoudiaoyanView: View? = null
    var jigoudongxiangView: View? = null
    var blockTradeView: View? = null
    var miniBannerView: View? = null
    var dynamicListView: View? = null
    var depthdataView: View? = null
    var xianshoujiejinView: View? = null
    var relativeshareholdingView: View? = null
    var importantContractView: View? = null
    var friendsCycleView: View? = null
    var jigouRankListView: View? = null
    var longhuRankListView: View? = null
    var strategyCombinationView: View? = null
    var performanceBestView: View? = null
    var performancebadView: View? = null
    var toolsView: View? = null
    var shoppingMallView: View? = null
    var compositePlateView: MainHomePageCompositePlateView? = null

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        sentencelistener = this
        homepage_refresh = mView.findViewById(R.id.homepage_refresh)
        bottomScrollView = mView.findViewById(R.id.bottomScrollView)
        navigation_bar1 = mView.findViewById(2131363112)
        iv_msg = mView.findViewById(2131362474)
        iv_navi_user = mView.findViewById(R.id.iv_user_icon)
        iv_navi_vipenter = mView.findViewById(R.id.iv_vip_enter)
        banner_search1 = mView.findViewById(2131361999)
        ll_search1 = mView.findViewById(2131362896)


        ll_search1?.setOnClickListener(this)
        iv_msg?.setOnClickListener(this)
        iv_navi_user?.setOnClickListener(this)
        iv_navi_vipenter?.setOnClickListener(this)
        // This looks up through the fragment's view rather than mView, so it requires that view to
        // already exist.
        view!!.findViewById<LinearLayout>(R.id.ll_floating_login).setOnClickListener(this)

        mPresenter?.searchHomeCompanyHot()


        // The spinner is shown from the start. Load-more is turned off, so only pull-to-refresh
        // triggers loadData.
        homepage_refresh?.setRefreshing(true)
        homepage_refresh?.setLoadMoreModel(LoadModel.NONE)
        homepage_refresh?.addEasyEvent(object : EasyRefreshLayout.EasyEvent {
            override fun onLoadMore() {
            }

            override fun onRefreshing() {
                loadData()
            }
        })

        freshHeadView()
        // 监控提醒悬浮窗点击监听
        view!!.findViewById<FloatingMagnetView>(R.id.ft_layout_jiankong_remind)
            .setMagnetViewListener(object : MagnetViewListener {
                override fun onRemove(floatingMagnetView: FloatingMagnetView) {
                }

                override fun onClick(floatingMagnetView: FloatingMagnetView) {
                    // 点击进入助手页面
                    mContext?.jumpAppService()
                }

            })
    }

    /**
     * 刷新首页顶部头像
     * */
    fun freshHeadView() {
          requireView().findViewById<ImageView>(R.id.iv_user_icon).load(requireActivity(),
              AppLocalData.getuserHeadImage(),R.mipmap.index_usericon_icon,R.mipmap.index_usericon_icon)
    }

    override fun showTipSuccess(bean: AnnouncementPositionBean?) {
        val showTipDialog = ShowTipDialog(mContext)
        var isShow = false
        bean?.itemObjs?.forEach {
            // The dialog with actions is used if at least one item has a non-empty image URL or
            // source URL. A null bean or empty item list falls through to the plain popup with
            // regionUrl.
            isShow = isShow || (!(it.sourceImgUrl.isNullOrEmpty()) || !(it.sourceUrl.isNullOrEmpty()))
        }
        if (isShow) {
            showTipDialog.showPopupWindow(bean)
        } else {
            showTipDialog.showPopupWindowNoAction(bean?.regionUrl)
        }
    }

    override fun showTipFail(msg: String?) {
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_search1, 2131362896
            -> {
                ChartMobclickAgentUtils.onMobEventValue(requireContext(),K.USER_CLICK_SEARCH_DISCOVERY_HOME)
                requireContext().jumpSearchActivity(K.SEARCH_TYPE_COMPANY)
            }
            R.id.ll_homepage_update_date->{
                // If no module has id 3, bean is null and the comparison is false, so the
                // shielding popup is shown rather than the report page.
                val bean = moudleList?.find { it.id == 3 }
                if (bean?.isShieldMonitor == 0) {
                    mContext?.startActivity(
                        Intent(mContext, DailyAlertsReportActivity::class.java)
                    )
                    requireContext().let {
                        ChartMobclickAgentUtils.onMobEventValue(
                            it,
                            K.USER_CLICK_NIUSAN_HOME_PAGE_BOTTOM
                        )
                    }
                }else{
                    val dialog = ShieldAlertPopupWindow(requireContext(), ChartMobclickAgentUtils.PAGE_HOME)
                    dialog.showPopupWindow()
                    requireContext().let {
                        ChartMobclickAgentUtils.onMobEventValue(
                            it,
                            K.USER_CLICK_NIUSAN_POP_HOME_PAGE_BOTTOM
                        )
                    }
                }
            }
            R.id.aiv_picture1 -> if (requireContext().isInvestor()) {
                startFuturedecisionlabSearch()
            }
            R.id.ll_dingyue -> {
                // 历史穿越
                if (requireContext().isInvestor()) {
                    if (TimeUtils.isToday("2019-12-19 00:00:00")) {
                        Utils.showWarnToastView("盯守已结束，感谢您的支持")
                    } else {
                        val homeHistoryCompareActivityIntent = Intent(requireContext(),HomeHistoryCompareActivity::class.java)
                        mContext?.startActivity(homeHistoryCompareActivityIntent)
                    }
                }

            }
            R.id.more_abnormal_layout->{
                var userFollow = MessageManage.getMineFollowinfo()
                // A null follow info or an empty company list both open the list with the flag set
                // to true.
                if(userFollow?.companyList?.isNotEmpty() == true){
                    requireContext().jumpListCompanyActivity(K.HOMETYPE_AICENTER_ABNORMALINFO, false)
                }else{
                    requireContext().jumpListCompanyActivity(K.HOMETYPE_AICENTER_ABNORMALINFO, true)
                }
                requireContext().let {
                    ChartMobclickAgentUtils.onMobEventValue(
                        it,
                        K.APP_INDEX_ZHI_ABNOMAL_MORE
                    )
                }

            }
            R.id.homepage_blocktrade_more_layout->{
                val companyListTypeBlocktradeintent = Intent(mContext,CompanyListTypeBlocktradeActivity::class.java)
                mContext?.startActivity(companyListTypeBlocktradeintent)
            }
            R.id.homepage_daily_share_desc -> {
                if(!AppLocalData.getLoginStatus()){
                    startActivity<LoginActivity>()
                }
                else{
                    var todayChoose =
                        onesharebean?.stockName + ":" + onesharebean?.cscontent
                    // The text is cut to at most 50 characters. For example, a 72-character text
                    // keeps its first 50.
                    if (todayChoose.length > 50) {
                        todayChoose = todayChoose.substring(0, 50)
                    }
                    ChartMobclickAgentUtils.onMobEventValue(mContext, K.PAGE_HOME_CLICK_DAILY_SHARE)
                    MessageManage.setObx(MessageManage.MESSAGE_SHARE, "00000001")

                    context?.let {event ->  event.jumpShareReportActivity(
                            K.HOMETYPE_HOME_DAILYARTICLESHARE,
                            todayChoose,
                            onesharebean,
                            this
                        )
                    }
                }
            }

            R.id.iv_msg
            -> {
                var getMessageInfoIntent = Intent(mContext, MessageInfoActivity::class.java)
                mContext?.startActivity(getMessageInfoIntent)
            }
            R.id.iv_vip_enter -> startFuturedecisionlabSearch()
            R.id.iv_user_icon
            -> {
                // A tourist value in either the token or the user level counts as not logged in.
                if (getToken() == K.TOURIST || getUserLeve() == K.TOURIST) {
                    toastInfo("您还未登录")
                } else {
                    var MineClickintent = Intent(mContext, MineClickActivity::class.java)
                    mContext?.startActivity(MineClickintent)
                }
            }
            R.id.ll_floating_login -> requireContext().jumpLoginActivity()
            R.id.btn_find_program -> {
                requireContext().startWebViewActivity(
                    mWebUrl = "https://act.10jqka.com.cn/laohulang/20241022/guanfang/index.html",
                    loadAction = K.WEBVIEW_LOAD_ACTION_OPEN_H5YINGYONGBAO_SUERIOR
                ) {}
            }
            else -> {}
        }
    }

    private fun startFuturedecisionlabSearch() {
        ChartMobclickAgentUtils.onMobEventValue(
            mContext,
            K.USER_CLICK_SEARCH_FUTURE_DECISION_LAB
        )
        // The lab page receives the current login token and user level as query parameters, read
        // at the moment of the click.
        requireContext().startWebViewActivity(
            mWebUrl = "https://lab.example/index.html?token=" + AppLocalData.getToken()
                    + "&contactsLevel=" + AppLocalData.getUserLevel() + "&channel=february",
            loadAction = K.WEBVIEW_LOAD_ACTION_JUMP_GUDONG_JIECHUDETAILWEBINFO
        ) {}
    }

    private fun setBannerView(bannerGroup: List<CompanyRankBean>) {
        // With an empty list the method returns before the adapter is set, leaving the banner as
        // it was.
        if (bannerGroup.size < 1) return
        banner_search1?.adapter = BannerSearchAdapter(bannerGroup) { return@BannerSearchAdapter it }
        //无数据不播放，避免bug
        banner_search1?.setDatas(
            if (bannerGroup.size < 2) {
                // A one-item list is passed as two copies of that item, so setDatas never receives
                // fewer than two entries. Lists of two or more are passed unchanged.
                listOf(
                    bannerGroup[0],
                    bannerGroup[0]
                )
            } else {
                bannerGroup
            }
        )
        banner_search1?.setItemOnClickListener { view, data, position ->
            ChartMobclickAgentUtils.onMobEventValue(
                mContext,
                K.USER_CLICK_SEARCH_RANKING_LIST
            )
            // data must be a CompanyRankBean with non-null companyType, companyName and stockCode.
            requireContext().let {event -> event.openIntentCompanyDetailInfo((data as CompanyRankBean).companyType!!,
                    (data as CompanyRankBean).companyName!!,
                    (data as CompanyRankBean).stockCode!!)

            }
        }
    }


    override fun homepageCompanyHotSuccess(result: CompanyRankList?) {
        // A null result or null dataList returns without touching the banner.
        setBannerView(result?.dataList  ?: return)
    }

    override fun homepageCompanyHotFail() {
        searchHistoryAndHotView?.resetHotResult()
    }

    /**
     * The bubble layout is inflated once, on first access, and is never attached. The value is
     * null if the layout has no bubble view.
     */
    private val mTextView by lazy {
        val bubble = View.inflate(context, R.layout.content_item, null)
        bubble?.findViewById<TextView>(R.id.bubble)
    }

    override fun onSetBadgePopup(v: View?, content: String?) {
        // This also works as the null check for the lazy view, so the !! calls below cannot fail.
        if (mTextView is TextView) {
            mTextView!!.elevation = 2F
            mTextView!!.text = content
            Log.d("HomeBadge", "onSetBadgePopup: ${mTextView}.content")
        }

    }

    /**
     * 一句话
     */
    override fun homepageSentenceSuccess(bean: CompanyDetailSentenceBean?) {
        onesharebean = bean
        // This checks companyName but writes stockName, which becomes the prefix of the shared
        // text. setSentence below needs onesharebean to be non-null.
        if (bean?.companyName.isNullOrEmpty()) {
            onesharebean?.stockName=  "主板"
        }
        setSentence()
    }

    private fun setSentence() {
        // onesharebean, its cscontent and its shareNumber must all be non-null. fix turns every
        // "-" into "/", so "a-b" becomes "a/b".
        text_homepage_sentence.text = onesharebean!!.cscontent!!.fix()
        if (onesharebean!!.shareNumber!! > 0) {
            tv_homepage_daily_share_desc.text = "1999人复制"
        } else {
            tv_homepage_daily_share_desc.text = "复制"
        }

    }

    override fun onShareComplete(type: String?, info: Any?) {
        //更新分享次数
        AppLocalData.setNumShare(AppLocalData.getNumShare() + 1)
        // The local share count is increased before the server call. onesharebean must be set by
        // the time a share completes.
        mPresenter?.shareContent(onesharebean!!.contentId)
    }
    /*************************************滚动监听事件**************************************/
    override fun requestfail() {
        bottomScrollView!!.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
        }
    }

    /*************************************公告模块**************************************/
    override fun homeAnnouncementNewSuccess(beans: MainSentenceBean) {
        // Any exception while building the rows hides the whole announcement section instead of
        // showing a partial list.
        try {
            if (beans.dataList.size > 0) {
                val list: MutableList<HomeTodayAbnormalDataAdapterMultiEntity> =
                    java.util.ArrayList()
                for (bean in beans.dataList) {
                    list.add(HomeTodayAbnormalDataAdapterMultiEntity(bean, 1))
                }
                val map = HashMap<String, String>()
                map["rightsId"] = "4"
                map["rightsName"] = beans.rightsName
                map["rightsLogo"] = beans.rightsLogo
                map["rightsDesc"] = beans.rightsDesc
                map["rightsDescSpare"] = beans.rightsDescSpare
                list.add(HomeTodayAbnormalDataAdapterMultiEntity(null, 3, null, map))
                getAiAdapter().setList(list)
                getAiAdapter().setType(1)
                aiAnnouncementView?.visibility = View.VISIBLE
            } else {
                aiAnnouncementView?.visibility = View.GONE
            }
        } catch (e: Exception) {
            aiAnnouncementView?.visibility = View.GONE
            e.printStackTrace()
        }
    }


    /**
     * This replaces every occurrence, not only the first. By default it replaces "-" with "/".
     */
    fun String.fix(replace1: String = "-", replace2: String = "/"): String {
        return this.replace(replace1, replace2)
    }


    override fun onMessageSync(Msg: String?, id: Int?) {
        // Msg is read by position: the characters at index 1 and 2 are the type and everything
        // from index 3 on is the count. For example, "00000001" gives type 0 and count 1. Msg must
        // be non-null and at least three characters long, with digits in both parts. Types other
        // than 0, 1 and 2 are ignored.
        var messType = Msg!!.substring(1, 3).toInt()
        var messNum = Msg!!.substring(3).toInt()
        when (messType) {
            0 -> {
                if (messNum < 9999) {
                }
                MessageManage.setNumWecategory(messNum.toString())
            }
            1 -> {
                if (messNum < 9999) {
                }
                MessageManage.setWecategorynohandle(messNum.toString())
            }
            2 -> {
                if (messNum < 9999) {
                }
                MessageManage.setWecategoryhandle(messNum.toString())
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }


    override fun jigoudongxiangListSuccess(mlist: List<HomeJiGouDongXiangBean>?) {
        if (mlist != null && mlist.size > 0) {
            jigoudongxiangView?.visibility = View.VISIBLE
            getJigoudongxiangAdapter().setList(mlist)
            getJigoudongxiangAdapter().notifyDataSetChanged()
        } else {
            jigoudongxiangView?.visibility = View.GONE
        }
    }

    override fun jigouRankListSuccess(jigouRankList: List<HomeJiGouRankListBean>?) {
        if (jigouRankList != null && jigouRankList.isNotEmpty()) {
            jigouRankListView?.visibility = View.VISIBLE
            getJigouRankListAdapter().setList(jigouRankList)
            getJigouRankListAdapter().notifyDataSetChanged()
        } else {
            jigouRankListView?.visibility = View.GONE
        }
    }

    override fun jigoudiaoyanListSuccess(mlist: List<HomeJiGouDiaoYanBean>?) {
        if (mlist != null && mlist.size > 0) {
            jigoudiaoyanView?.visibility = View.VISIBLE
            getJigoudiaoyanAdapter().setList(mlist)
            getJigoudiaoyanAdapter().notifyDataSetChanged()
        } else {
            jigoudiaoyanView?.visibility = View.GONE
        }
    }

    override fun friendsCircleListSuccess(detail: List<FriendsCircleBean>?) {
        if ((detail as List<FriendsCircleBean>).size > 0) {
            friendsCycleView?.visibility = View.VISIBLE
            getFriendsAdapter().setList(detail)
        } else {
            friendsCycleView?.visibility = View.GONE
        }
    }

    override fun homepageMoudleControlListSuccess(mlist: List<MainControlBean>?) {
        // 模块列表只在首次拿到时添加
        if (mlist?.size!! > 0 && moudleList.size == 0) {
            addMoudleView(mlist)
        }
    }

    override fun homepageSentenceListSuccess(bean: List<CompanyDetailSentenceBean>?) {
        try {
            // The refresh indicator is stopped first, so it also stops when bean is null or
            // building the list fails.
            homepage_refresh?.refreshComplete()
            if (bean != null) {
                val list = java.util.ArrayList<HomeMultiEntity>()
                for (item in bean) {
                    // 取发布时间的日期部分
                    val s = item?.publishTime?.subSequence(0, 10).toString()
                    // showTime is set from the first item and is never cleared anywhere in this
                    // class. The dated header row is therefore added at most once, and only while
                    // isFirsttime is true.
                    if (TextUtils.isEmpty(showTime)) {
                        showTime = s
                        if (isFirsttime) {
                            list.add(HomeMultiEntity(null, 1, showTime + " " + DateUtil.getWeekDay(s)))
                            isFirsttime = false
                        }
                        list.add(HomeMultiEntity(item, 2))
                        continue
                    }
                    list.add(HomeMultiEntity(item, 2))
                }
                getZhiAdapter().setList(list)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun homepageAbnormalTrackSuccess(bean: List<HomeTrackerBean>?) {
        // A null or empty tracker list is ignored. Only a non-empty one is stored and triggers the
        // newest-abnormal request, whose result embeds it.
        bean?.takeIf { it.isNotEmpty() }?.let {
            trackList = it
            homepageNewestAbnormalRequest()
        }
    }

    override fun homepageNewestAbnormalSuccess(detail: MainSentenceBean?) {
        if (detail != null) {
            try {
                if (detail.dataList.size > 0) {
                    val list: MutableList<HomeTodayAbnormalDataAdapterMultiEntity> =
                        java.util.ArrayList()
                    for (bean in detail.dataList) {
                        list.add(HomeTodayAbnormalDataAdapterMultiEntity(bean, 1))
                    }
                    // Rows are ordered as data rows (type 1), then one tracker row (type 2)
                    // carrying trackList, then the footer row (type 3) with rightsId "3". The
                    // announcement list uses rightsId "4" and has no tracker row.
                    list.add(HomeTodayAbnormalDataAdapterMultiEntity(null, 2, trackList, null))
                    val map = HashMap<String, String>()
                    map["rightsId"] = "3"
                    map["rightsName"] = detail.rightsName
                    map["rightsLogo"] = detail.rightsLogo
                    map["rightsDesc"] = detail.rightsDesc
                    list.add(HomeTodayAbnormalDataAdapterMultiEntity(null, 3, null, map))
                    getAbnormalAdapter().setList(list)
                    abnormalView?.visibility = View.VISIBLE
                } else {
                    abnormalView?.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun gudongxietongListSuccess(mlist: List<HomeGuDongXieTongBean>?) {
        if (mlist != null && mlist.size > 0) {
            gudongxietongView?.visibility = View.VISIBLE
            getGuDongXieTongAdapter().setList(mlist)
            getGuDongXieTongAdapter().notifyDataSetChanged()
        } else {
            gudongxietongView?.visibility = View.GONE
        }
    }

    override fun hotPlateListSuccess(mlist: List<HomeReDianBanKuaiBean>?) {
        if (mlist != null && mlist.size > 0) {
            hotPlateView?.visibility = View.VISIBLE
            getHotPalteAdapter().setList(mlist)
            getHotPalteAdapter().notifyDataSetChanged()
            // The section date is taken from the first item only.
            val bean = mlist.first()
            view!!.findViewById<TextView>(R.id.tv_hotplate_update_date).setText(bean.updateTime)
        } else {
            hotPlateView?.visibility = View.GONE
        }
    }

    override fun niusanreportListSuccess(mlist: List<HomeNiuSanReportBean>?) {
        if (mlist != null && mlist.size > 0) {
            niusanreportView?.visibility = View.VISIBLE
            // The total shown is the first item's dataCount, not the number of items in mlist.
            niusanreportView?.findViewById<TextView>(R.id.tv_niusan_total_article)?.text = "共计${mlist[0].dataCount}篇"
            getNiusanReportAdapter().setList(mlist)
            getNiusanReportAdapter().notifyDataSetChanged()
        } else {
            niusanreportView?.visibility = View.GONE
        }
    }

    override fun niuSanfollowListSuccess(mlist: List<HomeNiuSanReportBean>?) {
        if (mlist != null && mlist.size > 0) {
            niuSanFollowView?.visibility = View.VISIBLE
            niuSanFollowView?.findViewById<TextView>(R.id.tv_niusanfollow_total_count)?.text =
                "共计" + mlist.get(0).dataCount.toString() + "篇"
            getNiuSanFollowAdapter().setList(mlist)
            getNiuSanFollowAdapter().notifyDataSetChanged()
        } else {
            niuSanFollowView?.visibility = View.GONE
        }
    }

    override fun importantContractListSuccess(mlist: List<HomeImportantContractBean>?) {
        if (mlist != null && mlist.size > 0) {
            importantContractView?.visibility = View.VISIBLE
            getImportmantcontractAdapter().setList(mlist)
            getImportmantcontractAdapter().notifyDataSetChanged()
        } else {
            importantContractView?.visibility = View.GONE
        }
    }

    fun hideLoginFloatingView() {
        view!!.findViewById<LinearLayout>(R.id.ll_floating_login).visibility = View.GONE
    }

    /**
     * Logged-in investors never see the login bar. Other logged-in users see it only in the
     * ZSWJIEPAI flavor. Guests see it unless this is the Niusan app.
     */
    fun floatingLoginStatusResume(){
        val ll_floating_login = requireView().findViewById<LinearLayout>(R.id.ll_floating_login)
        if (requireActivity().isLogin()) {
            // 已登录
            if (requireActivity().isInvestor() || requireActivity().isVestInvestor()) {
                if (requireActivity().isNiusanAPP()) {
                    ll_floating_login?.visibility = View.GONE
                } else {
                    ll_floating_login?.visibility = View.GONE
                }
            } else {
                if (AppBuildConfig.FLAVOR_CODE == BuildConfig.FLAVOR_CODE_ZSWJIEPAI) {
                    ll_floating_login?.visibility = View.VISIBLE
                } else {
                    ll_floating_login?.visibility = View.GONE
                }
            }
        } else {
            // 游客
            if (requireActivity().isNiusanAPP()) {
                ll_floating_login?.visibility = View.GONE

            } else {
                ll_floating_login?.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This is re-evaluated on every resume, so a login or logout made on another screen is
        // reflected here.
        floatingLoginStatusResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden){
            // Each time the fragment is shown again, the spinner is shown and the data is
            // reloaded.
            homepage_refresh?.setRefreshing(true)
            loadData()

            // 低版本设置statusbar fix
            // statusbar fix
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                // 不能变更layout
                navigation_bar1?.setPadding(
                    0, getStatuBarHeight(activity).px2dp(requireContext()), 0, 0
                )
            } else {
                navigation_bar1?.fitsSystemWindows = true
            }
        }else{

        }
        // The superclass is notified only after the reload and the status bar handling above.
        super.onHiddenChanged(hidden)
    }

    override fun loadData() {

    }

}
