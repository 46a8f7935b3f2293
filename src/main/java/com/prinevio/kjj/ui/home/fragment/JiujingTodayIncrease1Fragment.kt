/*
 * Shows a paged list of sentence rows for one event type and one date, with a tab strip of
 * sub-types above it; tapping a tab switches the type and reloads from page 0. newInstance
 * supplies the date and a JSON list of tabs, loadData sends type, page, size and date to the
 * presenter, and eventTypeDetailsListSuccess either replaces or appends rows depending on page. A
 * row's share or expand tap picks a presenter request from the row's sentenceType. The matching
 * success callback either stores the result on the row at seeMorePosition or fills a hidden share
 * layout in this fragment's view, which getBitmapByView renders to a bitmap for a share popup.
 * shareBean, shareTitles and seeMorePosition carry data from the tap to the later response, so
 * each response applies to the row tapped last.
 */
package com.prinevio.kjj.ui.home.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.listener.StrPositionOnClickListener
import com.prinevio.kjj.ui.home.adapter.AgentResearchSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.JiujingTodayIncreaseAdapter
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TabTitleAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.ReportSentanceStarBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.home.contract.ReportDetailsContract
import com.prinevio.kjj.ui.home.presenter.ReportDetailPresenter
import com.prinevio.kjj.ui.main.bean.EventTypeListBean
import com.prinevio.kjj.ui.main.bean.TypeChildrenBean
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import kotlinx.android.synthetic.main.fragment_kotlin_jiujing_list.*

