/*
 * Shows a paged list of followed-capital sentence rows and turns a tapped row into a shareable
 * image. loadData asks the presenter for page `page` with 15 rows when logged in, and
 * attentionCapitalSentenceListSuccess replaces or appends the adapter data. A share tap stores
 * sharePosition and shareTitles, then requests extra data chosen by sentenceType. The matching
 * success callback fills one of the hidden share layouts, posts a capture of its ScrollView into a
 * bitmap, and opens the share popup with this fragment as ShareCompleteListener. The see-more tap
 * either toggles a row's expanded flag or loads rows for it, which the callbacks attach to the row
 * at sharePosition.
 */
package com.prinevio.kjj.ui.main.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.AgentResearchShareAdapter
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.adapter.AttentionCompanyAdapter
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean
import com.prinevio.kjj.ui.main.contract.AttentionListContract
import com.prinevio.kjj.ui.main.presenter.AttentionListPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import kotlinx.android.synthetic.main.fragment_attention_list.*

@SuppressLint("UseRequireInsteadOfGet")
class AttentionCapitalFragment : BaseKotlinListFragmentToSignNew<AttentionListPresenter>(), AttentionListContract.View,ShareCompleteListener {
    // Created on first use with activity!!, so the first access must happen while the fragment is
    // attached; initView makes that first access when it sets the RecyclerView adapter.
    private val attentionAdapter by lazy { AttentionCompanyAdapter(activity!!) }
    private var showTime=""
    private var isImport: Boolean? = false
    private var searchContent: String? = ""
    private var latestSeachContent: String? = ""
    // Built in the iv_share branch and read later by productionShareBitMap1 and by both list share
    // builders, so it must be set before those replies arrive; the sentenceShare path does not use
    // it.
    private var shareTitles=""
    companion object {
        fun newInstance(): AttentionCapitalFragment = AttentionCapitalFragment()
    }

