/*
 * Shows a paged feed of sentence items grouped under date headers, below a header view that holds
 * a hot list and a type list, and turns a chosen item into a shareable image. loadData drives the
 * requests: on page 0 it asks the presenter for both header lists, and it always asks for one page
 * of sentences; the presenter's callbacks fill hotAdapter, financeAdapter and zhiAdapter. Share
 * and see-more clicks in either list store the item in onesharebean and its index in sharePosition
 * before the request goes out. sentenceShareSuccess reads onesharebean back to fill the share
 * layout, draw it into a bitmap and open the share popup. Refresh, load-more and the type dialog
 * share page, showTime and infoType.
 */
package com.prinevio.kjj.ui.main.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.base.commonlibrary.utils.ActivityUtils
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.constans.ModuleControls
import com.prinevio.kjj.dialog.ChoosePeopleTypeDialog
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.listener.StrPositionOnClickListener
import com.prinevio.kjj.ui.home.FundManagerSortActivity
import com.prinevio.kjj.ui.home.FundProductSortActivity
import com.prinevio.kjj.ui.home.HistoryContentActivity
import com.prinevio.kjj.ui.home.SentenceTypeSelectListActivity
import com.prinevio.kjj.ui.home.adapter.HomeRecyclerAdapterNew
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.HomeMultiEntity
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.adapter.BossTypesAdapter
import com.prinevio.kjj.ui.main.adapter.MainBossHotAdapter
import com.prinevio.kjj.ui.main.bean.HomeBossTypeBean
import com.prinevio.kjj.ui.main.contract.MainBossContract
import com.prinevio.kjj.ui.main.presenter.MainBossPresenter
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.openSentenceDetail
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.prinevio.kjj.widget.smartrefresh.SmartRefreshFooter
import com.prinevio.kjj.widget.smartrefresh.SmartRefreshHeader
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration

//老板
@SuppressLint("UseRequireInsteadOfGet")
class MainBossItemFragment : BaseKotlinListFragmenthome<MainBossPresenter>(), MainBossContract.View,
    View.OnClickListener, SentencePositionOnClickListener, StrPositionOnClickListener,
    ShareCompleteListener {

    /**
     * initView and productionShareBitMap look up recyclerView_list, smartrefreshlayout and the
     * share views (txt_time, txt_content, scrollview and others) in this layout through view; an
     * id that is not found is skipped by the safe calls.
     */
    override fun getLayoutId(): Int =
        R.layout.fragment_list_easyrefresh

    /**
     * Data index of the row last clicked. The zhiAdapter and hotAdapter handlers both write it, so
     * it refers to whichever list was clicked last.
     */
    var sharePosition = 0
    var listenter: StrPositionOnClickListener? = null

    private var mAdapter: ViewPagerFragmentAdapter? = null

    /**
     * Returning true opts this fragment into event bus delivery, and those events arrive in
     * onMessageEvent.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Shows the ll_jigou section only for a non-empty list; an empty list hides it and leaves
     * financeAdapter's previous rows untouched.
     */
    override fun BossTypesListSuccess(mlist: MutableList<HomeBossTypeBean>) {
        if (mlist.size>0){
            headView.findViewById<LinearLayout>(R.id.ll_jigou).visibility= View.VISIBLE
            financeAdapter.setList(mlist)
        }else{
            headView.findViewById<LinearLayout>(R.id.ll_jigou).visibility= View.GONE
        }
    }

    override fun BossTypesItemListSuccess(mlist: MutableList<MainHotCompanyBean>) {
    }

    override fun searchHomePersionStar(mlist: MutableList<SearchHomePersionStarBean>) {
    }

    /**
     * An empty result hides ll_todayCompany without clearing hotAdapter, so the old rows stay in
     * the adapter.
     */
    override fun HotBossListSuccess(mlist: MutableList<MainHotCompanyBean>) {
        if (mlist.isNotEmpty()){
            headView.findViewById<LinearLayout>(R.id.ll_todayCompany).visibility=View.VISIBLE
            hotAdapter.setList(mlist)
        }else{
            headView.findViewById<LinearLayout>(R.id.ll_todayCompany).visibility=View.GONE
        }

    }

    var sentencelistener: SentencePositionOnClickListener? = null
    var monitorPosition = 0
    /**
     * The sentence that a pending share or see-more request belongs to. sentenceShareSuccess reads
     * it when the response arrives, so every handler sets it before sending its request.
     */
    var onesharebean: CompanyDetailSentenceBean? = null

    /**
     * Inflated once, on first access, with no parent. It becomes zhiAdapter's header, so each data
     * index n of zhiAdapter is drawn at adapter position n+1.
     */
    private val headView: View by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.bossfragment_top_item, null)
    }
    /**
     * Sent as assortId by sentenceRequest. selectType sets it from the dialog choice, and it
     * starts at 0.
     */
    var infoType=0
    private var isShowFundManager = 0
    private var isShowFundRank = 0
    private var isShowSentence = 0
    private var isShowtodayFund = 0


    var isRefreshingLocal:Boolean=true

    var shareTitles: String = ""//分享标题
    //热门公司
    private val hotAdapter: MainBossHotAdapter by lazy {
        // activity!! requires the fragment to be attached the first time the adapter is touched.
        MainBossHotAdapter(activity!!)
    }
    //金融集构
    private val financeAdapter: BossTypesAdapter by lazy {
        BossTypesAdapter(activity!!)
    }
    /**
     * The lazy initializer dereferences sentencelistener with !!, so sentencelistener must be
     * assigned before anything first touches zhiAdapter.
     */
    private val zhiAdapter: HomeRecyclerAdapterNew by lazy {
        HomeRecyclerAdapterNew(activity!!,sentencelistener!!)
    }


    override fun initView(mView: View) {
        super.initView(mView)
        // Must come before the first use of zhiAdapter further down, because zhiAdapter's lazy
        // initializer reads sentencelistener with !!.
        sentencelistener=this
        listenter=this
        loadData()
        view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.run {
            // Builder(1) pins rows of view type 1, which bossSentenceList uses for the date header
            // rows, so the current date stays at the top while scrolling.
            addItemDecoration(
                PinnedHeaderItemDecoration.Builder(1).disableHeaderClick(false)
                    .create()
            )
            // Turning off change animations keeps a row from cross-fading when notifyItemChanged
            // redraws a toggled item.
            val itemAnimator = getItemAnimator() as SimpleItemAnimator
            itemAnimator.supportsChangeAnimations = false
            adapter = zhiAdapter
        }
        zhiAdapter.addHeaderView(headView)
        headViewInit()

        zhiAdapter.setOnItemChildClickListener { adapter, view, position ->
         when(view.id)
         {
             R.id.tv_seeTenMore->if (!DeviceUtils.isFastDoubleClick()){
                 sharePosition=position
                 var onebean = zhiAdapter.data[position].homeSentence!!
                 onesharebean = onebean
                 // The first tap on an item that has neither flag set asks for the expanded list
                 // by eventId, with second argument 1. The request depends on sentenceType: 4 asks
                 // for agency research, 6 for the hedge list, and any other type for the
                 // shareholder list keyed by sentenceType. The tap then sets isShowHide without a
                 // redraw. Later taps only flip isShowHide and redraw the row.
                 if (!onebean.isShowmore && !onebean.isShowHide){
                     var rmap = hashMapOf<String, String>()
                     rmap["eventId"] = onebean.eventId.toString()
                     if (onebean.sentenceType==4){
                         mPresenter?.agencyResearchShareList(rmap,1)
                     }else if (onebean.sentenceType==6){
                         mPresenter?.tenHolderShareHedgeList(rmap,1)
                     }else{
                         rmap["shareholderType"] = onebean.sentenceType.toString()
                         mPresenter?.seeMoreShareTenHolder(rmap,1)
                     }
                     onebean.isShowHide=true
                 }else{
                     if (onebean.isShowHide){
                         onebean.isShowHide=false
                     }else{
                         onebean.isShowHide=true
                     }
                     // The +1 skips the header view at adapter position 0; data index 3, for
                     // example, is redrawn at position 4.
                     zhiAdapter.notifyItemChanged(sharePosition+1)

                 }
             }


             R.id.rl_share->if (!DeviceUtils.isFastDoubleClick()){
                 sharePosition=position
                 var onebean = zhiAdapter.data[position].homeSentence!!
                 onesharebean = onebean
                 // Types outside 2 to 6 are shared as a card through sentenceShare. Types 2 to 6
                 // build shareTitles instead and send a list request with second argument 2.
                 if (onebean.sentenceType != 2 && onebean.sentenceType != 3 && onebean.sentenceType != 4 && onebean.sentenceType != 5 && onebean.sentenceType != 6) {
                     var map1 = hashMapOf<String, String>()
                     map1["id"] = onebean.id.toString()

                     mPresenter?.sentenceShare(map1)

                 } else {
                     var strCode = ""
                     // For an infoId that contains baseListedGpdm and is longer than six
                     // characters, strCode is its last six characters; otherwise strCode stays
                     // empty and the title shows empty parentheses. Type 5 titles carry only the
                     // name and code, while the other types append the sentence.
                     if (onebean.infoId.contains("baseListedGpdm")) {
                         if (onebean.infoId.length > 6) {
                             strCode =
                                 onebean.infoId.substring(onebean.infoId.length - 6, onebean.infoId.length)
                         }
                         if (onebean.sentenceType == 5) {
                             shareTitles = onebean.infoName + "(${strCode}) "
                         } else {
                             shareTitles =
                                 onebean.infoName + "(${strCode}) " + onebean.sentence
                         }
                     } else {
                         shareTitles = onebean.infoName + " " + onebean.sentence
                     }
                     var map = hashMapOf<String, String>()
                     map["eventId"] = onebean.eventId.toString()
                     if (onebean.sentenceType==4){
                         mPresenter?.agencyResearchShareList(map,2)
                     }else if (onebean.sentenceType==6){
                         mPresenter?.tenHolderShareHedgeList(map,2)
                     }else if (onebean.sentenceType==5){
                         // This inner map shadows the eventId map: type 5 asks instead for the
                         // first page of ten increase details, keyed by dynamicId.
                         var map = hashMapOf<String, String>()
                         map["dynamicId"] = onebean.id.toString()
                         map["pageSize"] ="10"
                         map["pageIndex"]="0"
                         mPresenter?.sentenceIncreaseDetail(map)
                     }else{
                         map["shareholderType"] = onebean.sentenceType.toString()
                         mPresenter?.seeMoreShareTenHolder(map,2)
                     }

                 }
             }
    }
        }
        // Wires pull-to-refresh and load-more to page and loadData, using the custom header and
        // footer views.
        var bgaRefresh=view?.findViewById<EasyRefreshLayout>(R.id.smartrefreshlayout)
        bgaRefresh?.run {
                        setRefreshHeadView(SmartRefreshHeader(mContext))
                        setLoadMoreView(SmartRefreshFooter(mContext))
                        setRefreshing(isRefreshingLocal)
                        setRefreshing(true)
                        setLoadMoreModel(LoadModel.COMMON_MODEL)
                        addEasyEvent(object : EasyRefreshLayout.EasyEvent {

                            // Refresh restarts at page 0, so loadData also reloads both header
                            // lists and bossSentenceList replaces the whole list.
                            override fun onRefreshing() {
                                page = 0
                                loadData()
                                // The spinner closes after a fixed 1000 ms, whenever the response
                                // actually arrives.
                                Handler().postDelayed(
                                    {
                                        view?.findViewById<EasyRefreshLayout>(R.id.smartrefreshlayout)?.refreshComplete()
                                    },
                                    1000
                                )
                            }
                            override fun onLoadMore() {
                                // page advances before the request. bossSentenceList then appends
                                // this page, or turns load-more off if the page comes back empty.
                                page++
                             loadData()
                                Handler().postDelayed(
                                    {
                                        view?.findViewById<EasyRefreshLayout>(R.id.smartrefreshlayout)?.loadMoreComplete()
                                    },
                                    1000
                                )
                            }

                        })

                    }

    }
    /**
     * Scans MainActivity's control list for three control ids and copies each match's state,
     * parsed as an integer, and its title into the show flags and title1 to title3. If an id
     * appears more than once, the last match wins.
     */
    private fun isShowControl() {
        if (!MainActivity.allControlbean.isNullOrEmpty()&&MainActivity.allControlbean!!.size>0){
            for (i in 0 ..(MainActivity.allControlbean!!.size-1)){
                if (MainActivity.allControlbean!![i].id.equals(ModuleControls.Control_2030)){
                    isShowtodayFund=MainActivity.allControlbean!![i].state.toInt()
                    title1=MainActivity.allControlbean!![i].title
                }
                if (MainActivity.allControlbean!![i].id.equals(ModuleControls.Control_2040)){
                    isShowFundRank=MainActivity.allControlbean!![i].state.toInt()
                    title2=MainActivity.allControlbean!![i].title
                }
                if (MainActivity.allControlbean!![i].id.equals(ModuleControls.Control_2050)){
                    isShowFundManager=MainActivity.allControlbean!![i].state.toInt()
                    title3=MainActivity.allControlbean!![i].title
                }

            }

            if (isShowSentence==1){
                headView.findViewById<LinearLayout>(R.id.ll_zhidong).visibility= View.GONE
            }

        }

    }
    /**
     * Binds this fragment as the presenter's view, so results come back through the
     * MainBossContract.View methods in this class.
     */
    override fun initPresenter() {
       mPresenter?.init(this)
    }

    override fun showLoading() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }
    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun netWorkFinish() {

    }

    /**
     * Runs as the ShareCompleteListener that getBitmapByView passes to the share popup.
     */
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // REFRESH_COLLECT redraws the sentence list and REFRESH_ATTION_MONITOR redraws the hot list.
        if (event.eventCode == EventConstants.REFRESH_COLLECT) {
            if (zhiAdapter != null) {
                zhiAdapter.notifyDataSetChanged()
            }
        }else if (event.eventCode==EventConstants.REFRESH_ATTION_MONITOR){
            hotAdapter.notifyDataSetChanged()
        }

    }

    private var title1: String = ""
    private var title2: String = ""
    private var title3: String = ""

    /**
     * A second tap within DeviceUtils' fast-click window is ignored. Each handled id opens one
     * screen, and ids that are not listed do nothing.
     */
    override fun onClick(v: View?) {
        if (!DeviceUtils.isFastDoubleClick()) {//防止重复点击
            when (v?.id) {
                R.id.ll_date -> {
                    startActivity(HistoryContentActivity::class.java)
                }
                R.id.tv_serahc -> {
                    startActivity(SearchTotalActivity::class.java)
                }
                R.id.tv_title2 -> {
                    startActivity(FundProductSortActivity::class.java)


                }
                R.id.tv_title3 -> {
                    startActivity(FundManagerSortActivity::class.java)
                }
            }
        }
    }

    /**
     * The share is requested by the id string. onesharebean is set to the sentence at position, so
     * the card pairs the response with that sentence.
     */
    override fun onClickContent(string: String, position: Int) {
        LogUtil.e("fenxiang==" + position)
        sharePosition=position
        var onebean= (zhiAdapter.data[position])
        onesharebean = onebean.homeSentence
        var map=HashMap<String,String>()
        map["id"]=string
        mPresenter?.sentenceShare(map)

    }


    /**
     * Renders the whole content of scrollView into one bitmap and opens the share popup with it.
     * The height is the sum of the children's heights, so content below the visible area is
     * included; children of 300 and 900 px, for example, give a 1200 px tall bitmap at the view's
     * width. RGB_565 has no alpha channel, so the children and the canvas are painted white first
     * to give a solid background.
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        val h: Int = scrollView.getChildCount()
        var height = 0
        for (i in 0 until h) {
            //计算长度
            height += scrollView.getChildAt(i).height
            //设置背景色
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        //创建bitmap
        val bitmap: Bitmap = Bitmap.createBitmap(scrollView.width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        // The fragment itself is passed as the listener, because it implements
        // ShareCompleteListener.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this@MainBossItemFragment);
    }

    /**
     * Fills the share layout from the stored sentence (detailsBean) and the share response (bean),
     * then captures it. The capture is posted on lin_share_view so that it runs after the new
     * texts have been laid out; capturing at once would measure the old sizes.
     */
    private fun productionShareBitMap(
            detailsBean:CompanyDetailSentenceBean,
        bean: SentenceShareBean,
    ) {
        //分享
        view?.findViewById<TextView>(R.id.txt_time)?.text =
            AppTimeUtils.getTimeYMDAndWeekMedia(
                detailsBean.publishTime,
                AppTimeUtils.timeType1,
                AppTimeUtils.timeType2
            )
        // sentence is dereferenced with !!. An empty sentence skips the block and leaves
        // txt_content showing the previous share's text.
        val onelongsentence = detailsBean.sentence!!
        if (onelongsentence.length > 0) {
            val onelongcontent = SpannableStringBuilder(onelongsentence.trim())
            var keyBeans: ArrayList<KeyNameBean>? = null
            // A null or empty keywordInfoArr skips parsing, and the spans are built with no
            // keywords.
            if (!detailsBean.keywordInfoArr.isNullOrEmpty()){
                keyBeans = JsonUtils.deserialize(
                        detailsBean.keywordInfoArr,
                        object : TypeToken<List<KeyNameBean>>() {}.getType()
                ) as ArrayList<KeyNameBean>?
            }

            // TextSpanClicks receives the builder and the parsed keywords before the builder is
            // shown, so any spans it adds appear in txt_content.
            TextSpanClicks(mContext!!, keyBeans, onelongcontent)
            view?.findViewById<TextView>(R.id.txt_content)?.text =
                onelongcontent.trim()
        }

        // Joins the response's type description and the sentence's tagStr with a dash.
        view?.findViewById<TextView>(R.id.txt_typename)?.text =
            bean.dynamicTypeDesc + " - " + detailsBean.tagStr

        // infoType 1 adds the six-character code from a baseListedGpdm infoId to the name, while 2
        // and 3 show only the name. Any other value leaves txt_title as the previous share set it.
        when (detailsBean.infoType) {
            1 -> {
                if (detailsBean.infoId.contains("baseListedGpdm")) {
                    var strCode = ""
                    if (detailsBean.infoId.length > 6) {
                        strCode =
                            detailsBean.infoId.substring(
                                detailsBean.infoId.length - 6,
                                detailsBean.infoId.length
                            )
                    }
                    view?.findViewById<TextView>(R.id.txt_title)?.text =
                        detailsBean.infoName + " " + strCode
                } else {
                    view?.findViewById<TextView>(R.id.txt_title)?.text =
                        detailsBean.infoName
                }
            }
            2 -> {
                view?.findViewById<TextView>(R.id.txt_title)?.text = detailsBean.infoName
            }
            3 -> {
                view?.findViewById<TextView>(R.id.txt_title)?.text = detailsBean.infoName
            }
        }


        // The subtitle uses the first non-empty value in this order: control person, manager,
        // stock, company. If all are empty, txt_code is hidden; otherwise it is shown.
        view?.findViewById<TextView>(R.id.txt_code)?.visibility=View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            view?.findViewById<TextView>(R.id.txt_code)?.text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            view?.findViewById<TextView>(R.id.txt_code)?.text = bean.managerName + "-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            view?.findViewById<TextView>(R.id.txt_code)?.text = bean.stockName + "(" + bean.stockCode + ")"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            view?.findViewById<TextView>(R.id.txt_code)?.text = bean.companyName
        } else {
            view?.findViewById<TextView>(R.id.txt_code)?.visibility=View.GONE
        }
        view?.findViewById<LinearLayout>(R.id.lin_share_view)?.post {
            var scrollView = view?.findViewById<ScrollView>(R.id.scrollview)
            (getBitmapByView(scrollView as ScrollView))
        }

    }

    /**
     * Shows a two-button dialog. The positive button opens this app's system details page through
     * a package: URI, where permissions can be granted by hand, and the negative button only
     * closes the dialog.
     */
    fun showPermissionDialog(mActivity: Activity) {
        val builder =
                AlertDialog.Builder(mActivity)
                        .setMessage("已禁止权限,请手动授予")
                        .setPositiveButton("设置") { dialog, which ->
                            dialog.cancel()
                            val packageURI = Uri.parse("package:" + mActivity.packageName)
                            val intent =
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
                            ActivityUtils.startActivity(intent)
                        }.setNegativeButton("取消") { dialog, which ->
                            dialog.cancel()

                        }.create()
        // buttons only exist once the dialog has been shown
        builder.show()
        val btnPositive = builder.getButton(DialogInterface.BUTTON_POSITIVE)
        btnPositive.setTextColor(Color.parseColor("#378EE1"))
        val btnNegtive = builder.getButton(DialogInterface.BUTTON_NEGATIVE)
        btnNegtive.setTextColor(Color.parseColor("#378EE1"))
    }
    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

    }

    override fun onSupportVisible() {

        super.onSupportVisible()

    }


    /**
     * Header lists are requested only for page 0. Load-more therefore fetches just the next
     * sentence page, while the first load and refresh fetch everything.
     */
    override fun loadData() {
        //头部只有在第一页的时候刷新 后续刷新只在商裔盾刷新
        if (page==0){
            mPresenter?.HotBossList()
            mPresenter?.BossTypesList()
        }
        sentenceRequest()
    }

    private fun sentenceRequest() {
        // pageIndex is zero-based and each page holds 10 items. Every page also sends the current
        // time from DateUtil as dateTime.
        val OtherIndexmap = HashMap<String, String>()
        OtherIndexmap["pageIndex"] = page.toString() + ""
        OtherIndexmap["pageSize"] = "10"
        OtherIndexmap["assortId"] = infoType.toString() + ""
        OtherIndexmap["dateTime"] = DateUtil.getTime()

        mPresenter?.bossSentenceList(OtherIndexmap)
    }

    companion object {
        fun newInstance(): MainBossItemFragment {
            return MainBossItemFragment()
        }
    }

    /**
     * pos counts the header view as 0. pos 0 is ignored, and pos n opens the detail of the
     * sentence at data index n-1.
     */
    override fun onClickContent(pos: Int) {
        if (pos != 0) {
            sharePosition = pos - 1
            var onebean = zhiAdapter.data[sharePosition].homeSentence!!
            openSentenceDetail(mContext!!, onebean.id.toString())
        }
    }

    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>, types: Int) {
        TODO("Not yet implemented")
    }

    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>, types: Int) {
        TODO("Not yet implemented")
    }

    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>, types: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Pairs the response with onesharebean from the click that sent the request; if onesharebean
     * is null, nothing is drawn.
     */
    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        onesharebean?.run {
            productionShareBitMap(this, detail)
        }
    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        TODO("Not yet implemented")
    }

    private fun headViewInit() {

        //热门公司recycleview
        val pagerSnap = PagerSnapHelper()
        // Makes rv_hotlist settle on one item at a time after a swipe.
        pagerSnap.attachToRecyclerView(headView.findViewById(R.id.rv_hotlist))
        headView.findViewById<RecyclerView>(R.id.rv_hotlist)?.apply {
            adapter = hotAdapter
            setItemViewCacheSize(5)
        }
        // Works like zhiAdapter's child-click handling, but reads each row's dynamic and redraws
        // without a header offset. It writes the same shared sharePosition and onesharebean.
        hotAdapter.setOnItemChildClickListener {adapter, view, position ->
            when(view.id){
                R.id.tv_seeTenMore->if (!DeviceUtils.isFastDoubleClick()){
                    sharePosition=position
                    var onebean = hotAdapter.data[position].dynamic
                    onesharebean = onebean
                    if (!onebean.isShowmore && !onebean.isShowHide){
                        var rmap = hashMapOf<String, String>()
                        rmap["eventId"] = onebean.eventId.toString()
                        if (onebean.sentenceType==4){
                            mPresenter?.agencyResearchShareList(rmap,1)
                        }else if (onebean.sentenceType==6){
                            mPresenter?.tenHolderShareHedgeList(rmap,1)
                        }else{
                            rmap["shareholderType"] = onebean.sentenceType.toString()
                            mPresenter?.seeMoreShareTenHolder(rmap,1)
                        }
                        onebean.isShowHide=true
                    }else{
                        if (onebean.isShowHide){
                            onebean.isShowHide=false
                        }else{
                            onebean.isShowHide=true
                        }
                        // The hot list has no header view, so position is the row's adapter
                        // position.
                        hotAdapter.notifyItemChanged(sharePosition)
                    }
                }
                R.id.rl_share->if (!DeviceUtils.isFastDoubleClick()){
                    sharePosition=position
                    var onebean = hotAdapter.data[position].dynamic
                    onesharebean = onebean
                    if (onebean.sentenceType != 2 && onebean.sentenceType != 3 && onebean.sentenceType != 4 && onebean.sentenceType != 5 && onebean.sentenceType != 6) {
                        var map1 = hashMapOf<String, String>()
                        map1["id"] = onebean.id.toString()

                        mPresenter?.sentenceShare(map1)

                    } else {
                        var strCode = ""
                        if (onebean.infoId.contains("baseListedGpdm")) {
                            if (onebean.infoId.length > 6) {
                                strCode =
                                        onebean.infoId.substring(onebean.infoId.length - 6, onebean.infoId.length)
                            }
                            if (onebean.sentenceType == 5) {
                                shareTitles = onebean.infoName + "(${strCode}) "
                            } else {
                                shareTitles =
                                        onebean.infoName + "(${strCode}) " + onebean.sentence
                            }
                        } else {
                            shareTitles = onebean.infoName + " " + onebean.sentence
                        }
                        var map = hashMapOf<String, String>()
                        map["eventId"] = onebean.eventId.toString()
                        if (onebean.sentenceType==4){
                            mPresenter?.agencyResearchShareList(map,2)
                        }else if (onebean.sentenceType==6){
                            mPresenter?.tenHolderShareHedgeList(map,2)
                        }else if (onebean.sentenceType==5){
                            var map = hashMapOf<String, String>()
                            map["dynamicId"] = onebean.id.toString()
                            map["pageSize"] ="10"
                            map["pageIndex"]="0"
                            mPresenter?.sentenceIncreaseDetail(map)
                        }else{
                            map["shareholderType"] = onebean.sentenceType.toString()
                            mPresenter?.seeMoreShareTenHolder(map,2)
                        }

                    }
                }
                // The monitor request goes inside needLoginJump's callback and carries this row's
                // peopleEsId with type argument 2.
                R.id.iv_monitor->{
                    var monitorPeople=hotAdapter.data[position].poeple
                    needLoginJump(hotAdapter.mContext!!, object : NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.monitorRequest(hotAdapter.mContext, monitorPeople.peopleEsId.toString(), 2)
                        }

                    })


                }
            }

        }
        headView.findViewById<RecyclerView>(R.id.rv_organizelist)?.apply {
            adapter = financeAdapter
        }
        // Opens the type selection screen, with type 4 in the bundle.
        headView.findViewById<TextView>(R.id.tv_statusTitle).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()){
                val bundle = Bundle()
                bundle.putInt("type",4)
                startActivity(SentenceTypeSelectListActivity::class.java,bundle)
            }
        }
    }


    /**
     * Lets the user pick a filter in ChoosePeopleTypeDialog. The callback resets page to 0, stores
     * the choice as infoType for assortId, retitles tv_statusTitle and reloads only the sentence
     * list, so the header lists stay as they were. Values outside 0 to 4 keep the old title, and
     * the lambda returns null as its result.
     */
    private fun selectType() {
        val mSearchListDialog = ChoosePeopleTypeDialog(mActivity)
        mSearchListDialog.setFunction {
            page = 0
            infoType = (it as Int)
            when (it) {
                0 ->{
                    headView.findViewById<TextView>(R.id.tv_statusTitle).text="全部动态"
                }
                1 ->{
                    headView.findViewById<TextView>(R.id.tv_statusTitle).text="公司人物"
                }
                2 ->{
                    headView.findViewById<TextView>(R.id.tv_statusTitle).text="金融人物"
                }
                3 ->{
                    headView.findViewById<TextView>(R.id.tv_statusTitle).text="基金经理"
                }
                4 ->{
                    headView.findViewById<TextView>(R.id.tv_statusTitle).text="个人股东"
                }
            }

            sentenceRequest()
            null
        }.show()
    }
    /**
     * These carry grouping state across pages. showTime is the date of the last header that was
     * added, so the next page continues the same day without repeating that header.
     */
    var isFirsttime:Boolean=true
    private var showTime:String=""
    /**
     * Turns a page of sentences into rows: a type 1 row holding the date and weekday each time the
     * date changes, then a type 2 row for each sentence. The date is the first ten characters of
     * publishTime. For example, two items from day A followed by one from day B give header A,
     * item, item, header B, item. Page 0 resets the grouping and replaces the list, and later
     * pages append to it.
     */
    override fun bossSentenceList(bean: MutableList<CompanyDetailSentenceBean>) {
        try {
            // title3 comes from isShowControl; while it is empty, the layout's own text stays.
            if (title3.length>0){
                headView.findViewById<TextView>(R.id.tv_title3).text= title3
            }
            var homemults = arrayListOf<HomeMultiEntity>()
            if (page == 0) {
                // Turns load-more back on, since an earlier empty page may have switched it off.
                view?.findViewById<EasyRefreshLayout>(R.id.smartrefreshlayout)?.loadMoreModel = LoadModel.COMMON_MODEL
                showTime=""
                isFirsttime=true
                for (i in 0 until bean.size) {
                    //titletime
                    var gettime = bean[i].publishTime?.subSequence(0, 10).toString()
                    // Both isFirsttime branches add the same header, so the first item of page 0
                    // always opens a date group.
                    if (TextUtils.isEmpty(showTime)){
                        showTime = gettime
                        if (isFirsttime){
                            isFirsttime=false
                            homemults.add(HomeMultiEntity(null, 1,showTime+" "+ DateUtil.getWeekDay(gettime)))
                        }else{
                            homemults.add(HomeMultiEntity(null, 1,showTime+" "+ DateUtil.getWeekDay(gettime)))
                        }
                        homemults.add(HomeMultiEntity(bean.get(i), 2,null))
                    }else{
                        isFirsttime=false
                        if (!TextUtils.equals(gettime, showTime)){
                            showTime=gettime
                            homemults.add(HomeMultiEntity(null, 1,showTime+" "+ DateUtil.getWeekDay(gettime)))

                        }
                        homemults.add(HomeMultiEntity(bean.get(i), 2,null))
                    }

                }
                zhiAdapter.setList(homemults)

            } else {
                if (!bean.isEmpty()){
                    for (i in 0 until bean.size) {
                        //titletime
                        var gettime = bean[i].publishTime?.subSequence(0, 10).toString()
                        // Compares against the showTime left by the previous page, so a page that
                        // starts on the same day as the last row adds no new header.
                        if (!TextUtils.equals(gettime, showTime)) {
                            showTime = gettime
                            homemults.add(HomeMultiEntity(null, 1,showTime+" "+ DateUtil.getWeekDay(gettime)))

                        }
                        homemults.add(HomeMultiEntity(bean.get(i), 2,null))
                    }
                    zhiAdapter.addData(homemults)
                }else{
                    // An empty later page adds no rows and turns load-more off until the list
                    // restarts at page 0.
                    view?.findViewById<EasyRefreshLayout>(R.id.smartrefreshlayout)?.run {
                        loadMoreModel = LoadModel.NONE
                    }
                }

            }

        } catch (e: Exception) {
            // An exception while building rows is printed and swallowed; if it happens before
            // setList or addData runs, the list stays as it was.
            e.printStackTrace()
        }
    }
}
