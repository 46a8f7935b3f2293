/*
 * Shows a paged list of sentence items for one event type and date, puts a paid-rights banner
 * above it, and turns items into shareable images. initView reads purchase state from
 * MainActivity.mineIssueBeans and wires the adapter's click handlers, loadData asks the presenter
 * for pages, and results come back through the ReportDetailsContract.View callbacks. Share and
 * expand clicks store a row index in sharePosition or seeMorePosition and set shareTitles, and the
 * matching success callback reads them later, so they must still describe the row that sent the
 * request. Each share path fills a share layout, posts to its view so layout finishes, and then
 * getBitmapByView draws a bitmap and opens the share popup.
 */
package com.prinevio.kjj.ui.home.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ScrollView
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.listener.StrPositionOnClickListener
import com.prinevio.kjj.ui.home.adapter.AgentResearchSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.JiujingTodayIncreaseAdapter
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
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
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.EventTypeListBean
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueBean
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.openWebUrl
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import kotlinx.android.synthetic.main.fragment_jiujing_list.*

@SuppressLint("UseRequireInsteadOfGet")
class JiujingTodayIncrease2Fragment : BaseKotlinListFragmentToSignNew<ReportDetailPresenter>(), ReportDetailsContract.View, ShareCompleteListener,StrPositionOnClickListener {

    var listener: StrPositionOnClickListener? = null

    // Created on first use with activity!!, which throws if the fragment is not attached; initView
    // touches it first when it sets the list adapter.
    private val increaseAdapter: JiujingTodayIncreaseAdapter by lazy {
        JiujingTodayIncreaseAdapter(activity!!)
    }

    // Sent as eventTypeId in loadData and used in initView to pick the rights entry: "-1" pairs
    // with rightsId 3 and "6" with rightsId 4. The !! throws if the argument is missing, so
    // instances must come from newInstance.
    private val type: String by lazy {
        arguments!!.getString("type")!!
    }

    // Sent unchanged as dateStr with every page request; the !! also requires it in the arguments.
    private val time: String by lazy {
        arguments!!.getString("time")!!
    }

    /*分享位置*/
    private var sharePosition: Int = 0
    // Row whose expand request is in flight; every success callback whose types is not 2 writes
    // its list into this row and redraws it.
    private var seeMorePosition: Int = 0
    // Title built in the share click handler; the list-based share images use it as their heading,
    // so it must be set before the presenter replies.
    private var shareTitles: String = ""
    // Stays false unless a matching rights entry says bought; it decides whether the pay banner
    // and gray overlay show.
    var isBuy=false


    override fun isNeedRegisterEventBus(): Boolean = true