    // Page 0 replaces the whole list or shows the empty state; any later page appends, and an
    // empty or null later page ends paging, e.g. page 3 returning no rows calls
    // finishLoadMoreWithNoMoreData.
    override fun attentionCapitalSentenceListSuccess(mlist: MutableList<AttentionCompanyListBean>?) {
        attentionAdapter.setOrientation(LinearLayout.VERTICAL)
        if (page==0){
            if (mlist != null && mlist.size>0){
                attentionAdapter.setList(mlist)
                multipleStatusView.showContent()
                recyclerView_list.visibility=View.VISIBLE
            }else  {
                multipleStatusView.showEmpty()
                recyclerView_list.visibility=View.GONE
                // Besides showing empty, this rewrites the empty view's image and texts and wires
                // its hint tap.
                IsHasList(false)
            }
        }else{
            if (mlist != null && mlist.size>0) {
                attentionAdapter.addData(mlist)
            }else{
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }

    }

    override fun attentionFundListSuccess(bean: MutableList<AttentionCompanyListBean>?) {

    }

    override fun attentionPeopleListSuccess(bean: MutableList<AttentionCompanyListBean>?) {

    }

    override fun attentionCompanyListSuccess(mlist: MutableList<AttentionCompanyListBean>?) {

    }

    // Called back by the share popup, which receives this fragment as its listener in
    // getBitmapByView.
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    // Adapter index of the last shared or expanded row. Every success callback reads
    // attentionAdapter.data at this index, so a reply is applied to whatever row sits there when
    // it arrives, not to a captured object.
    private var sharePosition=0
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    // Enables both refresh and load-more, shows the empty state until the first page arrives, and
    // attaches the adapter and its click handlers.
    override fun initView(mView: View) {
        super.initView(mView)
        smartrefreshlayout.setEnableRefresh(true)
        smartrefreshlayout.setEnableLoadMore(true)
        IsHasList(false)
        showTime=""
        recyclerView_list?.adapter=attentionAdapter
        attentionAdapter.run {
            setOnItemClickListener { adapter, view, position ->
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        val baseBean = attentionAdapter.data[position]
                        if (baseBean!=null){
                            if (baseBean!!.infoType == 1) {
                                BehaviorRequest.requestCompanyDetail1(mContext, baseBean.companyName)
                            } else if (baseBean!!.infoType == 2) {
                                BehaviorRequest.requestPeopleDetail(mContext, baseBean.infoId)
                            }
                        }
                    }

                })
            }
            setOnItemChildClickListener { adapter, view, position ->
                when (view?.id) {
                    R.id.iv_share -> {
                        // Ignores rapid repeat taps, so one tap sends at most one share request.
                        if(!DeviceUtils.isFastDoubleClick()){
                            sharePosition=position
                            val baseBean = attentionAdapter.data[position]
                            // Sentence types 2 to 6 fetch list data keyed by eventId and then draw
                            // a list image; every other type fetches a SentenceShareBean by the
                            // row id.
                            if(baseBean.sentenceType==2||baseBean.sentenceType==3||baseBean.sentenceType==4||baseBean.sentenceType==5||baseBean.sentenceType==6) {
                                var stock="";
                                // For listed ids longer than six characters, the stock code is the
                                // last six characters, e.g. a 20-character id gives substring(14,
                                // 20); otherwise it is empty and the title reads "name() ".
                                if(baseBean.infoId.contains("baseListedGpdm")){
                                    stock=if(baseBean.infoId.length>6)baseBean.infoId.substring(baseBean.infoId.length-6,baseBean.infoId.length)else ""
                                    // Type 5 leaves out the sentence because its image shows the
                                    // sentence returned by sentenceIncreaseDetail.
                                    if(baseBean.sentenceType==5){
                                        shareTitles="${baseBean.infoName}($stock) "
                                    }else{
                                        shareTitles="${baseBean.infoName}($stock) ${baseBean.sentence}"
                                    }
                                }else{
                                    shareTitles="${baseBean.infoName} ${baseBean.sentence}"
                                }
                                val params: MutableMap<String, String> = HashMap()
                                params["eventId"] = baseBean.eventId.toString()

                                if(baseBean.sentenceType==4){
                                    // The trailing 2 marks a share request: the callbacks draw an
                                    // image for 2 and attach rows to the list item for 1.
                                    mPresenter?.agencyResearchShareList(params,2)
                                }else {
                                    if(baseBean.sentenceType==5){
                                        val obj: MutableMap<String, String> = HashMap()
                                        obj["dynamicId"] = baseBean.id.toString()
                                        // This requests pageSize 11 from pageIndex 0 for the
                                        // dynamic id of the clicked row.
                                        obj["pageSize"] = "11"
                                        obj["pageIndex"] = "0"
                                        mPresenter?.sentenceIncreaseDetail(obj)

                                    }else if(baseBean.sentenceType==6){//交叉持股
                                        mPresenter?.tenHolderShareHedgeList(params,2)
                                    }else{
                                        // Only types 2 and 3 reach here, and the type is sent as
                                        // shareholderType.
                                        params["shareholderType"] = baseBean.sentenceType.toString()
                                        mPresenter?.seeMoreShareTenHolder(params,2)
                                    }
                                }
                            }else{
                                val params: MutableMap<String, String> = HashMap()
                                params["id"] = baseBean.id.toString()
                                mPresenter?.sentenceShare(params)
                            }
                        }
                    }
                    R.id.tv_seeTenMore -> {
                        if(!DeviceUtils.isFastDoubleClick()){
                            sharePosition=position
                            val baseBean: AttentionCompanyListBean =
                                attentionAdapter?.data?.get(position) as AttentionCompanyListBean
                            // Once a row has loaded its extra rows (isShowmore) or is expanded,
                            // the tap just flips isShowHide and redraws every item without a
                            // request; otherwise it fetches with mode 1.
                            if (baseBean!!.isShowmore||baseBean!!.isShowHide){
                                if (baseBean!!.isShowHide){
                                    baseBean!!.isShowHide = false
                                }else{
                                    baseBean!!.isShowHide = true
                                }
                                attentionAdapter.notifyDataSetChanged()
                            }else{
                                val params: MutableMap<String, String> = HashMap()
                                params["eventId"] = baseBean.eventId.toString()
                                if(baseBean.sentenceType==4){
                                    mPresenter?.agencyResearchShareList(params,1)
                                }else{
                                    if(baseBean.sentenceType==6){//交叉持股
                                        mPresenter?.tenHolderShareHedgeList(params,1)
                                    }else{
                                        params["shareholderType"] = baseBean.sentenceType.toString()
                                        mPresenter?.seeMoreShareTenHolder(params,1)
                                    }
                                }
                                // Marked expanded before the reply arrives, so the callback's
                                // notifyItemChanged draws the row already open.
                                baseBean!!.isShowHide=true
                            }
                        }

                    }
                }
            }
        }

    }

    override fun onSupportVisible() {
        super.onSupportVisible()

    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    // The false branch rewrites the shared empty view's image and texts, underlines the hint, and
    // makes a tap on it send THEME_LOOK_ZIBEN.
    fun IsHasList(isHas: Boolean) {
        // The true branch only shows content; it leaves the empty view's texts and listener as the
        // false branch set them.
        if (isHas) {
            multipleStatusView.showContent()

        } else {
            multipleStatusView.showEmpty()
            image_empty_view.setImageResource(R.mipmap.ic_noattention)
            txt_no_data_hint.text = "暂无相关数据"
            txt_just_hint.text = "去看看金融"
            // 设置文字的下划线
            txt_just_hint.paint.flags = txt_just_hint.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            txt_just_hint.visibility = View.VISIBLE
            txt_just_hint.setOnClickListener(View.OnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    EventBusUtils.sendEvent(MessageEvent(EventConstants.THEME_LOOK_ZIBEN, null))
                }
            })
        }
    }

    // Returning true lets onMessageEvent receive the login, logout and refresh events below.
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // On every resume while logged out, the empty state is forced even if old rows are still
        // in the adapter.
        if (!UserConstans.isLogin()) {
            IsHasList(false)
        }
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // Logout shows the empty state; company refresh and login reload the current page; a
        // collect change only redraws the existing rows.
        when (event.eventCode) {
            EventConstants.OUTLOGINREFRESH->IsHasList(false)
            EventConstants.REFRESH_ATTION_COMPANY -> {
                page
                loadData()
            }
            EventConstants.REFRESH_COLLECT -> {
                attentionAdapter?.notifyDataSetChanged()
            }
            EventConstants.LOGINREFRESH -> {
                loadData()
            }
        }
    }

    override fun loadData(type: Int) {
        // Nothing is requested when logged out, so the empty state set by initView or onResume
        // stays. Replies arrive in attentionCapitalSentenceListSuccess, which uses `page` to
        // choose replace or append.
        if (UserConstans.isLogin()){
            val params: MutableMap<String, String> = HashMap()
            params["pageIndex"] = page.toString()
            params["pageSize"] = "15"
            mPresenter?.attentionCapitalSentenceList(params)
        }

    }

    override fun getLayoutId(): Int = R.layout.fragment_attention_list

    // These loading and error callbacks do nothing, so a failed request leaves the list and empty
    // state as they were.
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun netWorkFinish() {
    }

    // 定义一个方法，用于获取ScrollView视图的内容并将其绘制到位图上
    private fun getBitmapByView(scrollView: ScrollView) {
        // Sums the heights of all direct children so the bitmap covers the full scrolled content,
        // not just the visible part. For example, children 900 and 1400 pixels high give a bitmap
        // of scroll width × 2300.
        var h = 0
        var bitmap: Bitmap? = null
        val childCount = scrollView.childCount
        for (i in 0 until childCount) {
            h += scrollView.getChildAt(i).height
            scrollView.getChildAt(i)
                .setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // Bitmap.createBitmap throws on a zero width or height, so this must run after layout;
        // every caller posts it to the view's queue for that reason. RGB_565 stores no alpha,
        // which is why the canvas is filled with white first.
        bitmap =
            Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap!!)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        // The popup gets the bitmap and this fragment, so completed() shows the success toast
        // after sharing.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }


    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
        // Pairs the reply with the row tapped at sharePosition, since the image needs both the
        // row's sentence and the reply's subtitle fields.
        val detailsBean: AttentionCompanyListBean = attentionAdapter.data[sharePosition]
        productionShareBitMap(detailsBean,detail!!)
    }
    // A null or empty list is ignored. Mode 2 draws the ten-holder image; any other mode stores
    // the rows on the tapped item and redraws only that item.
    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>?, types: Int) {
        if (mlist != null) {
            if (mlist.size>0){
                if (types==2){
                    productionShareBitMap(mlist,1)
                }else{
                    val ddBean: AttentionCompanyListBean = attentionAdapter.data[sharePosition]
                    ddBean.tenShareHolderList = mlist
                    attentionAdapter.notifyItemChanged(sharePosition)
                }
            }
        }
    }
    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>, types: Int) {
       // Mode 2 draws the agency research image; otherwise the rows are stored on the tapped item,
       // which is then redrawn.
       if (mlist.size>0){
           if (types==2){
               productionShareBitMap2(mlist);
           }else{
               val ddBean: AttentionCompanyListBean = attentionAdapter.data[sharePosition]
               ddBean.agentResearch = mlist
               attentionAdapter.notifyItemChanged(sharePosition)
           }
       }
    }
    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        productionShareBitMap1(mlist)
    }


    // A null mode is handled like expand mode. Any exception, such as sharePosition falling
    // outside the current data after a reload, is caught and printed, so no image or row update
    // happens.
    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>?, types: Int?) {
        try {
            if (mlist != null) {
                if (mlist.size>0){
                    if (types!=null){
                        if (types==2){
                            productionShareBitMap(mlist,2)
                        }else{
                            val ddBean: AttentionCompanyListBean = attentionAdapter.data[sharePosition]
                            ddBean.tenShareHolderHedgeList = mlist
                            attentionAdapter.notifyItemChanged(sharePosition)
                        }
                    }else{
                        val ddBean: AttentionCompanyListBean = attentionAdapter.data[sharePosition]
                        ddBean.tenShareHolderHedgeList = mlist
                        attentionAdapter.notifyItemChanged(sharePosition)
                    }

                }
            }
        }catch (E:Exception){
            E.printStackTrace()
        }

    }
    // Fills the single-sentence share layout and captures it. The views keep their previous texts,
    // so any field this method does not set shows the last share's value.
    private fun productionShareBitMap(
        detailsBean: AttentionCompanyListBean,
        bean: SentenceShareBean
    ) {
        txt_time.text=AppTimeUtils.getTimeYMDAndWeekMedia(detailsBean.publishTime,AppTimeUtils.timeType1,AppTimeUtils.timeType2)
        if (detailsBean.sentence!!.length>0){
            val sb = detailsBean.sentence!!.trim().toString()
            val variableB: SpannableStringBuilder= if (sb != null && sb.isNotEmpty())SpannableStringBuilder(sb.toString()) else SpannableStringBuilder()
            var keyNames: ArrayList<KeyNameBean>?=null
            // Keywords are parsed only when keywordInfoArr is non-empty; otherwise keyNames stays
            // null and is passed as null to TextSpanClicks along with the builder.
            if (detailsBean.keywordInfoArr!!.length>0){
                keyNames = JsonUtils.deserialize(detailsBean.keywordInfoArr,object : TypeToken<List<KeyNameBean>>(){}.type)
            }
            TextSpanClicks(mContext!!,keyNames,variableB)
            txt_content.text = variableB.trim()
        }
        txt_typename.text = detailsBean.tagStr +"-智能动态"
        // Only infoType 1 with a listed id longer than six characters gets a code appended to the
        // title; types 2 and 3 use the plain name, and any other type leaves the previous title.
        if (detailsBean.infoType == 1) {
            if(detailsBean.infoId.contains("baseListedGpdm")){
                if(detailsBean.infoId.length>6){
                    val stock= detailsBean.infoId.substring(detailsBean.infoId.length-6,detailsBean.infoId.length)
                    txt_title.text =detailsBean.infoName + " "+stock
                }else{
                    txt_title.text =detailsBean.infoName + " "
                }
            }else{
                txt_title.text = detailsBean.infoName
            }
        } else if (detailsBean.infoType == 2) {
            txt_title.text = detailsBean.infoName
        } else if (detailsBean.infoType == 3) {
            txt_title.text = detailsBean.infoName
        }
        txt_code.visibility = View.VISIBLE
        // The subtitle comes from the first non-empty field, checked in this order:
        // controlPersion, managerName (with a fund-manager suffix), stockCode (shown as
        // name(code)), companyName. When all are empty the line is hidden.
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            txt_code.text = bean.controlPersion

        } else if (!TextUtils.isEmpty(bean.managerName)) {
            txt_code.text = bean.managerName+"-基金经理"

        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            txt_code.text =bean.stockName+ "(" + bean.stockCode + ")"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            txt_code.text = bean.companyName
        } else {
            txt_code.visibility = View.GONE
        }
        // Posting lets the new texts be measured and laid out before the capture reads the view
        // heights.
        lin_share_view.post {
            getBitmapByView(scrollview)
        }
    }
    // The request asks for 11 rows but at most 10 are drawn, so an 11th row only serves to show
    // the see-more line; 11 rows show 10 plus see-more, 7 rows show 7 without it. A null or empty
    // objectList leaves the new adapter empty and see-more at its previous visibility.
    private fun productionShareBitMap1(
        beans: SentenceIncreaseDetailBean
    ) {
        val bean = beans.dynamicSentenceBase
        tv_increaseshareTitle.text = shareTitles
        if (!TextUtils.isEmpty(bean.sentence)) {
            tv_increaseshareContent.text = bean.sentence
        } else {
            tv_increaseshareContent.text = ""
        }
        if (!TextUtils.isEmpty(bean.publishTime)) {
            tv_increaseshareTime.text = bean.publishTime
        } else {
            tv_increaseshareTime.text = ""
        }
        var mTenDetailListAdapter = SentenceSharePicIncreaseItemAdapter(mActivity!!)
        rv_increateshareList.adapter = mTenDetailListAdapter
        if (beans?.objectList != null && beans.objectList.size > 0) {
            if (beans.objectList.size > 10) {
                tv_increasedownSeeMore.visibility = View.VISIBLE
                mTenDetailListAdapter.setList(beans.objectList.subList(0, 10))
            } else {
                tv_increasedownSeeMore.visibility = View.GONE
                mTenDetailListAdapter.setList(beans.objectList)
            }

        }
        increasescrollview.post {
            getBitmapByView(increasescrollview)
        }

    }

    // Mode 1 (ten-holder types 2 and 3) shows container 1 with TenHolderSharePicAdapter, and mode
    // 2 (cross holding) shows container 3 with TenLTHolderShareDialogAdapter. Only one container
    // is left visible, and all rows are drawn with no cap.
    private fun productionShareBitMap(
        mlist: MutableList<TenShareHolderListBean>,
        types: Int
    ) {
        tv_tenshareTitle.text = shareTitles
        if (types==1){
            rl_sharestatus1.visibility=View.VISIBLE
            rl_sharestatus2.visibility=View.GONE
            rl_sharestatus3.visibility=View.GONE
            var mTenDetailListAdapter = TenHolderSharePicAdapter(mActivity!!)
            rv_shareList.adapter = mTenDetailListAdapter
            mTenDetailListAdapter.setList(mlist)

        }else{
            rl_sharestatus1.visibility=View.GONE
            rl_sharestatus2.visibility=View.GONE
            rl_sharestatus3.visibility=View.VISIBLE
            var mTenDetailListAdapter = TenLTHolderShareDialogAdapter(mActivity!!)
            rv_shareList.adapter = mTenDetailListAdapter
            mTenDetailListAdapter.setList(mlist)

        }
        tenscrollview.post {
            getBitmapByView(tenscrollview)
        }
    }

    // Uses container 2 in the same tenscrollview as the ten-holder images and caps the rows at 10,
    // showing tv_downSeeMore when the reply has more; for example, 14 rows draw the first 10.
    private fun productionShareBitMap2(mlist: MutableList<AgentResearchShareBean>) {
        rl_sharestatus1.visibility=View.GONE
        rl_sharestatus2.visibility=View.VISIBLE
        rl_sharestatus3.visibility=View.GONE
        tv_tenshareTitle.text = shareTitles
        var mTenDetailListAdapter = AgentResearchShareAdapter(mActivity!!)
        rv_shareList.adapter = mTenDetailListAdapter
        if (mlist != null && mlist.size > 10) {
            tv_downSeeMore.visibility = View.VISIBLE
            mTenDetailListAdapter.setList(mlist.subList(0, 10))
        } else {
            tv_downSeeMore.visibility = View.GONE
            mTenDetailListAdapter.setList(mlist)
        }
        tenscrollview.post {
            getBitmapByView(tenscrollview)
        }
    }
}