class JiujingTodayIncrease1Fragment : BaseKotlinListFragmentToSignNew<ReportDetailPresenter>(),
    ReportDetailsContract.View, ShareCompleteListener, StrPositionOnClickListener {


    // Created lazily because it needs the host activity; activity!! throws if it is first read
    // while the fragment is not attached.
    private val increaseAdapter: JiujingTodayIncreaseAdapter by lazy {
        JiujingTodayIncreaseAdapter(activity!!)
    }
    // Holds the TypeChildrenBean tabs parsed from the "bean" argument; tapping one changes types1
    // and reloads.
    private val tabTitleAdapter: TabTitleAdapter by lazy {
        TabTitleAdapter(activity!!)
    }
    // eventTypeId sent by loadData. It starts at "3" and becomes the tapped tab's id; while it is
    // still "3", an empty first page also hides the tab strip.
    var types1:String="3"
    var listener:StrPositionOnClickListener?=null
    // Row of the last share or expand tap. The expand responses read seeMorePosition, written only
    // by the expand tap, and the sentence share response reads shareBean, kept at the share tap.
    private var sharePosition: Int = 0
    private var shareBean: CompanyDetailSentenceBean? = null
    private var seeMorePosition: Int = 0

    // Besides the list, refresh and status views, this layout holds the share-image containers
    // that the productionShareBitMap methods fill by id and capture.
    override fun getLayoutId(): Int {
        return R.layout.fragment_kotlin_jiujing_list
    }

    // Registers the fragment for event bus delivery; onMessageEvent here only passes events to the
    // base class.
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    // Date string sent as dateStr with every list request; the !! calls throw if the "time"
    // argument is missing.
    private val time: String by lazy {
        arguments!!.getString("time")!!
    }
    // Tab list parsed from the bean argument in initView; it is applied again after each non-empty
    // first page.
    var beans:List<TypeChildrenBean>?=null
    // Raw JSON text of the tab list; it is read once, on first access, from the arguments set by
    // newInstance.
    private val bean: String by lazy {
        arguments!!.getString("bean")!!
    }

    companion object {
        /**
         * Packs the three strings into the fragment's arguments; time and bean are read lazily
         * from them by the properties above.
         */
        fun newInstance(
            type: String,
            bean: String,
            time: String
        ): JiujingTodayIncrease1Fragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("time", time)
            bundle.putString("bean", bean)
            val fragment = JiujingTodayIncrease1Fragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(mView: View) {
        super.initView(mView)
        listener = this
        // Only load-more is enabled, so pull-down refresh is off; this file only resets the
        // inherited page to 0 on a tab tap.
        smartrefreshlayout.setEnableRefresh(false)
        smartrefreshlayout.setEnableLoadMore(true)

        if (bean != null) {
            // Turns the JSON argument into the tab list; the beans!! on the log line below throws
            // if the result is null.
            beans = JsonUtils.deserialize(bean,object : TypeToken<List<TypeChildrenBean>>() {}.type)
        }
        LogUtil.e("beans size ====" + beans!!.size)
        rv_titlelist?.adapter = tabTitleAdapter
        tabTitleAdapter.setList(beans)
        // Setting page to 0 first makes eventTypeDetailsListSuccess treat the reply as a first
        // page and replace the rows instead of appending them.
        tabTitleAdapter.setOnItemClickListener { adapter, view, position ->
            page = 0
            types1= tabTitleAdapter.data[position].id.toString()
            tabTitleAdapter.setTypes(position)
            tabTitleAdapter.notifyDataSetChanged()
            loadData(0)
        }
        recyclerView_list?.adapter = increaseAdapter
        increaseAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_share -> {
                    // isFastDoubleClick drops rapid repeat taps, so one tap sends at most one
                    // share request.
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        val bean =
                            increaseAdapter.data.get(sharePosition)
                        shareBean = bean
                        LogUtil.e("bean sentenceType===" + bean.sentenceType)
                        // A null sentenceType or one outside 2 to 6 takes the plain sentence
                        // share, requested by row id and drawn in sentenceShareSuccess from
                        // shareBean. For example, sentenceType "1" calls sentenceShare with only
                        // the id.
                        if (bean.sentenceType == null || (bean.sentenceType!!.toInt() != 2 && bean.sentenceType!!.toInt() != 3 && bean.sentenceType!!.toInt() != 4 && bean.sentenceType!!.toInt() != 5 && bean.sentenceType!!.toInt() != 6)) {
                            val map: MutableMap<String, String> = HashMap()
                            map["id"] = bean.id.toString()
                            mPresenter?.sentenceShare(map)
                        } else {
                            // Builds the title used by the list-style share images. When infoId
                            // contains the marker, its last six characters become the code: an
                            // infoId of length 20 gives substring(14, 20). An infoId of six or
                            // fewer characters leaves the code empty, giving "name() ".
                            if (bean.infoId.contains("baseListedGpdm")) {
                                var code = ""
                                if (bean.infoId.length > 6) {
                                    code =
                                        bean.infoId.substring(bean.infoId.length - 6, bean.infoId.length)
                                }
                                // Type 5 leaves the sentence out of the title because
                                // productionShareBitMap1 puts the response's sentence in its own
                                // content line.
                                shareTitles= if (bean.sentenceType == null || bean.sentenceType!!.toInt() == 5) {
                                    bean.infoName + "(" + code + ") "
                                } else {
                                    bean.infoName + "(" + code + ") " + bean.sentence
                                }
                            } else {
                                shareTitles="" +bean.infoName + " " + bean.sentence
                            }
                            // Flag 2 tells the success callbacks to build a share image instead of
                            // storing the list on a row.
                            val map: MutableMap<String, String> = HashMap()
                            map["eventId"] = bean.eventId.toString()
                            // In this branch, sentenceType is one of 2 to 6. Type 4 requests
                            // agency research, type 6 the hedge list, type 5 the increase detail,
                            // and 2 or 3 the shareholder list below.
                            if (bean.sentenceType == null || bean.sentenceType!!.toInt() == 4) {
                                mPresenter?.agencyResearchShareList(map, 2)
                            } else if (bean.sentenceType == null || bean.sentenceType!!.toInt() == 6) {
                                mPresenter?.tenHolderShareHedgeList(map, 2)
                            } else if (bean.sentenceType==null||bean.sentenceType!!.toInt()==5){
                                // Type 5 fetches one related item more than the ten the share
                                // image shows, so it can tell whether more exist.
                                val params: MutableMap<String, String> = HashMap()
                                params["dynamicId"] = bean.id.toString()
                                params["pageSize"] = 11.toString()
                                params["pageIndex"] = 0.toString()
                                mPresenter?.sentenceIncreaseDetail(params)
                            } else {
                                // The shareholder request carries the row's type (2 or 3) as
                                // shareholderType; its reply is drawn through
                                // productionShareBitMap with layout 1.
                                map["shareholderType"] = bean.sentenceType.toString()
                                mPresenter?.seeMoreShareTenHolder(map, 2)
                            }
                        }
                    }
                }
                // Expand tap: both position fields are set, and the responses below write into the
                // row at seeMorePosition.
                R.id.tv_seeTenMore -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        seeMorePosition = position
                        val bean =
                            increaseAdapter.data.get(sharePosition)
                        // When either flag is already set, the tap only flips isShowHide and
                        // redraws this row, with no request. Otherwise it requests the list with
                        // flag 1.
                        if (bean.isShowmore || bean.isShowHide) {
                            if (bean.isShowHide) {
                                bean.isShowHide = false
                            } else {
                                bean.isShowHide = true
                            }
                            increaseAdapter.notifyItemChanged(sharePosition)
                        } else {
                            val map: MutableMap<String, String> = HashMap()
                            map["eventId"] = bean.eventId.toString()
                            // A null sentenceType falls through to the last branch, where
                            // toString() sends the text "null" as shareholderType.
                            if (bean.sentenceType!=null&&bean.sentenceType!!.toInt()==4) {
                                mPresenter?.agencyResearchShareList(map, 1)
                            }else if (bean.sentenceType!=null&&bean.sentenceType!!.toInt()==6) {
                                mPresenter?.tenHolderShareHedgeList(map, 1)
                            }else{
                                map["shareholderType"] = bean.sentenceType.toString()
                                mPresenter?.seeMoreShareTenHolder(map, 1)
                            }
                            // Marked as expanded before the response arrives; the response
                            // handlers fill in the data for the row at seeMorePosition.
                            bean.isShowHide = true
                        }
                    }
                }
            }
        }
    }

    override fun loadData(loadtype: Int) {
        // Every request asks for ten rows of page page for the current types1 and date. For
        // example, page 2 sends pageIndex "2" and pageSize "10".
        val map: MutableMap<String, String> = HashMap()
        map["eventTypeId"] = types1
        map["pageIndex"]=page.toString()
        map["pageSize"] = 10.toString()
        map["dateStr"] = time
        LogUtil.e("types === "+types1)
        mPresenter?.eventTypeDetailsList(map)
    }

    // The error, loading and network-finish callbacks do nothing here, so failures leave the list
    // as it was.
    override fun showError(msg: String?) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun reportTodayHotSuccess(detail: MutableList<MainHotCompanyBean>?) {

    }

    override fun reportSentanceStarListSuccess(detail: MutableList<ReportSentanceStarBean>?) {

    }

    // On page 0, an empty reply shows the empty state and a non-empty one replaces the rows. On
    // later pages, an empty reply ends load-more and a non-empty one is appended.
    override fun eventTypeDetailsListSuccess(mlist: MutableList<CompanyDetailSentenceBean>?) {
        if (page == 0) {
            if (mlist == null || mlist.size == 0) {
                // The strip is hidden only for the starting type "3". After another tab is picked,
                // it stays visible on an empty page, so the user can still switch tabs.
                if (types1. equals("3")) {
                    rv_titlelist.visibility = View.GONE
                }
                multipleStatusView.showEmpty()
            } else {
                rv_titlelist.visibility = View.VISIBLE
                multipleStatusView.showContent()
                increaseAdapter.setList(mlist)
                if (beans != null) {
                    tabTitleAdapter.setList(beans)
                }
            }
        } else {
            if (mlist == null || mlist.size == 0) {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            } else {
                increaseAdapter.addData(mlist)
            }
        }
    }

    override fun sentenceSelectResultListSuccess(detail: MutableList<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun netWorkFinish() {

    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
        // Does nothing if no row was kept by a share tap; detail!! throws if the reply body is
        // null.
        val bean = shareBean ?: return
        productionShareBitMap(bean, detail!!)
    }

    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>?,types:Int) {
        if (mlist != null && mlist.size > 0) {
            // types echoes the flag passed with the request: 2 builds a share image, anything else
            // stores the list on the row at seeMorePosition. Empty or null lists are ignored in
            // both cases.
            if (types == 2){
                productionShareBitMap2(mlist)
            }else {
                val bean = increaseAdapter.data.get(seeMorePosition)
                bean.agentResearch = mlist
                increaseAdapter.notifyItemChanged(seeMorePosition)
            }
        }
    }

    // types echoes the request flag. 2 draws the shareholder share image with layout 1, and
    // anything else stores the list as tenShareHolderList on the row at seeMorePosition. Null or
    // empty lists are ignored.
    override fun seeMoreShareTenHolderSuccess(
        mlist: MutableList<TenShareHolderListBean>?,
        types: Int
    ) {
        if (mlist != null && mlist.size > 0) {
            if (types == 2){
                productionShareBitMap(mlist, 1)
            }else {
                val bean = increaseAdapter.data.get(seeMorePosition)
                bean.tenShareHolderList = mlist
                increaseAdapter.notifyItemChanged(seeMorePosition)
            }
        }
    }

    // Same flag handling as above, but the list goes to the hedge share layout or to
    // tenShareHolderHedgeList.
    override fun tenHolderShareHedgeListSuccess(
        mlist: MutableList<TenShareHolderListBean>,
        types: Int
    ) {
        // Any exception is printed and dropped, for example an out-of-range seeMorePosition after
        // a tab tap replaced the rows.
        try {
            if (mlist.size > 0) {
                if (types == 2){
                    productionShareBitMap(mlist, 2)
                }else {
                    val bean =
                        increaseAdapter.data.get(seeMorePosition)
                    bean.tenShareHolderHedgeList = mlist
                    increaseAdapter.notifyItemChanged(seeMorePosition)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun eventTypeListSuccess(detail: MutableList<EventTypeListBean>?) {
        TODO("Not yet implemented")
    }

    // Reply to the type 5 share request; its objectList holds up to the eleven related items that
    // were asked for.
    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        productionShareBitMap1(mlist)
    }

    override fun dynamicCollectListSuccess(detail: MutableList<CompanyDetailSentenceBean>?) {
    }

    // Fills the sentence share layout from the tapped row and the share reply, then queues the
    // capture. The sentence and keywordInfoArr are used with !!, so a null value for either
    // throws.
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {
        view!!.findViewById<TextView>(R.id.txt_time)!!.text = AppTimeUtils.getTimeYMDAndWeekMedia(
            detailsBean.publishTime,
            AppTimeUtils.timeType1,
            AppTimeUtils.timeType2
        )
        if (detailsBean.sentence!!.length > 0) {
            val s = detailsBean.sentence!!.trim()
            val builder = SpannableStringBuilder(s)
            var list: MutableList<KeyNameBean>? = null
            // The keyword list stays null when keywordInfoArr is empty. Either way it goes with
            // the builder to TextSpanClicks before the text is set.
            if (detailsBean.keywordInfoArr!!.length > 0) {
                list = JsonUtils.deserialize(
                    detailsBean.keywordInfoArr,
                    object : TypeToken<List<KeyNameBean>>() {}.type
                ) as MutableList<KeyNameBean>?
            }
            TextSpanClicks(mContext!!, list, builder)
            view!!.findViewById<TextView>(R.id.txt_content)!!.text = builder.trim()
        }
        view!!.findViewById<TextView>(R.id.txt_typename)!!.text =
            bean.dynamicTypeDesc + " - " + detailsBean.tagStr
        // Only infoType 1 with the marker in infoId adds a code: an infoId ending in 123456 gives
        // "infoName 123456". Any other infoType outside 1 to 3 leaves the title from the previous
        // share.
        when (detailsBean.infoType) {
            1 -> {
//                股票
                if (detailsBean.infoId.contains("baseListedGpdm")) {
                    var code = ""
                    if (detailsBean.infoId.length > 6) {
                        code = detailsBean.infoId.substring(
                            detailsBean.infoId.length - 6,
                            detailsBean.infoId.length
                        )
                    }
                    view!!.findViewById<TextView>(R.id.txt_title)!!.text =
                        detailsBean.infoName + " " + code
                } else {
                    view!!.findViewById<TextView>(R.id.txt_title)!!.text = detailsBean.infoName
                }
            }
            2 -> {
//                基金
                view!!.findViewById<TextView>(R.id.txt_title)!!.text = detailsBean.infoName
            }

            3 -> {
//                生产要素
                view!!.findViewById<TextView>(R.id.txt_title)!!.text = detailsBean.infoName
            }
        }

        // The code line is made visible first because an earlier share may have hidden it. After
        // that, the first non-empty field among controlPersion, managerName, stockCode and
        // companyName decides the text, and the line is hidden only when all are empty.
        view!!.findViewById<TextView>(R.id.txt_code)!!.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            view!!.findViewById<TextView>(R.id.txt_code)!!.text =
                bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            view!!.findViewById<TextView>(R.id.txt_code)!!.text =
                bean.managerName + "-"+"基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            view!!.findViewById<TextView>(R.id.txt_code)!!.text =
                bean.stockName + "(" + bean.stockCode + ")"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            view!!.findViewById<TextView>(R.id.txt_code)!!.text =
                bean.companyName
        } else {
            view!!.findViewById<TextView>(R.id.txt_code)!!.visibility = View.GONE
        }
        // Posted so the capture runs after the pending layout of the new texts, letting the
        // measured heights match the content.
        view!!.findViewById<LinearLayout>(R.id.lin_share_view)!!.post{
            getBitmapByView(view!!.findViewById(R.id.scrollview))
        }
    }

    // Draws the whole content of the given scroll view into one bitmap and opens the share popup
    // with it. This fragment is passed as the completion listener, so completed() is called back.
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0
        val bitmap: Bitmap
        // The bitmap height is the sum of the children's heights, so content scrolled out of view
        // is included. Children get a white background so blank areas come out white.
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
            scrollView.getChildAt(i)
                .setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(
            scrollView.width, h,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    // Set at a share tap for types 2 to 6, then read by the three list-style share builders. The
    // plain sentence share neither sets nor reads it.
    private var shareTitles:String=""

    // Fills the increase share layout with the tap-time title and the reply's sentence and time,
    // using empty text when either is empty. It then lists the related items and queues the
    // capture.
    private fun productionShareBitMap1(beans:SentenceIncreaseDetailBean){
        val bean=beans.dynamicSentenceBase
        view!!.findViewById<TextView>(R.id.tv_increaseshareTitle)!!.text = shareTitles
        if (!TextUtils.isEmpty(bean.sentence)){
            view!!.findViewById<TextView>(R.id.tv_increaseshareContent)!!.text = bean.sentence
        } else {
            view!!.findViewById<TextView>(R.id.tv_increaseshareContent)!!.text = ""
        }
        if (!TextUtils.isEmpty(bean.publishTime)){
            view!!.findViewById<TextView>(R.id.tv_increaseshareTime)!!.text = bean.publishTime
        } else {
            view!!.findViewById<TextView>(R.id.tv_increaseshareTime)!!.text = ""
        }

        val mAdapter = SentenceSharePicIncreaseItemAdapter(mActivity)
        view!!.findViewById<RecyclerView>(R.id.rv_increateshareList)!!.adapter = mAdapter
        if (beans!= null ) {
            if ( beans.objectList != null && beans.objectList.size>0) {
                // At most ten items are drawn, and the see-more marker shows only when more came
                // back. With eleven items, ten are listed and the marker is visible; with seven,
                // all seven are listed and the marker is hidden.
                if (beans.objectList.size>10){
                    view!!.findViewById<TextView>(R.id.tv_increasedownSeeMore)!!.visibility= View.VISIBLE
                    mAdapter.setList(beans.objectList.subList(0,10))
                }else{
                    view!!.findViewById<TextView>(R.id.tv_increasedownSeeMore)!!.visibility=View.GONE
                    mAdapter.setList(beans.objectList)
                }

            }
        }
        // Posted for the same reason as the sentence share: the capture must follow the layout of
        // the new list.
        view!!.findViewById<ScrollView>(R.id.increasescrollview)!!.post{
            getBitmapByView(view!!.findViewById(R.id.increasescrollview))
        }

    }




    // Shares the sentence whose id is given. The tapped row is kept in shareBean so that
    // sentenceShareSuccess reads it.
    override fun onClickContent(string: String, posion: Int) {
        LogUtil.e("fenxiang=="+posion)
        sharePosition = posion
        val bean =
            increaseAdapter.data.get(sharePosition)
        shareBean = bean
        val map: MutableMap<String, String> = HashMap()
        map["id"] = string
        mPresenter?.sentenceShare(map)
    }

    // Called by the share popup through ShareCompleteListener; it only shows a short success
    // toast.
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    /*************分享***************/
    private fun productionShareBitMap(
        mlist: List<TenShareHolderListBean>,
        types: Int
    ) {
        // The three status containers share tenscrollview and rv_shareList, so each call sets all
        // three visibilities. Type 1 shows container 1 with TenHolderSharePicAdapter, and any
        // other type shows container 3 with the hedge adapter.
        view!!.findViewById<TextView>(R.id.tv_tenshareTitle)!!.text = shareTitles
        if (types==1) {
            view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.VISIBLE
            view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE

            val mAdapter = TenHolderSharePicAdapter(mActivity)
            view!!.findViewById<RecyclerView>(R.id.rv_shareList)!!.adapter = mAdapter
            mAdapter.setList(mlist)
        }else{
            view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
            view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.VISIBLE
            val mAdapter = TenLTHolderShareDialogAdapter(mActivity)
            view!!.findViewById<RecyclerView>(R.id.rv_shareList)!!.adapter = mAdapter
            mAdapter.setList(mlist)
        }
        // The capture is posted to run after the new adapter's rows are laid out.
        view!!.findViewById<ScrollView>(R.id.tenscrollview).post {
            getBitmapByView(view!!.findViewById(R.id.tenscrollview))
        }
    }


    // Agency research share image: it shows only container 2, in the same scroll view and list as
    // the shareholder images, with the tap-time title and a fresh adapter, then queues the
    // capture.
    private fun productionShareBitMap2(
        mlist: List<AgentResearchShareBean>
    ) {
        view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
        view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.VISIBLE
        view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.tv_tenshareTitle)!!.text = shareTitles
        val mAdapter = AgentResearchSharePicAdapter(mActivity)
        view!!.findViewById<RecyclerView>(R.id.rv_shareList)!!.adapter = mAdapter
        mAdapter.setList(mlist)
        view!!.findViewById<ScrollView>(R.id.tenscrollview).post {
            getBitmapByView(view!!.findViewById(R.id.tenscrollview))
        }
    }

}
