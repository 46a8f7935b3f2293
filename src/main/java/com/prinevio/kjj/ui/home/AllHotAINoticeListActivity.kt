/*
 * Shows a paged list of hot announcement sentences and lets the user filter it, expand rows with
 * extra lists and share a row as an image. initView sets up the listeners, requestloadData turns
 * the current page and filter fields into a query for AiNoticePresenter, and the presenter's
 * replies come back through the AiNoticeContract.View callbacks. Those callbacks either fill the
 * adapter, store a list on one row, or fill a hidden share layout that getBitmapByView draws into
 * a bitmap for the share pop-up. The fields page, seeMorePosition, shareTitles and shareBean are
 * written by the click handlers and read later by the replies. The filter dialog opens only after
 * announcementSelect has answered and set typesBean.
 */
package com.prinevio.kjj.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.dialog.AiNoticeSelectTypeDialog
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.AgentResearchSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.DynamicSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.ModuleListBean
import com.prinevio.kjj.ui.home.bean.RightsIssueObject
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.home.contract.AiNoticeContract
import com.prinevio.kjj.ui.home.presenter.AiNoticePresenter
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.adapter.HotAiNoticeSentenceAdapter
import com.prinevio.kjj.ui.main.bean.AISelectTypesBean
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Acts as the presenter's view and as the listener for share completion, plain clicks and sentence
 * content clicks, so every network reply and user action for this screen goes through this one
 * class.
 */
