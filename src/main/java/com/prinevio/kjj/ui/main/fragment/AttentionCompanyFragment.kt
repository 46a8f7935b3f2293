/*
 * Shows the logged-in user's followed list in a paged RecyclerView with pull-to-refresh, and turns
 * a row into a shareable image. loadData asks the presenter for pages of 10. The list callback
 * replaces the rows on page 0 and appends them on later pages. Share and see-more taps record the
 * row index and choose a presenter request from the row's sentenceType. Each success callback then
 * either stores the result on that row and redraws it, or fills a share layout and, after a post,
 * draws its ScrollView into a bitmap for the share popup. Event-bus messages switch to the empty
 * state on logout and reload on login.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 关注列表
 */
@SuppressLint("UseRequireInsteadOfGet")
class AttentionCompanyFragment: BaseKotlinListFragmentToSignNew<AttentionListPresenter>(),AttentionListContract.View
        ,ShareCompleteListener{
    //关注公司
    var attentionNum = 0
    var attentionOldNum = 0
    // Also written by the see-more branch, where it is the index passed to notifyItemChanged.
    private var sharePosition = 0
    // Read by the three list callbacks when their types argument is not 2. Those callbacks store
    // the result on attentionAdapter.data at this index.
    private var seeMorePosition = 0
    // Built at share-tap time from the tapped row. The share bitmap builders later write it into
    // their title TextViews, so it must be set before the presenter request is sent.
    private var shareTitles = ""
    // Lazy, so activity!! is evaluated at first use in initView, when the fragment is already
    // attached.
    private val attentionAdapter by lazy { AttentionCompanyAdapter(activity!!) }
    companion object {
        /**
         * Creates the fragment with no arguments bundle.
         */
        fun newInstance(): AttentionCompanyFragment {
            val fragment = AttentionCompanyFragment()
            return fragment
        }
    }
    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    var isInComeFirst = true
    // Only the logged-out branch acts: each resume while logged out shows the empty state again.
    // While logged in, nothing is done here.
    override fun onResume() {
        super.onResume()
        if (UserConstans.isLogin()) {

        } else {
            IsHasList(false)
        }
    }
    private var showTime = ""


    /**
     * 生成bitmap
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        val scrollView = scrollView
        var h = 0
        val bitmap: Bitmap
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
            scrollView.getChildAt(i).setBackgroundColor(
                Color.parseColor("#FFFFFF")
            )
        }
        bitmap = Bitmap.createBitmap(
            scrollView.width, h, Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }
    @SuppressLint("SetTextI18n")
    private fun productionShareBitMap(mlist:List<TenShareHolderListBean>,types: Int){
        //十大股东变化
        requireView().findViewById<TextView>(R.id.tv_tenshareTitle).setText(shareTitles)
        if(types ==1){
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1) .visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2) .visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3) .visibility = View.GONE
            val tenHolderSharePicAdapter = TenHolderSharePicAdapter(mActivity)
            requireView().findViewById<RecyclerView>(R.id.rv_shareList) .adapter = tenHolderSharePicAdapter
            tenHolderSharePicAdapter.setList(mlist)
        }else{
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1) .visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2) .visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3) .visibility = View.VISIBLE
            val TenLTHolderShareDialogAdapter = TenLTHolderShareDialogAdapter(mActivity)
            requireView().findViewById<RecyclerView>(R.id.rv_shareList) .adapter = TenLTHolderShareDialogAdapter
            TenLTHolderShareDialogAdapter.setList(mlist)
        }
        // The post defers the capture to a later message on the UI thread. That lets the new
        // adapter rows be laid out before getBitmapByView sums the child heights.
        requireView().findViewById<ScrollView>(R.id.tenscrollview).post {
            getBitmapByView(requireView().findViewById<ScrollView>(R.id.tenscrollview))
        }
    }
    @SuppressLint("SetTextI18n")
    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean){
        //增减持变化
        val dynamicSentenceBean = beans.dynamicSentenceBase
        requireView().findViewById<TextView>(R.id.tv_increaseshareTitle).setText(shareTitles)
        // Null or empty sentence and time are written as empty text, so values from an earlier
        // share image are cleared.
        if (!TextUtils.isEmpty(dynamicSentenceBean.sentence)) {
            requireView().findViewById<TextView>(R.id.tv_increaseshareContent).setText(dynamicSentenceBean.sentence)
        } else {
            requireView().findViewById<TextView>(R.id.tv_increaseshareContent).setText("")
        }
        if (!TextUtils.isEmpty(dynamicSentenceBean.publishTime)) {
            requireView().findViewById<TextView>(R.id.tv_increaseshareTime).setText(dynamicSentenceBean.publishTime)
        } else {
            requireView().findViewById<TextView>(R.id.tv_increaseshareTime).setText("")
        }
        val agentResearchAdapter = SentenceSharePicIncreaseItemAdapter(mActivity)
        requireView().findViewById<RecyclerView>(R.id.rv_increateshareList) .adapter = agentResearchAdapter
        if (beans.objectList != null && beans.objectList.size > 0) {
            // The eleventh item only signals that more exist. For example, 11 returned items draw
            // rows 0 to 9 and show tv_increasedownSeeMore, while exactly 10 draw all 10 and hide
            // it.
            if (beans.objectList.size > 10) {
                requireView().findViewById<TextView>(R.id.tv_increasedownSeeMore).setVisibility(View.VISIBLE)
                agentResearchAdapter.setList(beans.objectList.subList(0, 10))
            } else {
                requireView().findViewById<TextView>(R.id.tv_increasedownSeeMore).setVisibility(View.GONE)
                agentResearchAdapter.setList(beans.objectList)
            }
        }
        // The post is on lin_share_increaseview, but the view captured is increasescrollview.
        requireView().findViewById<LinearLayout>(R.id.lin_share_increaseview).post {
            getBitmapByView(requireView().findViewById<ScrollView>(R.id.increasescrollview))
        }
    }
    @SuppressLint("SetTextI18n")
    private fun productionShareBitMap2(mlist:List<AgentResearchShareBean>){
        //机构挂牌家数
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1) .visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2) .visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3) .visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_tenshareTitle).setText(shareTitles)
        val agentResearchAdapter = AgentResearchShareAdapter(mActivity)
        requireView().findViewById<RecyclerView>(R.id.rv_shareList) .adapter = agentResearchAdapter
        // More than 10 items are cut with subList(0, 10) and tv_downSeeMore is shown. For example,
        // 15 agencies draw 10 rows plus the hint.
        if (mlist != null && mlist.size > 10) {
            requireView().findViewById<TextView>(R.id.tv_downSeeMore).setVisibility(View.VISIBLE)
            agentResearchAdapter.setList(mlist.subList(0, 10))
        } else {
            requireView().findViewById<TextView>(R.id.tv_downSeeMore).setVisibility(View.GONE)
            agentResearchAdapter.setList(mlist)
        }
        requireView().findViewById<ScrollView>(R.id.tenscrollview).post {
            getBitmapByView(requireView().findViewById<ScrollView>(R.id.tenscrollview))
        }
    }

    /**
     * 生成分享图片
     */
    @SuppressLint("SetTextI18n")
    private fun productionShareBitMap(detailsBean: AttentionCompanyListBean,bean: SentenceShareBean){
        // The header date is formatted from the row's publishTime by AppTimeUtils using its two
        // format constants.
        requireView().findViewById<TextView>(R.id.txt_time).setText(AppTimeUtils.getTimeYMDAndWeekMedia(detailsBean.publishTime,AppTimeUtils.timeType1,AppTimeUtils.timeType2))
        val titleSb = detailsBean.sentence!!
        if (titleSb.length > 0) {
            val stringbuilderTemp = StringBuilder()
            stringbuilderTemp.append(titleSb)
            val contentStr = stringbuilderTemp.toString().trim()
            val spannableString = SpannableStringBuilder(contentStr)
            // When keywordInfoArr is non-empty, it is parsed with Gson as a List of KeyNameBean.
            // When it is empty, null is passed to TextSpanClicks, which then receives no keyword
            // list.
            val keyWordNameArr = if (detailsBean.keywordInfoArr!!.length > 0) {
                val type = object : TypeToken<List<KeyNameBean?>?>() {}.type
                JsonUtils.deserialize(detailsBean.keywordInfoArr, type) as ArrayList<KeyNameBean>?
            } else null
            // TextSpanClicks is given the SpannableStringBuilder to apply keyword spans to. The
            // trimmed builder is then set on txt_content.
            TextSpanClicks(mContext!!, keyWordNameArr, spannableString)
            requireView().findViewById<TextView>(R.id.txt_content).setText(spannableString.trim())
        }
        requireView().findViewById<TextView>(R.id.txt_typename).setText(detailsBean.tagStr + "-智能动态")
        if (detailsBean.infoType == 1) {
            // For company rows whose infoId contains baseListedGpdm, the last six characters
            // become the code. For example, "baseListedGpdm123456" has length 20, so substring(14,
            // 20) gives "123456" and the title is "Name 123456". An infoId of six or fewer
            // characters gives an empty code and a trailing space.
            if (detailsBean.infoId.contains("baseListedGpdm")) {
                val companyCode: String
                companyCode = if (detailsBean.infoId.length > 6) detailsBean.infoId.substring(
                    detailsBean.infoId.length - 6,
                    detailsBean.infoId.length
                ) else ""
                requireView().findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName + " " + companyCode)
            } else {
                requireView().findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)
            }
        } else if (detailsBean.infoType == 2) {
            requireView().findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)
        } else if (detailsBean.infoType == 3) {
            requireView().findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)
        }
        // The code line is made visible first, then filled from the first non-empty field in this
        // order: controlPersion, managerName, stockCode, companyName. It is hidden if all are
        // empty.
        requireView().findViewById<TextView>(R.id.txt_code).setVisibility(View.VISIBLE)
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            requireView().findViewById<TextView>(R.id.txt_code).setText(bean.controlPersion)
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            requireView().findViewById<TextView>(R.id.txt_code).setText(bean.managerName + "-基金经理")
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            // Only stockCode is checked here, so an empty stockName still gives "(code)".
            requireView().findViewById<TextView>(R.id.txt_code).setText(bean.stockName + "(" + bean.stockCode + ")")
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            requireView().findViewById<TextView>(R.id.txt_code).setText(bean.companyName)
        } else {
            requireView().findViewById<TextView>(R.id.txt_code).setVisibility(View.GONE)
        }
        // Waits on lin_share_view's post before capturing the outer scrollview.
        requireView().findViewById<LinearLayout>(R.id.lin_share_view).post {
            getBitmapByView(requireView().findViewById<ScrollView>(R.id.scrollview))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_attention_list
    }

    // Passes this fragment to the presenter. Every mPresenter call below is skipped while
    // mPresenter is null.
    override fun initPresenter() {
        mPresenter?.init(this)
    }
    // Errors, loading and network completion are ignored, so a failed request leaves the current
    // rows and status view unchanged.
    override fun onErrorCode(model: BaseModel<*>?) {
    }
    override fun showLoading() {
    }
    override fun hideLoading() {
    }
    override fun showError(msg: String?) {
    }
    override fun netWorkFinish() {
    }

    // Refresh and load-more are both enabled. The empty state is shown until
    // attentionCompanyListSuccess delivers a non-empty first page.
    override fun initView(mView: View) {
        super.initView(mView)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableRefresh(true)//是否启用下拉刷新功能
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableLoadMore(true)
        IsHasList(false)
        showTime = ""
        view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = attentionAdapter
        attentionAdapter?.run {
            // The click goes through needLoginJump. The callback reads the row only when it runs,
            // so it uses the adapter's data at that time.
            setOnItemClickListener { adapter, view, position ->
                //点击事件
                needLoginJump(this@AttentionCompanyFragment.mActivity,object :NeedLoginListener{
                    override fun callBack() {
                        //拿到当前数据
                        val bean = attentionAdapter.data[position]
                        if (bean != null) {

                            //行为采集要求,1公司，2人物
                            if (bean.infoType == 1) {
                                BehaviorRequest.requestCompanyDetail1(mContext, bean.companyName)
                            } else if (bean.infoType == 2) {
                                BehaviorRequest.requestPeopleDetail(mContext, bean.infoId)
                            }
                        }
                    }
                })
            }
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) { //单个点击事件
                    R.id.tv_share -> {
                        if(!DeviceUtils.isFastDoubleClick()){
                            // Async share callbacks read attentionAdapter.data[sharePosition], so a
                            // share result is applied to whichever row was tapped last. Expand
                            // callbacks read seeMorePosition, the row whose see-more sent the request.
                            sharePosition = position
                            val bean = attentionAdapter.data[position]
                            // sentenceTypes 2 to 6 build a list-based image and need a title built
                            // here. All other types fetch a SentenceShareBean instead.
                            if( bean.sentenceType == 2 || //	前十大流通股东
                                bean.sentenceType == 3 ||//	股东户数
                                bean.sentenceType == 4 ||//机构挂牌家数
                                bean.sentenceType == 5 ||//增减持
                                bean.sentenceType == 6){ //	前十大质押股东
                                if (bean.infoId
                                        .contains("baseListedGpdm")
                                ) {
                                    // For example, infoName "Acme", an infoId ending in "123456"
                                    // and sentence "S" give "Acme(123456) S". Type 5 leaves the
                                    // sentence out, and its image shows
                                    // dynamicSentenceBase.sentence in a separate view. Without
                                    // baseListedGpdm the title is "Acme S".
                                    var companyCode = ""
                                    companyCode =
                                        if (bean.infoId.length > 6) bean.infoId
                                            .substring(bean.infoId.length - 6, bean.infoId.length) else ""
                                    if (bean.sentenceType == 5) {
                                        shareTitles = bean.infoName + "(" + companyCode + ") "
                                    } else {
                                        shareTitles =
                                            bean.infoName + "(" + companyCode + ") " + bean.sentence
                                    }
                                } else {
                                    shareTitles = bean.infoName + " " + bean.sentence
                                }
                                val map: MutableMap<String, String> = HashMap()
                                map["eventId"] = bean.eventId.toString()
                                // The second argument 2 marks a share request. The success
                                // callbacks route types == 2 to the bitmap builders, and the
                                // see-more branch passes 1 instead.
                                if (bean.sentenceType == 4) {
                                    mPresenter?.agencyResearchShareList(map, 2)
                                }else if (bean.sentenceType == 5) {
                                    // Type 5 builds its own map keyed by dynamicId with a fixed
                                    // first page of 11, so eventId is not sent for this request.
                                    val map = HashMap<String, String>()
                                    map["dynamicId"] = bean.id.toString()
                                    map["pageSize"] = "11"
                                    map["pageIndex"] = "0"
                                    mPresenter?.sentenceIncreaseDetail(map)
                                }else if(bean.sentenceType == 6){ //	前十大质押股东
                                    mPresenter?.tenHolderShareHedgeList(map, 2)
                                }else{
                                    // Types 2 and 3 send their own sentenceType as shareholderType
                                    // to the shared holder request.
                                    map["shareholderType"] = bean.sentenceType.toString()
                                    mPresenter?.seeMoreShareTenHolder(map, 2)
                                }
                            }else{
                                val map: MutableMap<String, String> = HashMap()
                                map["id"] = bean.id.toString()
                                mPresenter?.sentenceShare(map)
                            }

                        }
                    }
                    // The first tap, with neither flag set, requests the data and sets isShowHide
                    // without redrawing. The callback later redraws seeMorePosition. Each later
                    // tap flips isShowHide and redraws the row.
                    R.id.tv_seeTenMore, -> {
                        if(!DeviceUtils.isFastDoubleClick()){
                            sharePosition = position
                            seeMorePosition = position
                            val bean = attentionAdapter.data[position]
                            if (!bean.isShowmore && !bean.isShowHide) {
                                val map: MutableMap<String, String> = HashMap()
                                map["eventId"] = bean.eventId.toString()
                                if (bean.sentenceType == 4) {
                                    mPresenter?.agencyResearchShareList(map, 1)
                                } else if(bean.sentenceType == 6){ //	前十大质押股东
                                    mPresenter?.tenHolderShareHedgeList(map, 1)
                                } else {
                                    map["shareholderType"] = bean.sentenceType.toString()
                                    mPresenter?.seeMoreShareTenHolder(map, 1)
                                }
                                bean.isShowHide = true
                                // Returns before notifyItemChanged, so the row is only redrawn
                                // once the list callback has stored its data.
                                return@setOnItemChildClickListener
                            }
                            if (bean.isShowHide) {
                                bean.isShowHide = false
                            } else {
                                bean.isShowHide = true
                            }
                            attentionAdapter.notifyItemChanged(sharePosition)
                        }
                    }
                }
            }
        }
        // The empty-state link is debounced by isFastDoubleClick and posts THEME_LOOK_COMPANY with
        // no payload.
        requireView().findViewById<TextView>(R.id.txt_just_hint).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                EventBusUtils.sendEvent(MessageEvent(EventConstants.THEME_LOOK_COMPANY, null));
            }
        }
    }

    // false shows the empty state with an underlined link whose click sends THEME_LOOK_COMPANY. true only
    // switches to content.
    fun IsHasList(isHas: Boolean) {
        if (isHas) {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
        } else {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
            requireView().findViewById<ImageView>(R.id.image_empty_view).setImageResource(R.mipmap.ic_noattention)
            requireView().findViewById<TextView>(R.id.txt_no_data_hint).setText("暂无相关数据")
            requireView().findViewById<TextView>(R.id.txt_just_hint).setText("去看看公司")
            // OR-ing the current paint flags keeps existing ones such as antialiasing and adds the
            // underline. Repeating the call has no further effect.
            requireView().findViewById<TextView>(R.id.txt_just_hint).getPaint().setFlags(requireView().findViewById<TextView>(R.id.txt_just_hint).getPaint().getFlags() or Paint.UNDERLINE_TEXT_FLAG)
            requireView().findViewById<TextView>(R.id.txt_just_hint).setVisibility(View.VISIBLE)
        }
    }

    // While logged out no request is sent, so the empty state stays. page is read from the base
    // class, and the size of 10 matches the per-page rows appended below.
    override fun loadData(type: Int) {
        if (UserConstans.isLogin()) {
            val map: MutableMap<String, String> = HashMap()
            map["pageIndex"] = page.toString()
            map["pageSize"] = "10"
            mPresenter?.attentionCompanyList(map)
        }
    }
    override fun attentionCompanyListSuccess(mlist: List<AttentionCompanyListBean>?) {
        // Page 0 replaces all rows, and later pages append. An empty later page ends load-more
        // with no more data, while an empty first page hides the list and shows the empty state.
        if (page == 0) {
            if (mlist != null && mlist.size > 0) {
                attentionAdapter.setList(mlist)
                requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
                requireView().findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.VISIBLE
            } else {
                requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
                requireView().findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.GONE
                IsHasList(false)
            }
        } else {
            if (mlist != null && mlist.size > 0) {
                attentionAdapter.addData(mlist)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
            }
        }
    }

    // People, fund and capital-sentence lists are part of the contract but are not shown in this
    // fragment.
    override fun attentionPeopleListSuccess(bean: List<AttentionCompanyListBean>?) {
    }

    override fun attentionFundListSuccess(bean: List<AttentionCompanyListBean>?) {
    }
    @SuppressLint("SetTextI18n")
    override fun attentionCapitalSentenceListSuccess(bean: List<AttentionCompanyListBean>?) {
    }

    // Returning true registers the fragment so onMessageEvent receives the codes handled below.
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }
    @SuppressLint("WrongConstant", "SetTextI18n")
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            // OUTLOGINREFRESH shows the empty state, REFRESH_ATTION_COMPANY and LOGINREFRESH reload, and REFRESH_COLLECT redraws the
            // existing rows.
            EventConstants.OUTLOGINREFRESH -> {
                IsHasList(false)
            }
            EventConstants.REFRESH_ATTION_COMPANY -> {
                loadData()
            }
            EventConstants.REFRESH_COLLECT -> {
                attentionAdapter.notifyDataSetChanged()
            }
            EventConstants.LOGINREFRESH -> {
                loadData()
            }
        }
    }
    // Called by the share popup through ShareCompleteListener once sharing completes.
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }
    // types 2 builds a share image with header 3. A null or other types value stores the hedge
    // list on the see-more row. A null or empty list does nothing.
    override fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>?, types: Int?) {
        // Any exception here, such as an index past the end when seeMorePosition is out of range, is
        // printed and the result is dropped.
        try {
            if (mlist != null && mlist.size > 0) {
                if (types == null || types != 2) {
                    val bean = attentionAdapter.data[seeMorePosition]
                    bean.tenShareHolderHedgeList = mlist
                    attentionAdapter.notifyItemChanged(seeMorePosition)
                } else {
                    productionShareBitMap(mlist, 2)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
    // Combines the row at sharePosition with the fetched detail. If another row was tapped before
    // the response arrived, that row's data is used.
    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
        val bean = attentionAdapter.data[sharePosition]
        productionShareBitMap(bean,detail!!)
    }
    // An empty list changes nothing: no image is built and no row is updated.
    override fun agencyResearchShareListSuccess(mlist: List<AgentResearchShareBean>, types: Int?) {
        if (mlist.size > 0) {
            if (types == 2) { //分享操作
                productionShareBitMap2(mlist)
            } else {
                val bean = attentionAdapter.data[seeMorePosition]
                bean.agentResearch = mlist
                attentionAdapter.notifyItemChanged(seeMorePosition)

            }
        }
    }

    // types 2 builds the image with header 1. Otherwise the list is stored as the row's
    // tenShareHolderList. An empty list does nothing.
    override fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>, types: Int?) {
        if (mlist.size > 0) {
            if (types == 2) { //分享操作
                productionShareBitMap(mlist,1)
            } else {
                val bean = attentionAdapter.data[seeMorePosition]
                bean.tenShareHolderList = mlist
                attentionAdapter.notifyItemChanged(seeMorePosition)
            }
        }
    }
    // Uses no row index. The image comes only from the returned detail plus the shareTitles set at
    // tap time.
    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        productionShareBitMap1(mlist)
    }
}