    override fun getLayoutId(): Int = R.layout.fragment_jiujing_list


    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }


    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun initView(mView: View) {
        super.initView(mView)
        listener=this
        smartrefreshlayout.setEnableRefresh(false)
        smartrefreshlayout.setEnableLoadMore(true)

        //显示/隐藏九经收费行
        var bean:MineIssueBean?=null
            // Every entry is scanned and a later match overwrites an earlier one. Any other type
            // leaves bean null and isBuy false, so the banner shows without icon or text.
            for (item in MainActivity.mineIssueBeans){
                if (type.equals("-1")&&item.rightsId==3){
                    isBuy=item.buy
                    bean=item
                }else if (type.equals("6")&&item.rightsId==4){
                    isBuy=item.buy
                    bean=item
                }
            }

        if (isBuy){
            ll_topPay.visibility=View.GONE
            rl_topgray.visibility=View.GONE
        }else{
            ll_topPay.visibility=View.VISIBLE
            rl_topgray.visibility=View.VISIBLE
        }
        if (bean!=null){
            Glide.with(mActivity)
                .load(bean?.icon)
                .into(iv_topicon)
            tv_content.text=bean?.synopsis
            tv_title.text=bean?.name
            tv_payfor.text=bean?.aloneDesc
        }

        // An empty listener still makes the overlay clickable, so taps on it are consumed instead
        // of reaching the list underneath.
        rl_topgray.setOnClickListener {

        }

        // Looks up the jump entry whose jumpOnlyCode equals the banner's and opens it with that
        // code; with no code or no match nothing happens, and each matching entry opens once.
        iv_suo.setOnClickListener {
            if (!TextUtils.isEmpty(bean?.jumpOnlyCode)){
                for (jumpbean in MainActivity.jumpWebUrlBeans){
                    if (jumpbean.jumpOnlyCode==bean?.jumpOnlyCode){
                        openWebUrl(mActivity,jumpbean.jumpOnlyCode,true,false)
                    }
                }
            }
        }



        // Same lookup as the lock icon, so the price text and the lock lead to the same place.
        tv_payfor.setOnClickListener {
            if (!TextUtils.isEmpty(bean?.jumpOnlyCode)){
                for (jumpbean in MainActivity.jumpWebUrlBeans){
                    if (jumpbean.jumpOnlyCode==bean?.jumpOnlyCode){
                        openWebUrl(mActivity,jumpbean.jumpOnlyCode,true,false)
                    }
                }
            }
        }




        recyclerView_list?.adapter = increaseAdapter

        // Handles two child buttons per row: a share button and the expand or collapse button for
        // the ten-holder style lists.
        increaseAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_detailShare -> {
                    // Ignores a tap that DeviceUtils treats as a fast double click, so one request
                    // goes out per tap.
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        val detailsBean = increaseAdapter.data[position]
                        LogUtil.e("bean sentenceType===" + detailsBean.sentenceType)
                        // Types 2 to 6 build a title and ask for list data to draw into an image.
                        // Any other type asks sentenceShare for a single-sentence card by row id.
                        if (detailsBean.sentenceType == 2 || detailsBean.sentenceType == 3
                            || detailsBean.sentenceType == 4 || detailsBean.sentenceType == 5
                            || detailsBean.sentenceType == 6
                        ) {

                            val infoId = detailsBean.infoId
                            // A listed infoId ends in a six-character code. For example,
                            // "xbaseListedGpdm123456" gives gpdm "123456", and an infoId of six
                            // characters or fewer gives an empty code. Type 5 leaves out the
                            // sentence because its detail card prints the sentence in its own
                            // field.
                            if (infoId.contains("baseListedGpdm")) {
                                val gpdm: String
                                gpdm = if (infoId.length > 6) {
                                    infoId.substring(infoId.length - 6, infoId.length)
                                } else {
                                    ""
                                }
                                if (detailsBean.sentenceType == 5) {
                                    shareTitles = detailsBean.infoName + "(" + gpdm + ") "
                                } else {
                                    shareTitles =
                                        detailsBean.infoName + "(" + gpdm + ") " + detailsBean.sentence
                                }
                            } else {
                                shareTitles = detailsBean.infoName + " " + detailsBean.sentence
                            }

                            // eventId identifies the event for types 2, 3, 4 and 6. Passing 2 as
                            // the second argument marks the request as a share, and the success
                            // callbacks branch on it.
                            val map = HashMap<String, String>()
                            map["eventId"] = detailsBean.eventId.toString()
                            when (detailsBean.sentenceType) {
                                2, 3 -> {
                                    map["shareholderType"] = detailsBean.sentenceType.toString()
                                    mPresenter?.seeMoreShareTenHolder(map, 2)
                                }
                                // This inner map replaces the outer one, so only dynamicId and the
                                // first page of 11 are sent, without eventId.
                                // productionShareBitMap1 renders the reply.
                                5 -> {
                                    val map = HashMap<String, String>()
                                    map["dynamicId"] = detailsBean.id.toString()
                                    map["pageSize"] = "11"
                                    map["pageIndex"] = "0"
                                    mPresenter?.sentenceIncreaseDetail(map)
                                }
                                4 -> {
                                    mPresenter?.agencyResearchShareList(map, 2)
                                }
                                6 -> {
                                    mPresenter?.tenHolderShareHedgeList(map, 2)
                                }
                            }
                        } else {
                            val map = HashMap<String, String>()
                            map["id"] = detailsBean.id.toString()
                            mPresenter?.sentenceShare(map)
                        }
                    }
                }
                R.id.tv_seeTenMore -> {
                    /*十大股东 十大持仓展开收起*/
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        seeMorePosition = position
                        val detailsBean = increaseAdapter.data[position]
                        // If the row was loaded before (isShowmore or isShowHide), the tap only
                        // flips isShowHide and redraws. Otherwise it fetches with types 1 and sets
                        // isShowHide at once, so the next tap collapses without a second request.
                        if (detailsBean.isShowmore || detailsBean.isShowHide) {
                            if (detailsBean.isShowHide) {
                                detailsBean.isShowHide = false
                            } else {
                                detailsBean.isShowHide = true
                            }
                            increaseAdapter.notifyItemChanged(sharePosition)
                        } else {
                            val map = HashMap<String, String>()
                            map["eventId"] = detailsBean.eventId.toString()
                            // Type 4 fetches agency research and type 6 the hedge holder list. Any
                            // other type, including 2 and 3, fetches shareholders and sends its
                            // type as shareholderType.
                            when (detailsBean.sentenceType) {
                                4 -> {
                                    mPresenter?.agencyResearchShareList(map, 1)
                                }
                                6 -> {
                                    mPresenter?.tenHolderShareHedgeList(map, 1)
                                }
                                else -> {
                                    map["shareholderType"] = detailsBean.sentenceType.toString()
                                    mPresenter?.seeMoreShareTenHolder(map, 1)
                                }
                            }
                            detailsBean.isShowHide = true
                        }
                    }
                }
            }
        }
    }

    // loadtype is not read; paging comes only from page. For example, page 2 sends pageIndex "2"
    // with pageSize "10" for this fragment's type and time.
    override fun loadData(loadtype: Int) {
        val map = HashMap<String, String>()
        map["eventTypeId"] = type
        map["pageIndex"] = page.toString()
        map["pageSize"] = "10"
        map["dateStr"] = time
        mPresenter?.eventTypeDetailsList(map)
    }

    // Page 0 replaces the list, and an empty first page also hides the gray overlay. On later
    // pages data is appended, and an empty page ends load-more.
    override fun eventTypeDetailsListSuccess(mlist: List<CompanyDetailSentenceBean>?) {
        if (page == 0) {
            if (mlist != null && mlist.isNotEmpty()) {
                increaseAdapter.setList(mlist)
            } else {
                rl_topgray.visibility=View.GONE
            }
        } else {
            if (mlist != null && mlist.isNotEmpty()) {
                increaseAdapter.addData(mlist)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun seeMoreShareTenHolderSuccess(
        mlist: MutableList<TenShareHolderListBean>?,
        types: Int
    ) {
        // A null or empty reply changes nothing, so after an expand tap with no data the row keeps
        // isShowHide set and shows no holders.
        if (mlist != null && mlist.isNotEmpty()) {
            // types 2 comes from a share click and builds the image. Any other value comes from
            // expanding a row and fills the row at seeMorePosition.
            if (types == 2) {
                // Mode 1 selects the shareholder layout (rl_sharestatus1) with
                // TenHolderSharePicAdapter.
                productionShareBitMap(mlist, 1)
            } else {
                val detailsBean = increaseAdapter.data[seeMorePosition]
                detailsBean.tenShareHolderList = mlist
                increaseAdapter.notifyItemChanged(seeMorePosition)
            }
        }
    }

    // Same split as seeMoreShareTenHolderSuccess: types 2 draws the research share image, and any
    // other value fills agentResearch on the expanded row.
    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>?, types: Int) {
        if (mlist != null && mlist.isNotEmpty()) {
            if (types == 2) {
                productionShareBitMap2(mlist)
            } else {
                val detailsBean = increaseAdapter.data[seeMorePosition]
                detailsBean.agentResearch = mlist
                increaseAdapter.notifyItemChanged(seeMorePosition)
            }
        }
    }

    // Shows only the second status header in the ten-holder share layout, gives rv_shareList a new
    // research adapter, and posts the capture so it runs after the new rows are laid out.
    private fun productionShareBitMap2(mlist: MutableList<AgentResearchShareBean>?) {
        rl_sharestatus1.visibility = View.GONE
        rl_sharestatus2.visibility = View.VISIBLE
        rl_sharestatus3.visibility = View.GONE
        tv_tenshareTitle.text = shareTitles

        val agentResearchSharePicAdapter = AgentResearchSharePicAdapter(mActivity)
        rv_shareList.adapter = agentResearchSharePicAdapter
        agentResearchSharePicAdapter.setList(mlist)

        tenscrollview.post {
            getBitmapByView(tenscrollview)
        }
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
        // Reads the row at sharePosition, which either the share button or onClickContent sets;
        // detail!! throws if the presenter passes null.
        val detailsBean = increaseAdapter.data[sharePosition]
        productionShareBitMap(detailsBean, detail!!)
    }

    /*生成分享的图片*/
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {
        // Fills the single-sentence card: the publish time, formatted by AppTimeUtils, goes into
        // txt_time.
        txt_time.text = AppTimeUtils.getTimeYMDAndWeekMedia(detailsBean.publishTime, AppTimeUtils.timeType1, AppTimeUtils.timeType2)
        // The trimmed sentence gets spans from TextSpanClicks, built from keywordInfoArr parsed as
        // a KeyNameBean list; an empty keyword string passes null instead.
        if (detailsBean.sentence?.isNotEmpty()!!) {
            val sentence: String = detailsBean.sentence!!.trim()
            val text = SpannableStringBuilder(sentence)
            val keyList = if (detailsBean.keywordInfoArr!!.isNotEmpty()) JsonUtils.deserialize(detailsBean.keywordInfoArr,
                object : TypeToken<List<KeyNameBean>>() {}.type) as ArrayList<KeyNameBean>?
            else null
            TextSpanClicks(mContext!!, keyList, text)
            txt_content.text = text.trim()
        }
        txt_typename.text = bean.dynamicTypeDesc + " - " + detailsBean.tagStr
        // For infoType 1 with a listed code, the last six characters follow the name after a
        // space. Types 2 and 3 show the name alone, and any other infoType keeps whatever title
        // the view last held.
        when (detailsBean.infoType) {
            1 -> {
                if (detailsBean.infoId.contains("baseListedGpdm")) {
                    // 取末尾6位代码，不足6位时留空
                    val code = if (detailsBean.infoId.length > 6) {
                        detailsBean.infoId.substring(detailsBean.infoId.length - 6, detailsBean.infoId.length)
                    } else {
                        ""
                    }
                    txt_title.text = detailsBean.infoName + " " + code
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

        // The first non-empty field wins, in this order: controlPersion, managerName with a
        // fund-manager suffix, stockName with stockCode in brackets, companyName. If none is set,
        // the line is hidden.
        txt_code.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            txt_code.text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            txt_code.text = bean.managerName + "-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            txt_code.text = bean.stockName + "(" + bean.stockCode + ")"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            txt_code.text = bean.companyName
        } else {
            txt_code.visibility = View.GONE
        }

        // Waits for lin_share_view to lay out, then captures the scrollview around it.
        lin_share_view.post {
            getBitmapByView(scrollview)
        }
    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        productionShareBitMap1(mlist)
    }

    /**
     * 生成明细分享图片*/
    private fun productionShareBitMap1(detailsBean: SentenceIncreaseDetailBean) {
        // A missing sentence or publish time becomes blank text, so no stale text is left in the
        // detail card from an earlier share.
        val dynamicSentenceBaseInfo = detailsBean.dynamicSentenceBase
        tv_increaseshareTitle.text = shareTitles
        if (!TextUtils.isEmpty(dynamicSentenceBaseInfo.sentence)) {
            tv_increaseshareContent.text = dynamicSentenceBaseInfo.sentence
        } else {
            tv_increaseshareContent.text = ""
        }
        if (!TextUtils.isEmpty(dynamicSentenceBaseInfo.publishTime)) {
            tv_increaseshareTime.text = dynamicSentenceBaseInfo.publishTime
        } else {
            tv_increaseshareTime.text = ""
        }
        val SentenceSharePicIncreaseItemAdapter = SentenceSharePicIncreaseItemAdapter(mActivity)
        rv_increateshareList.adapter = SentenceSharePicIncreaseItemAdapter
        // The click asks for 11 rows so that more than ten can be detected. For example, 11 rows
        // show the first 10 plus the see-more hint, and 7 rows show all 7 with the hint hidden. A
        // null or empty list leaves the new adapter empty and the hint unchanged.
        if (detailsBean.objectList != null) {
            if (detailsBean.objectList?.size!! > 0) {
                if (detailsBean.objectList.size > 10) {
                    tv_increasedownSeeMore.visibility = View.VISIBLE
                    SentenceSharePicIncreaseItemAdapter.setList(detailsBean.objectList.subList(0, 10))
                } else {
                    tv_increasedownSeeMore.visibility = View.GONE
                    SentenceSharePicIncreaseItemAdapter.setList(detailsBean.objectList)
                }
            }
        }
        increasescrollview.post {
            getBitmapByView(increasescrollview)
        }

    }

    // Same paging rules as eventTypeDetailsListSuccess, except an empty first page shows the empty
    // state of multipleStatusView.
    override fun todayChangeIncreaseSuccess(mlist: MutableList<CompanyDetailSentenceBean>) {
        if (page == 0) {
            if (mlist.isNotEmpty()) {
                increaseAdapter.setList(mlist)
            } else {
                multipleStatusView.showEmpty()
            }
        } else {
            if (mlist.isNotEmpty()) {
                increaseAdapter.addData(mlist)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun dynamicCollectListSuccess(detail: MutableList<CompanyDetailSentenceBean>?) {}

    override fun sentenceSelectResultListSuccess(detail: MutableList<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    private fun getBitmapByView(scrollView: ScrollView) {
        // The bitmap height is the sum of the scroll view's child heights, so the whole content is
        // covered, not only the part on screen. For example, one child 2400 px tall in a 1080 px
        // wide view gives a 1080 by 2400 bitmap.
        var h = 0
        //滚动View计算
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
            // Each child and the canvas are painted white first, because RGB_565 has no alpha and
            // transparent areas would otherwise come out dark.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        val bitmap = Bitmap.createBitmap(
            scrollView.width, h,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        // Passing this as the ShareCompleteListener lets the popup call completed() after a share.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    // Mode 1, from seeMoreShareTenHolderSuccess, shows the shareholder header with
    // TenHolderSharePicAdapter. Any other mode, which tenHolderShareHedgeListSuccess sends as 2,
    // shows the third header with TenLTHolderShareDialogAdapter. Both reuse rv_shareList and
    // tenscrollview.
    private fun productionShareBitMap(detail: MutableList<TenShareHolderListBean>, type: Int) {
        tv_tenshareTitle.text = shareTitles
        if (type == 1) {
            rl_sharestatus1.visibility = View.VISIBLE
            rl_sharestatus2.visibility = View.GONE
            rl_sharestatus3.visibility = View.GONE
            val shareHolderSharePicAdapter = TenHolderSharePicAdapter(mActivity)
            rv_shareList.adapter = shareHolderSharePicAdapter
            shareHolderSharePicAdapter.setList(detail)
        } else {
            rl_sharestatus1.visibility = View.GONE
            rl_sharestatus2.visibility = View.GONE
            rl_sharestatus3.visibility = View.VISIBLE
            val lt_adapter = TenLTHolderShareDialogAdapter(mActivity)
            rv_shareList.adapter = lt_adapter
            lt_adapter.setList(detail)
        }
        tenscrollview.post {
            getBitmapByView(tenscrollview)
        }
    }

    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>, types: Int) {
        // Any exception here, such as an out-of-range seeMorePosition, is printed and then ignored.
        try {
            if (mlist.isNotEmpty()) {
                // types 2 draws the hedge share image in mode 2. Any other value stores the list
                // as tenShareHolderHedgeList on the expanded row.
                if (types == 2) {
                    productionShareBitMap(mlist, 2)
                } else {
                    val detailsBean = increaseAdapter.data[seeMorePosition]
                    detailsBean.tenShareHolderHedgeList = mlist
                    increaseAdapter.notifyItemChanged(seeMorePosition)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun reportSentanceStarListSuccess(detail: MutableList<ReportSentanceStarBean>?) {}

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    // Called back by the share popup that getBitmapByView opens.
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    override fun eventTypeListSuccess(detail: MutableList<EventTypeListBean>?) {
        TODO("Not yet implemented")
    }

    override fun reportTodayHotSuccess(detail: MutableList<MainHotCompanyBean>?) {
    }


    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun netWorkFinish() {

    }

    companion object {
        /**
         * Puts type and time in the arguments, where the lazy fields read them with !!, so this is
         * the way to create the fragment.
         */
        fun newInstance(type: String, time: String): JiujingTodayIncrease2Fragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("time", time)
            val newInstance = JiujingTodayIncrease2Fragment()
            newInstance.arguments = bundle
            return newInstance
        }

    }

    override fun onClickContent(string: String, posion: Int) {
        // string is the sentence id sent to sentenceShare. sharePosition must be set before the
        // request, because sentenceShareSuccess draws the card from that row.
        LogUtil.e("fenxiang==" + posion)
        sharePosition = posion
        val detailsBean = increaseAdapter.data[posion]
        val map = HashMap<String, String>()
        map["id"] = string
        mPresenter?.sentenceShare(map)
    }

}