class AllHotAINoticeListActivity : BaseKotlinListActivityToSign<AiNoticePresenter>(),
    AiNoticeContract.View, ShareCompleteListener,View.OnClickListener,
    SentencePositionOnClickListener {


    /**
     * Built lazily on first use; every handler indexes into its data by adapter position, so
     * positions stay valid only while the list is not replaced.
     */
    private val mZhiAdapter by lazy{
        HotAiNoticeSentenceAdapter(mActivity)
    }
    lateinit var tabStr : Array<String>
    /**
     * Filter values from the select dialog; an empty string means requestloadData leaves the
     * matching key out of the query.
     */
    var dateStart = ""
    var dateEnd = ""
    var announcementTypeIds = ""
    /**
     * Stays null until announcementSelectSuccess stores the reply; while it is null, taps on the
     * filter button do nothing.
     */
    var typesBean: AISelectTypesBean? = null
    var companyName = ""
    var userName = ""

    private fun attention(bean: AttentionBean) {
        if (bean.status == 1) {

        } else {

        }
    }


    /**
     * Row index set by the share, "see more" and content-click handlers. The "see more" replies
     * read mZhiAdapter.data[seeMorePosition], which only the two handlers that send a "see more"
     * request set. A list refresh before the reply arrives still moves the result onto a
     * different row.
     */
    private var sharePosition = 0
    private var seeMorePosition = 0
    private fun attentionType(tv_attetion: ImageView, esId: String) {
        if (UserConstans.isLogin() &&
            MainActivity.mEsIds.contains(esId.toInt())
        ) {
            tv_attetion.isSelected = true
        } else {
            tv_attetion.isSelected = false
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun initView() {
        // Asked for first so the filter types can arrive before the user opens the filter dialog.
        mPresenter?.announcementSelect()
        findViewById<TextView>(R.id.tv_title).text = "全部热股公告"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.iv_logo).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_share).visibility = View.VISIBLE
        // The title bar's share icon is given a search image and opens SearchTotalActivity instead
        // of sharing.
        findViewById<ImageView>(R.id.iv_share).setImageResource(R.mipmap.ic_black_search_right)
        findViewById<ImageView>(R.id.iv_share).setOnClickListener{
            startActivity(SearchTotalActivity::class.java)
        }

        findViewById<TextView>(R.id.iv_TextIcon).visibility = View.GONE
        findViewById<TextView>(R.id.iv_TextIcon).text = "筛选"
        findViewById<TextView>(R.id.iv_TextIcon).setOnClickListener{
            // Opens the dialog with the current dates so it can show them; the callback's three
            // values become the type ids, start date and end date as strings.
            if (typesBean!=null){
                    AiNoticeSelectTypeDialog(mActivity,typesBean,dateStart,dateEnd)
                        .setFunction { t1, t2, t3 ->
                            announcementTypeIds = t1.toString()
                            dateStart = t2.toString()
                            dateEnd = t3.toString()
                            // Resetting page to 0 makes hotAnnouncementListSuccess replace the
                            // list rather than append the filtered results to the old ones.
                            page = 0
                            loadData(0)
                        }
                        .show()
            }
        }

        //RecyclerView处理
       findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = mZhiAdapter
        // Child-view clicks in a row are routed by view id to the follow, share and "see more"
        // handlers.
        mZhiAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_attetion -> {
                    // The row is captured now, so the follow request still targets this row even
                    // if the login flow runs the callback later.
                    val bean: CompanyDetailSentenceBean = mZhiAdapter.data[position]
                    var needLoginListener = object : NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.monitorRequest(
                                mZhiAdapter.mContext,
                                bean.esId.toString(),
                                1
                            )
                        }
                    }
                    //添加自选需要先登录
                    needLoginJump(mZhiAdapter.mContext, needLoginListener)
                }
                R.id.iv_share -> {
                    // isFastDoubleClick drops a second tap that comes too soon, so one tap sends
                    // one share request.
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        var bean: CompanyDetailSentenceBean = mZhiAdapter.data[position]
                        shareBean = bean
                        LogUtil.e("bean sentenceType===" + bean.sentenceType)
                        // Types other than 2 to 6 fetch a share detail by id, answered in
                        // sentenceShareSuccess, which reads shareBean. Types 2 to 6 build
                        // shareTitles here and request a list with flag 2, so the reply builds an
                        // image instead of expanding the row.
                        if (bean.sentenceType != 2 && bean.sentenceType != 3 && bean.sentenceType != 4 && bean.sentenceType != 5 && bean.sentenceType != 6) {
                            val map = HashMap<String, String>()
                            map["id"] = bean.id.toString()
                            mPresenter?.sentenceShare(map)
                        } else {
                            // The code is the last six characters of infoId, e.g.
                            // "xbaseListedGpdm123456" gives "123456"; any infoId containing the
                            // marker is longer than six characters, so code is never left empty in
                            // this branch.
                            if (bean.infoId.contains("baseListedGpdm")) {
                                var code = ""
                                if (bean.infoId.length > 6) {
                                    code = bean.infoId.substring(bean.infoId.length - 6, bean.infoId.length)

                                }
                                // Type 5 titles carry only the name and code; its image shows the
                                // sentence in its own content field.
                                if (bean.sentenceType != 5) {
                                    shareTitles = bean.infoName + "(" + code + ") " + bean.sentence
                                }else{
                                    shareTitles = bean.infoName + "(" + code + ") "
                                }
                            }else{

                                // Without the marker the title is the name, a space and the
                                // sentence, with no code.
                                shareTitles = bean.infoName + " " + bean.sentence
                            }
                            val map = HashMap<String, String>()
                            map["eventId"] = bean.eventId.toString()
                            // Flag 2 on each request tells the reply to build a share image. Type
                            // 4 fetches agency research, type 6 the hedge list, type 5 an increase
                            // detail, and types 2 and 3 the ten-holder list.
                            if (bean.sentenceType == 4) {
                                mPresenter?.agencyResearchShareList(map, 2)
                            } else if (bean.sentenceType == 6) {
                                mPresenter?.tenHolderShareHedgeList(map, 2)
                            } else if (bean.sentenceType == 5) {
                                // Type 5 replaces the eventId map with its own: it is looked up by
                                // dynamicId, first page, 11 rows.
                                val map = HashMap<String, String>()
                                map["dynamicId"] = bean.id.toString()
                                // Eleven rows are asked for so productionShareBitMap1 can tell
                                // when there are more than ten and show its "see more" hint.
                                map["pageSize"] = "11"
                                map["pageIndex"] = "0"
                                mPresenter?.sentenceIncreaseDetail(map)
                            } else {
                                // Only types 2 and 3 reach this branch, and the type is sent as
                                // the shareholder type.
                                map["shareholderType"] = bean.sentenceType.toString()
                                mPresenter?.seeMoreShareTenHolder(map, 2)
                            }

                        }
                    }
                }
                // Rows that already hold their extra data (isShowmore or isShowHide) only toggle
                // locally with no request. Other rows send a flag-1 request, whose reply stores
                // the list on the row at seeMorePosition.
                R.id.tv_seeTenMore -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        seeMorePosition = position
                        var bean: CompanyDetailSentenceBean = mZhiAdapter.data[position]
                        if (bean.isShowmore || bean.isShowHide) {
                            if (bean.isShowHide) {
                                bean.isShowHide = false
                            } else {
                                bean.isShowHide = true
                            }
                            // Only this row is rebound, so the adapter reads the new isShowHide
                            // without redrawing the whole list.
                            mZhiAdapter.notifyItemChanged(sharePosition)
                        } else {
                            val map = HashMap<String, String>()
                            map["eventId"] = bean.eventId.toString()
                            // Unlike the share path and onClickContent, type 5 has no branch here
                            // and falls through to seeMoreShareTenHolder with shareholderType "5".
                            if (bean.sentenceType == 4) {
                                mPresenter?.agencyResearchShareList(map, 1)
                            } else if (bean.sentenceType == 6) {
                                mPresenter?.tenHolderShareHedgeList(map, 1)
                            } else {
                                map["shareholderType"] = bean.sentenceType.toString()
                                mPresenter?.seeMoreShareTenHolder(map, 1)
                            }
                            // Set before the reply arrives, so the next tap collapses the row
                            // instead of sending the request again. A third tap, with both flags
                            // false, requests again.
                            bean.isShowHide = true
                        }
                    }
                }
            }
        }

        // Both pull-to-refresh and load-more are on; the flags and listeners below drive page.
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableLoadMore(true)
        val smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Page 0 makes the reply replace the list and show the empty view when nothing
                // comes back.
                page = 0
                requestloadData()
                LogUtil.e("e==" + "onRefresh")
                // The spinner closes after a fixed 1000 ms, whether or not the reply has arrived
                // by then.
                Handler().postDelayed({
                    refreshLayout.finishRefresh()
                }, 1000)
            }
        })
        smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before the request, so a reply with page above 0 is appended.
                // For example, after the first load a pull sends pageIndex 1.
                page++
                LogUtil.e("e==" + "onloadMore")
                requestloadData()
                Handler().postDelayed({
                    refreshLayout.finishLoadMore()
                }, 1000)
            }
        })

    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)

        // REFRESH_ATTION_MONITOR rebinds every row.
        if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR) {

            mZhiAdapter.notifyDataSetChanged()
        }
    }

    /**
     * loadType is ignored; every load uses the current page and filter fields.
     */
    override fun loadData(loadType: Int) {
        requestloadData()
    }

    /**
     * Hands this view to the presenter, which sends its replies back through the callbacks below.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_ai_notice_list
    /**
     * Registration is what makes onMessageEvent receive the refresh events.
     */
    override fun isNeedRegisterEventBus(): Boolean = true

    /**
     * This callback and the three below have empty bodies, so failures leave the list and any open
     * spinner as they are; the timers in initView still close the refresh spinners.
     */
    override fun showError(msg: String?) {
    }

    override fun showLoading() {
        showPageLoading()
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    var moudleList: ArrayList<ModuleListBean> = arrayListOf()
    var isBuy:Boolean = false
    var onlyAbnormal: Int = 0

    /**
     * Only ll_tosubscribe is handled; it opens PeopleManagerFundListActivity with type "1", and
     * mContext!! throws if the context is null.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_tosubscribe->{
                val intent = Intent(mContext, PeopleManagerFundListActivity::class.java)
                intent.putExtra("type","1")
                mContext!!.startActivity(intent)
            }
        }
    }


    /**
     * For page 0 a non-empty reply replaces the list and an empty one shows the no-data view
     * instead of the list. For later pages, rows are appended, and an empty reply stops further
     * load-more events. For example, if page 3 returns 0 rows, pulling up no longer loads.
     */
    override fun hotAnnouncementListSuccess(mlist: MutableList<CompanyDetailSentenceBean>) {
        if (page == 0) {
            if (mlist.size>0) {
                mZhiAdapter.setList(mlist)
                findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.GONE
            }
        } else {
            if (mlist.isNotEmpty()) {
                mZhiAdapter.addData(mlist)
            } else {
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()//将不会再次触发加载更多事件
            }
        }
    }

    override fun announcementListSuccess(beans: MutableList<CompanyDetailSentenceBean>?) {
    }

    /**
     * types 2 means the request came from the share button and builds a share image. Any other
     * value stores the list on the row at seeMorePosition and redraws that row. A null or empty
     * list does nothing.
     */
    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>?, types: Int) {
        if (mlist != null && mlist.size > 0) {
            if (types == 2)
                productionShareBitMap(mlist,1)
            else {
                // Writes the list onto whatever row now sits at seeMorePosition and rebinds only
                // that row.
                var bean: CompanyDetailSentenceBean = mZhiAdapter.data[seeMorePosition]
                bean.tenShareHolderList = mlist
                mZhiAdapter.notifyItemChanged(seeMorePosition)
            }

        }
    }

    /**
     * Reached only from the type 5 share path, so the reply always goes into the increase share
     * layout.
     */
    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        productionShareBitMap1(mlist)
    }

    /**
     * Same split as seeMoreShareTenHolderSuccess: flag 2 draws the hedge image in layout 2, any
     * other flag fills tenShareHolderHedgeList on the row. Exceptions thrown here, such as from an
     * index past the current list, are caught and printed.
     */
    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>, types: Int) {
        try {
            if (mlist.size > 0) {
                if (types == 2)
                    productionShareBitMap(mlist,2)
                else {
                    var bean: CompanyDetailSentenceBean = mZhiAdapter.data[seeMorePosition]
                    bean.tenShareHolderHedgeList = mlist
                    mZhiAdapter.notifyItemChanged(seeMorePosition)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Flag 2 builds the agency research image; any other flag stores the list as the row's
     * agentResearch. A null or empty list does nothing.
     */
    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>?, types: Int) {
        if (mlist != null && mlist.size > 0) {
            if (types == 2)
                productionShareBitMap2(mlist)
            else {
                var bean: CompanyDetailSentenceBean = mZhiAdapter.data[seeMorePosition]
                bean.agentResearch = mlist
                mZhiAdapter.notifyItemChanged(seeMorePosition)
            }

        }
    }

    var shareUrl = ""
    /**
     * Set by the share handler for types 2 to 6 and read by the three list image builders as their
     * heading.
     */
    private var shareTitles = ""
    /**
     * Set on every share tap; sentenceShareSuccess returns early while it is null.
     */
    private var shareBean: CompanyDetailSentenceBean? = null
    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        // The row saved at tap time is used, so the image shows the tapped row even if the list
        // changed since.
        var bean: CompanyDetailSentenceBean = shareBean ?: return
        productionShareBitMap(bean, detail)
    }

    override fun announcementSelectSuccess(bean: AISelectTypesBean) {
        typesBean = bean
    }

    /**
     * 拼接分享的图片
     */
    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean) {
        // Blank sentence or time fields are set to "" so text from an earlier share does not stay
        // in the reused layout.
        var dynamicSentenceBase: DynamicSentenceBean = beans.dynamicSentenceBase
        findViewById<TextView>(R.id.tv_increaseshareTitle).text =shareTitles
        if (!TextUtils.isEmpty(dynamicSentenceBase.sentence)) {
            findViewById<TextView>(R.id.tv_increaseshareContent).text = dynamicSentenceBase.sentence
        } else {
            findViewById<TextView>(R.id.tv_increaseshareContent).text = ""
        }
        if (!TextUtils.isEmpty(dynamicSentenceBase.publishTime)) {
            findViewById<TextView>(R.id.tv_increaseshareTime).text = dynamicSentenceBase.publishTime
        } else {
            findViewById<TextView>(R.id.tv_increaseshareTime).text = ""
        }

        val sentenceAdapter = SentenceSharePicIncreaseItemAdapter(mActivity)
        findViewById<RecyclerView>(R.id.rv_increateshareList).adapter = sentenceAdapter
        if (beans!=null){
            if (beans.objectList != null && beans.objectList.size > 0) {
                // With the 11 rows requested, a full reply shows the first 10 and reveals the
                // hint; 10 or fewer are shown as they are and the hint is hidden. For a null or
                // empty objectList the adapter gets no list and the hint keeps its previous
                // visibility.
                if (beans.objectList.size > 10) {
                    findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.VISIBLE
                    var mlist: List<RightsIssueObject> =
                        beans.objectList.subList(0, 10)
                    sentenceAdapter.setList(mlist)
                } else {
                    findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.GONE
                    sentenceAdapter.setList(beans.objectList)
                }
            }
        }
        // Capturing in post waits for the views to be laid out with the new content, so their
        // heights are measured before getBitmapByView sums them.
        findViewById<ScrollView>(R.id.increasescrollview).post {
            val pScrollView = findViewById<ScrollView>(R.id.increasescrollview)
            getBitmapByView(pScrollView)
        }
    }

    /**
     * 拼接分享的图片
     */
    private fun productionShareBitMap(
        mlist: MutableList<TenShareHolderListBean>,
        types: Int
    ) {
        findViewById<TextView>(R.id.tv_tenshareTitle).text =shareTitles
        // types 1 (ten-holder list) uses layout 1 with TenHolderSharePicAdapter. Any other value
        // (the hedge list) uses layout 3 with TenLTHolderShareDialogAdapter. Both are drawn from
        // tenscrollview.
        if (types == 1) {
            findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE
            val adapter = TenHolderSharePicAdapter(mActivity)
            findViewById<RecyclerView>(R.id.rv_shareList).adapter = adapter
            adapter.setList(mlist)
        } else {
            findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.VISIBLE
            val adapter = TenLTHolderShareDialogAdapter(mActivity)
            findViewById<RecyclerView>(R.id.rv_shareList).adapter = adapter
            adapter.setList(mlist)
        }
        findViewById<ScrollView>(R.id.tenscrollview).post {
            val pScrollView = findViewById<ScrollView>(R.id.tenscrollview)
            getBitmapByView(pScrollView)
        }
    }

    /**
     * 拼接分享的图片
     */
    private fun productionShareBitMap2(
        mlist: MutableList<AgentResearchShareBean>
    ) {
        // Agency research uses layout 2 in the same tenscrollview, hiding the other two so only
        // one list shows in the image.
        findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE
        findViewById<TextView>(R.id.tv_tenshareTitle).text = shareTitles
        val adapter = AgentResearchSharePicAdapter(mActivity)
        findViewById<RecyclerView>(R.id.rv_shareList).adapter = adapter
        adapter.setList(mlist)

        findViewById<ScrollView>(R.id.tenscrollview).post {
            val pScrollView = findViewById<ScrollView>(R.id.tenscrollview)
            getBitmapByView(pScrollView)
        }

    }

    /**
     * Sums the heights of the ScrollView's children to get the full content height rather than the
     * visible height. It paints them white and draws the whole view into a bitmap of that size.
     * The bitmap goes to the share pop-up with this activity as the ShareCompleteListener, which
     * leads to completed().
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0;
        var bitmap: Bitmap
        // 获取scrollView实际高度
        for (i in 0..scrollView.getChildCount() - 1) {
            h += scrollView.getChildAt(i).height;
            scrollView.getChildAt(i).setBackgroundColor(
                Color.parseColor("#FFFFFF")
            );
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(
            scrollView.getWidth(), h,
            Bitmap.Config.RGB_565
        );
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap,this)


    }

    /**
     * Fills the generic share layout from the tapped row and the share detail, then captures the
     * scroll view. detailsBean.sentence and keywordInfoArr are dereferenced with !! and throw if
     * null.
     */
    @SuppressLint("SetTextI18n")
    private fun productionShareBitMap(
        detailsBean: CompanyDetailSentenceBean,
        bean: SentenceShareBean
    ) {

        findViewById<TextView>(R.id.txt_time).text =  AppTimeUtils.getTimeYMDAndWeekMedia(
            detailsBean.publishTime,
            AppTimeUtils.timeType1,
            AppTimeUtils.timeType2
        )

        //string转成spannableString
        if (detailsBean.sentence!!.isNotEmpty()) {
            val strSen = SpannableStringBuilder(detailsBean.sentence!!.trim())
            var ArrKeyArray:java.util.ArrayList<KeyNameBean>? =null
            // A non-empty keyword string is read as a JSON list of KeyNameBean, otherwise null is
            // passed. TextSpanClicks then applies its spans to strSen before it is shown.
            if (detailsBean.keywordInfoArr!!.isNotEmpty()){
                ArrKeyArray = JsonUtils.deserialize(
                    detailsBean.keywordInfoArr,
                    object : TypeToken<List<KeyNameBean>>() {}.type
                ) as java.util.ArrayList<KeyNameBean>?
            }

            TextSpanClicks(mContext!!,ArrKeyArray,strSen)
            findViewById<TextView>(R.id.txt_content).text = strSen.trim()
        }


        findViewById<TextView>(R.id.txt_typename).text =
            bean.dynamicTypeDesc + " - " + detailsBean.tagStr
        // infoType 1 with a listed-code infoId shows the name, a space and the last six
        // characters. Other type 1 rows and types 2 and 3 show only the name. A null or other type
        // leaves the previous title text.
        if (detailsBean.infoType != null && detailsBean.infoType == 1) {
            var code = ""
            if (detailsBean.infoId.contains("baseListedGpdm")) {
                if (detailsBean.infoId.length > 6)
                    code = detailsBean.infoId.substring(
                        detailsBean.infoId.length - 6, detailsBean.infoId.length
                    )
                findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName + " " + code
            } else {
                findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
            }
        } else if (detailsBean.infoType != null && detailsBean.infoType == 2) {
            findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
        } else if (detailsBean.infoType != null && detailsBean.infoType == 3) {
            findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
        }


        // Made visible first so a GONE from an earlier share does not stay. The first non-empty
        // field wins: controlPersion, then managerName with a suffix, then stockName(stockCode),
        // then companyName, and otherwise the view is hidden.
        findViewById<TextView>(R.id.txt_code).visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            findViewById<TextView>(R.id.txt_code).text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            findViewById<TextView>(R.id.txt_code).text = bean.managerName + "-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            findViewById<TextView>(R.id.txt_code).text = bean.stockName + "(" + bean.stockCode + ")"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            findViewById<TextView>(R.id.txt_code).text = bean.companyName
        } else {
            findViewById<TextView>(R.id.txt_code).visibility = View.GONE
        }

        // The post is on lin_share_view, but scrollview is the view captured, once layout has run.
        findViewById<LinearLayout>(R.id.lin_share_view).post {
            var pScrollView = findViewById<ScrollView>(R.id.scrollview)
            getBitmapByView(pScrollView)
        }

    }
    /**
     * Called back by the share pop-up once sharing is reported done.
     */
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }


    /**
     * Works like the tv_seeTenMore handler, but type 5 opens NewSentenceIncreaseDetailActivity
     * with the row's id instead of sending a request.
     */
    override fun onClickContent(pos: Int) {
        // Negative positions are ignored.
        if (pos >= 0) {
            sharePosition = pos
            seeMorePosition = pos
            var bean: CompanyDetailSentenceBean = mZhiAdapter.data[pos]
            LogUtil.e("bean.sentenceType====${bean.sentenceType} id=== ${bean.id}")
            if (bean.isShowmore||bean.isShowHide){
                if (bean.isShowHide){
                    bean.isShowHide = false
                }else{
                    bean.isShowHide = true
                }
                mZhiAdapter.notifyItemChanged(sharePosition)
            }else {
                val map = HashMap<String, String>()
                map["eventId"] = bean.eventId.toString()
                if (bean.sentenceType == 4) {
                    mPresenter?.agencyResearchShareList(map, 1)
                } else if (bean.sentenceType == 5) {
                    var intent = Intent(mContext, NewSentenceIncreaseDetailActivity::class.java)
                    intent.putExtra("dynamicId",bean.id.toString())
                    mActivity.startActivity(intent)
                } else if (bean.sentenceType == 6) {
                    mPresenter?.tenHolderShareHedgeList(map, 1)
                } else {
                    map["shareholderType"] = bean.sentenceType.toString()
                    mPresenter?.seeMoreShareTenHolder(map, 1)
                }
                // Set for type 5 too, so the second tap on a type 5 row only collapses it, and the
                // third opens the detail screen again.
                bean.isShowHide = true
            }
        }

    }

    /**
     * Builds the list query from page and the filters, e.g. page 1 with no filters gives pageIndex
     * "1" and pageSize "10"; dates and type ids are added only when non-empty.
     */
    fun requestloadData() {
        val map = HashMap<String, String>()
        map["pageIndex"] = page.toString()
        map["pageSize"] = "10"
        if (!TextUtils.isEmpty(dateStart)) {
            map["beginTime"] = dateStart
        }
        if (!TextUtils.isEmpty(dateEnd)) {
            map["endTime"] = dateEnd
        }
        if (!TextUtils.isEmpty(announcementTypeIds)) {
            map["announcementTypeIds"] = announcementTypeIds
        }
        mPresenter?.hotAnnouncementAllList(map)
    }
}
