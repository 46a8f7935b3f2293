/*
 * Shows a paged list of sentence records, grouped under date header rows, with three drop-down
 * filters and a pay panel that replaces the filters when the matching right is not bought.
 * newInstance stores the type and jump type, initView sets up the headers, pay state, adapter and
 * tap handling, and the first onSupportVisible loads page 0 through the presenter, whose callbacks
 * fill the adapter. Sharing and see-more taps store the row position, row and title in fields,
 * then request data. The callback reads those fields, so a later tap overwrites what an earlier
 * pending request will use. Share callbacks fill a hidden layout, capture it as a bitmap after
 * layout and show the share popup.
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
import android.widget.TextView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.SentenceTypeItemClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.listener.StrPositionOnClickListener
import com.prinevio.kjj.ui.home.SentenceTypeSelectListActivity
import com.prinevio.kjj.ui.home.adapter.AgentResearchSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.HomeRecyclerAdapterNew
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.HomeMultiEntity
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
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.openWebUrl
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.prinevio.kjj.views.menu.FirstView
import com.prinevio.kjj.views.menu.SecondView
import com.prinevio.kjj.views.menu.ThirdView
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import kotlinx.android.synthetic.main.fragment_sentence_select_type.*

@SuppressLint("UseRequireInsteadOfGet")
class YiSentenceSelectTypeFragment :
    BaseKotlinListFragmentToSignNew<ReportDetailPresenter>(), ReportDetailsContract.View,
    ShareCompleteListener, StrPositionOnClickListener, SentenceTypeItemClickListener,
    SentencePositionOnClickListener {
    //第几条信息的所在条数
    private var sharePosition = 0
    // The row being shared, set by the share tap or onClickContent and read by
    // sentenceShareSuccess when the response arrives.
    private var shareBean: HomeMultiEntity? = null
    // Adapter index whose expandable list the see-more responses (i other than 2) write into; only
    // the see-more tap sets it.
    private var seeMorePosition = 0
    // Handed to the adapter when zhiAdapter is first built; initView assigns this before the first
    // access, otherwise the !! in the lazy block throws.
    var sentencelistener: SentencePositionOnClickListener? = null
    // Gate for loadData: stays false until the fragment first becomes visible, so no request is
    // sent before then.
    var isShow:Boolean = false
    // Title written onto the share image, built in the share tap for sentence types 2 to 6 and
    // read later by the bitmap builders.
    private var shareTitles: String = ""
    // Built lazily on first use; needs a non-null activity and sentencelistener at that moment.
    private val zhiAdapter: HomeRecyclerAdapterNew by lazy {
        HomeRecyclerAdapterNew(activity!!, sentencelistener!!)
    }

    /**
     * type=-1 一异句
     * type=6 大股东句
     */
    private val types by lazy {
        // Read from the arguments bundle, so the fragment must be created through newInstance or a
        // bundle with the same keys; otherwise the !! throws on first access. The value picks
        // which right governs the pay panel and is sent as eventTypeId.
        arguments!!.getInt("type")
    }
    private val jumptype by lazy {
        // Values 1, 2 and 3 index into SentenceTypeSelectListActivity.conditionList to preset the
        // first filter in initView, and the value is also passed to FirstView.
        arguments!!.getInt("jumptype")
    }
    // Set to this in initView; nothing else in the shown code reads it.
    var listener: StrPositionOnClickListener? = null

    //第几个筛选标签
    private var objectTypeId = 0

    //获取是否有权益
    var isBuy: Boolean = false


    //日期筛选
    private var dateTypeId = 0

    //异动程度筛选
    private var abnormalLevel = 0

    var isRefreshingLocal = true
    // i == 2 means the data is for a share image. Any other value fills the row at seeMorePosition,
    // which the see-more tap sets before it sends the request.
    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>?, i: Int) {
        if (mlist != null && mlist.size > 0) {
            if (i == 2) {
                productionShareBitMap2(mlist)
            } else {
                // zhiAdapter.data must still hold a row at seeMorePosition; a list reload between
                // the tap and this response would put the data into whichever row now has that
                // index.
                val bean: HomeMultiEntity = (zhiAdapter.data!!.get(seeMorePosition))
                bean.homeSentence!!.agentResearch = mlist
                zhiAdapter.notifyItemChanged(seeMorePosition)
            }
        }
    }

    // Called by the share popup, which gets this fragment as its ShareCompleteListener in
    // getBitmapByView.
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    override fun dynamicCollectListSuccess(detail: MutableList<CompanyDetailSentenceBean>?) {
    }


    override fun eventTypeDetailsListSuccess(mlist: MutableList<CompanyDetailSentenceBean>?) {

    }

    override fun eventTypeListSuccess(detail: MutableList<EventTypeListBean>?) {
        TODO("Not yet implemented")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sentence_select_type
    }


    override fun hideLoading() {

    }

    // Returning true makes the base class register for EventBus, and onMessageEvent only forwards
    // to the base.
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun initPresenter() {
        // Binds the presenter to this view; the list and share requests call back into the
        // *Success methods here.
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)

        // For jump types 1 to 3, the first filter header is swapped for the first child of that
        // condition group and objectTypeId is preset to its id, so the first load is already
        // filtered. headers is a static list on the activity, so this change is shared with every
        // other user of it. It must run before initPopwindow, which hands headers to the menu.
        if (jumptype ==1||jumptype==2||jumptype==3){
            SentenceTypeSelectListActivity.headers!!.removeAt(0)
            SentenceTypeSelectListActivity.headers!!.add(
                0,
                SentenceTypeSelectListActivity.conditionList!![jumptype].children[0].objectName
            )
            objectTypeId=SentenceTypeSelectListActivity.conditionList!![jumptype].children[0].objectId
        }


        // popupViews is still empty here because initPopwindow runs below, so the logged size
        // reflects that.
        LogUtil.e("popupViews.size===" + popupViews.size + "  headers.size===" + SentenceTypeSelectListActivity.headers!!.size + " code===" + types)
        listener = this
        sentencelistener = this

        initPopwindow()
        smartrefreshlayout.setEnableRefresh(false)
        smartrefreshlayout.setEnableLoadMore(true)

        var mainBeanTop: MineIssueBean? = null
        // Looks for the right tied to this list: rightsId 3 when types is -1, rightsId 4 when
        // types is 6. If several entries match, the last one wins. For any other types value,
        // isBuy stays false and mainBeanTop stays null, so the pay panel is shown with no content
        // filled in.
        for (bean in MainActivity.mineIssueBeans) {
            if (types == -1) {
                if (bean.rightsId == 3) {
                    isBuy = bean.buy
                    mainBeanTop = bean
                }
            } else if (types == 6) {
                if (bean.rightsId == 4) {
                    isBuy = bean.buy
                    mainBeanTop = bean

                }
            }
        }
        // A bought right shows the filter menu; otherwise the pay bar and grey overlay are shown
        // and the menu is hidden.
        if (isBuy) {
            view_top.visibility = View.VISIBLE
            ll_topPay.visibility = View.GONE
            rl_topgray.visibility = View.GONE
            dropDownMenu.visibility = View.VISIBLE
        } else {
            view_top.visibility = View.GONE
            ll_topPay.visibility = View.VISIBLE
            rl_topgray.visibility = View.VISIBLE
            dropDownMenu.visibility = View.GONE
        }

        if (mainBeanTop != null) {
            Glide.with(mActivity).load(mainBeanTop?.icon).into(iv_topicon)
            tv_content.text = mainBeanTop?.synopsis
            tv_title.text = mainBeanTop?.name
            tv_payfor.text = mainBeanTop?.aloneDesc
        }
        // An empty listener makes the grey overlay clickable, so it takes taps that would
        // otherwise reach the list below it.
        rl_topgray.setOnClickListener { }
        iv_suo.setOnClickListener {
            // Opens a web page for each entry in MainActivity.jumpWebUrlBeans whose jumpOnlyCode
            // equals this right's code, so duplicate entries open it more than once. A null or
            // empty code does nothing.
            if (!TextUtils.isEmpty(mainBeanTop?.jumpOnlyCode)) {
                for (bean in MainActivity.jumpWebUrlBeans) {
                    if (bean.jumpOnlyCode.equals(mainBeanTop?.jumpOnlyCode)) {
                        openWebUrl(mActivity, bean.jumpOnlyCode,false,false)
                    }
                }
            }
        }
        tv_payfor.setOnClickListener {
            if (!TextUtils.isEmpty(mainBeanTop?.jumpOnlyCode)) {
                for (bean in MainActivity.jumpWebUrlBeans) {
                    if (bean.jumpOnlyCode.equals(mainBeanTop?.jumpOnlyCode)) {
                        openWebUrl(mActivity, bean.jumpOnlyCode,false,false)
                    }
                }
            }
        }

        //初始化 adapter
        // 固定pinnedheaderview的方法 必须
        recyclerView_list?.apply {
            // Pins rows of item type 1, the date header type built in
            // sentenceSelectResultListSuccess, to the top while the list scrolls.
            addItemDecoration(
                PinnedHeaderItemDecoration.Builder(
                    1
                ).disableHeaderClick(false).create()
            )
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = zhiAdapter
        }
        zhiAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_item_fenxiang -> {
                    // isFastDoubleClick filters repeated taps, so one tap sends one share request.
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        val bean: HomeMultiEntity = (zhiAdapter.data!!.get(sharePosition))
                        shareBean = bean

                        LogUtil.e("bean sentenceType===" + bean.homeSentence!!.sentenceType)
                        // Sentence types 2 to 6 share a list-based image built from extra data,
                        // and any other type shares a single-sentence card through sentenceShare.
                        if (bean.homeSentence!!.sentenceType == 2 || bean.homeSentence!!.sentenceType == 3 || bean.homeSentence!!.sentenceType == 4 || bean.homeSentence!!.sentenceType == 5 ||
                            bean.homeSentence!!.sentenceType == 6
                        ) {
                            var stkCodeStr = ""
                            // When infoId contains the marker, the code is its last six
                            // characters; an infoId ending in "123456" gives "Name(123456)
                            // sentence". If infoId is six characters or shorter, the brackets stay
                            // empty. Type 5 leaves the sentence out of the title because
                            // productionShareBitMap1 shows it separately.
                            if (bean.homeSentence!!.infoId.contains("baseListedGpdm")) {
                                if (bean.homeSentence!!.infoId.length > 6) {
                                    stkCodeStr =
                                        bean.homeSentence!!.infoId.substring(bean.homeSentence!!.infoId.length - 6, bean.homeSentence!!.infoId.length)
                                }
                                if (bean.homeSentence!!.sentenceType == 5) {
                                    shareTitles =bean.homeSentence!!.infoName + "(" + stkCodeStr + ") "
                                }else{
                                    shareTitles = bean.homeSentence!!.infoName + "(" + stkCodeStr + ") " + bean.homeSentence!!.sentence
                                }
                            } else {
                                shareTitles = bean.homeSentence!!.infoName + " " + bean.homeSentence!!.sentence
                            }
                            val map1 = java.util.HashMap<String, String>()
                            map1.put("eventId", bean.homeSentence!!.eventId.toString())
                            // The 2 passed as the last argument marks a share request; the
                            // callbacks use it to build an image instead of filling a row.
                            when (bean.homeSentence!!.sentenceType) {
                                4 -> mPresenter?.agencyResearchShareList(map1, 2)
                                6 -> mPresenter?.tenHolderShareHedgeList(map1, 2)
                                // Type 5 asks for one item more than the 10-row cap in
                                // productionShareBitMap1, so it can tell whether more rows exist.
                                5 -> {
                                    val map2 = java.util.HashMap<String, String>()
                                    map2.put("dynamicId", bean.homeSentence!!.id.toString())
                                    map2.put("pageSize", "11")
                                    map2.put("pageIndex", "0")
                                    mPresenter?.sentenceIncreaseDetail(map2)
                                }
                                else -> {
                                    map1.put(
                                        "shareholderType", bean.homeSentence!!.sentenceType.toString()
                                    )
                                    mPresenter?.seeMoreShareTenHolder(
                                        map1, 2
                                    )
                                }
                            }
                        } else {
                            val map = java.util.HashMap<String, String>()
                            map.put("id", bean.homeSentence!!.id.toString())
                            mPresenter?.sentenceShare(map)
                        }

                    }
                }
                R.id.tv_seeTenMore -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        seeMorePosition = position
                        val bean: HomeMultiEntity = (zhiAdapter.data!!.get(sharePosition))
                        // If the row's extra list is already available (isShowmore) or expanded
                        // (isShowHide), the tap only flips isShowHide and rebinds. Otherwise it
                        // requests the list with mode 1, and the matching callback writes it into
                        // the row at seeMorePosition.
                        if (bean.homeSentence!!.isShowmore || bean.homeSentence!!.isShowHide) {
                            if (bean.homeSentence!!.isShowHide) {
                                bean.homeSentence!!.isShowHide = false
                            } else {
                                bean.homeSentence!!.isShowHide = true
                            }
                            zhiAdapter.notifyItemChanged(sharePosition)
                        } else {
                            val map1 = java.util.HashMap<String, String>()
                            map1.put("eventId", bean.homeSentence!!.eventId.toString())
                            when (bean.homeSentence!!.sentenceType) {
                                4 -> mPresenter?.agencyResearchShareList(map1, 1)
                                6 -> mPresenter?.tenHolderShareHedgeList(map1, 1)
                                else -> {
                                    map1.put("shareholderType", bean.homeSentence!!.sentenceType.toString())
                                    mPresenter?.seeMoreShareTenHolder(
                                        map1, 1
                                    )
                                }
                            }
                            // Marked expanded right away, before the response arrives, so the next
                            // tap takes the toggle branch instead of sending the request again.
                            bean.homeSentence!!.isShowHide = true
                        }
                    }
                }
            }
        }

    }

    // Date (first ten characters of publishTime) of the last header added. It carries over between
    // pages, so a page that begins on the same date as the previous page ends adds no second
    // header.
    private var showTime = ""
    override fun loadData(loadType: Int) {
        // page comes from the base class; each request asks for 10 records with the current three
        // filter ids.
        if (isShow) {
            val map = java.util.HashMap<String, String>()
            map["eventTypeId"] = types.toString()
            map["abnormalLevel"] = abnormalLevel.toString()
            map["dateTypeId"] = dateTypeId.toString()
            map["objectTypeId"] = objectTypeId.toString()
            map["pageIndex"] = page.toString()
            map["pageSize"] = "10"
            mPresenter?.sentenceSelectResultList(map)
        }
    }

    override fun netWorkFinish() {
    }

    override fun onClickContent(position: Int) {

    }

    // The string is sent as the sentence id for sentenceShare, and posion chooses the row kept in
    // shareBean for drawing the card.
    override fun onClickContent(string: String, posion: Int) {
        LogUtil.e("fenxiang==" + posion)
        sharePosition = posion
        val bean: HomeMultiEntity = (zhiAdapter.data!!.get(posion))
        shareBean = bean
        val map = java.util.HashMap<String, String>()
        map.put("id", string)
        mPresenter?.sentenceShare(map)
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    //获取选择的筛选选项，刷新列表
    override fun onItemClickFirst(position: Int, title: String?) {
        // Each filter tab saves its chosen id, shows the title on the tab, then closes the menu
        // and reloads through refreshData.
        objectTypeId = position
        dropDownMenu.setTabText(title)
        refreshData()
    }

    override fun onItemClickSecond(position: Int, title: String?) {
        dateTypeId = position
        dropDownMenu.setTabText(title)
        refreshData()
    }

    override fun onItemClickThird(position: Int, title: String) {
        abnormalLevel = position
        dropDownMenu.setTabText(title)
        refreshData()
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    var isfirst = true
    // isShow is set before loadData so the gate passes. isfirst limits the automatic load to the
    // first time the fragment is shown, so later visibility keeps the current list.
    override fun onSupportVisible() {
        super.onSupportVisible()
        isShow = true
        if (isfirst) {
            loadData(0)
            isfirst = false
        }
    }

    override fun reportSentanceStarListSuccess(detail: MutableList<ReportSentanceStarBean>?) {
    }

    override fun reportTodayHotSuccess(detail: MutableList<MainHotCompanyBean>?) {
    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        productionShareBitMap1(mlist)
    }

    // Puts a type-1 date header before each run of records that share a publish date, then a
    // type-2 row per record. For example, dates D1, D1, D2 give header D1, row, row, header D2,
    // row. Page 0 resets the no-more flag and showTime and replaces the list; later pages append,
    // and an empty later page ends load-more. A null list changes nothing.
    override fun sentenceSelectResultListSuccess(mlist: MutableList<CompanyDetailSentenceBean>?) {
        if (mlist != null) {
            try {
                val arrayList: ArrayList<HomeMultiEntity> = ArrayList<HomeMultiEntity>()
                if (page == 0) {
                    smartrefreshlayout.setNoMoreData(false)
                    showTime = ""
                    isFirsttime = true
                    for (bean in mlist) {
                        // subSequence(0, 10) throws when publishTime is shorter than ten
                        // characters; the catch below then drops the whole page.
                        val time = bean.publishTime?.subSequence(0, 10).toString()
                        if (TextUtils.isEmpty(showTime)) {
                            showTime = time
                            if (isFirsttime) {
                                arrayList.add(
                                    HomeMultiEntity(
                                        null,
                                        1,
                                        showTime + " " + DateUtil.getWeekDay(time)
                                    )
                                )
                                isFirsttime = false
                            } else {
                                arrayList.add(
                                    HomeMultiEntity(
                                        null,
                                        1,
                                        showTime + " " + DateUtil.getWeekDay(time)
                                    )
                                )
                            }
                            arrayList.add(HomeMultiEntity(bean, 2))
                        } else {
                            isFirsttime = false
                            if (!TextUtils.equals(time, showTime)) {
                                showTime = time
                                arrayList.add(
                                    HomeMultiEntity(
                                        null,
                                        1,
                                        showTime + " " + DateUtil.getWeekDay(time)
                                    )
                                )
                            }
                            arrayList.add(HomeMultiEntity(bean, 2))
                        }
                    }
                    zhiAdapter.setList(arrayList)
                } else {
                    if (!mlist.isEmpty()) {
                        for (bean in mlist) {
                            val time = bean.publishTime?.subSequence(0, 10).toString()
                            if (!TextUtils.equals(time, showTime)) {
                                showTime = time
                                arrayList.add(
                                    HomeMultiEntity(
                                        null,
                                        1,
                                        showTime + " " + DateUtil.getWeekDay(time)
                                    )
                                )
                            }
                            arrayList.add(HomeMultiEntity(bean, 2))
                        }
                        zhiAdapter.addData(arrayList)
                    } else {
                        smartrefreshlayout.finishLoadMoreWithNoMoreData()
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
        // The row comes from shareBean, which the share tap or onClickContent sets before it sends
        // the request.
        val bean: HomeMultiEntity = shareBean ?: return
        // detail must be non-null and the row must have a homeSentence, or the !! throws.
        productionShareBitMap(bean.homeSentence!!, detail!!)
    }

    // Fills the hidden single-sentence share layout from the row and the share response, then
    // captures it. Keyword spans come from keywordInfoArr parsed as KeyNameBean JSON and are
    // applied by TextSpanClicks.
    private fun productionShareBitMap(
        detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean
    ) {
        txt_time.text = AppTimeUtils.getTimeYMDAndWeekMedia(
            detailsBean.publishTime, AppTimeUtils.timeType1, AppTimeUtils.timeType2
        )
        if (detailsBean.sentence!!.length > 0) {
            val sentencetext = detailsBean.sentence!!.trim().toString()
            val ssb = SpannableStringBuilder(
                sentencetext
            )
            var alllist: ArrayList<KeyNameBean>? = null
            if (detailsBean.keywordInfoArr!!.length > 0) {
                alllist = JsonUtils.deserialize<ArrayList<KeyNameBean>>(
                    detailsBean.keywordInfoArr, object : TypeToken<List<KeyNameBean>>() {}.type
                )
            }

            TextSpanClicks(mContext!!, alllist, ssb)
            txt_content.text = ssb.trim()
        }

        txt_typename.text = bean.dynamicTypeDesc + " - " + detailsBean.tagStr
        // Only infoType 1 with the marker adds the six-character code to the title. Other infoType
        // values outside 1 to 3 leave whatever title was set by the previous share.
        when (detailsBean.infoType) {
            1 -> {
                if (detailsBean.infoId.contains("baseListedGpdm")) {
                    var stkCodeStr = ""
                    if (detailsBean.infoId.length > 6) {
                        stkCodeStr =
                            detailsBean.infoId.substring(detailsBean.infoId.length - 6, detailsBean.infoId.length)
                    }
                    txt_title.text = detailsBean.infoName + " " + stkCodeStr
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

        txt_code.visibility = View.VISIBLE
        // The subtitle uses the first non-empty field in this order: controlPersion, manager name
        // with a fund manager suffix, stock name and code, company name. If all are empty, the
        // line is hidden.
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
        // Posting waits until the new text has been laid out, so the captured heights match the
        // filled content.
        lin_share_view.post {
            getBitmapByView(scrollview)
        }
    }

    // Draws the increase share card. The request asked for 11 items, so more than 10 means there
    // are more rows: only the first 10 are shown and the see-more label appears. If objectList is
    // empty, the new adapter stays empty and the label keeps its previous visibility.
    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean) {
        val detailsBean = beans.dynamicSentenceBase
        tv_increaseshareTitle.text = shareTitles
        if (!TextUtils.isEmpty(detailsBean.sentence)) {
            tv_increaseshareContent.text = detailsBean.sentence
        } else {
            tv_increaseshareContent.text = ""
        }
        val increateShareAdapter = SentenceSharePicIncreaseItemAdapter(mActivity)
        rv_increateshareList.adapter = increateShareAdapter
        if (beans != null && beans.objectList != null && beans.objectList!!.size > 0) {
            if (beans.objectList!!.size > 10) {
                increateShareAdapter.setList(beans.objectList!!.subList(0, 10))
                tv_increasedownSeeMore.visibility = View.VISIBLE
            } else {
                increateShareAdapter.setList(beans.objectList)
                tv_increasedownSeeMore.visibility = View.GONE
            }
        }
        increasescrollview.post {
            getBitmapByView(increasescrollview)
        }
    }


    //生成截图
    private fun getBitmapByView(scrollView: ScrollView) {
        // The bitmap height is the sum of the heights of the scroll view's children, so content
        // scrolled out of view is still captured. RGB_565 has no alpha, so the children and the
        // canvas are painted white first to avoid a black background.
        var h = 0
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // 创建对应大小的bitmap
        val bitmap: Bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        // Drawing the ScrollView onto the canvas renders its children into the bitmap, which is
        // then handed to the share popup.
        scrollView.draw(canvas)
        NewsletterSharePopWindowUtils.showPopWindows(
            mActivity, bitmap, this
        )
    }


    // Ten-holder data: mode 2 draws the share image with layout type 1, and any other mode fills
    // the row at seeMorePosition. A null or empty list does nothing, so an expanded row stays
    // empty.
    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>?, i: Int) {
        if (mlist != null && mlist.size > 0) {
            if (i == 2) {
                productionShareBitMap(mlist, 1)
            } else {
                val bean: HomeMultiEntity = (zhiAdapter.data!!.get(seeMorePosition))
                bean.homeSentence!!.tenShareHolderList = mlist
                zhiAdapter.notifyItemChanged(seeMorePosition)
            }
        }
    }

    override fun showError(msg: String?) {
    }

    override fun showLoading() {
    }

    // Hedge list: mode 2 draws the share image with layout type 2, which shows the rl_sharestatus3
    // panel; otherwise the list is stored on the row at seeMorePosition.
    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>, i: Int) {
        try {
            if (mlist != null && mlist.size > 0) {
                if (i == 2) {
                    productionShareBitMap(mlist, 2)
                } else {
                    val bean: HomeMultiEntity = (zhiAdapter.data!!.get(seeMorePosition))
                    bean.homeSentence!!.tenShareHolderHedgeList = mlist
                    zhiAdapter.notifyItemChanged(seeMorePosition)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // The same tenscrollview serves three share layouts, and exactly one rl_sharestatus panel is
    // made visible: 1 for ten holders (type 1), 3 for hedge lists (any other type), and 2 for
    // agent research in productionShareBitMap2. Each call gives rv_shareList a new adapter.
    private fun productionShareBitMap(
        mlist: MutableList<TenShareHolderListBean>, type: Int
    ) {
        tv_tenshareTitle.text = shareTitles
        if (type == 1) {
            rl_sharestatus1.visibility = View.VISIBLE
            rl_sharestatus2.visibility = View.GONE
            rl_sharestatus3.visibility = View.GONE
            val mTenHolderAdapter = TenHolderSharePicAdapter(mActivity)
            rv_shareList.adapter = mTenHolderAdapter
            mTenHolderAdapter.setList(mlist)
        } else {
            rl_sharestatus1.visibility = View.GONE
            rl_sharestatus2.visibility = View.GONE
            rl_sharestatus3.visibility = View.VISIBLE
            val mtenLtHolderAdapter = TenLTHolderShareDialogAdapter(mActivity)
            rv_shareList.adapter = mtenLtHolderAdapter
            mtenLtHolderAdapter.setList(mlist)
        }
        tenscrollview.post {
            getBitmapByView(tenscrollview)
        }
    }

    // Agent-research share image: shows panel 2 of the shared layout, then captures it after
    // layout, as the ten-holder version does.
    private fun productionShareBitMap2(mlist: MutableList<AgentResearchShareBean>) {
        rl_sharestatus1.visibility = View.GONE
        rl_sharestatus2.visibility = View.VISIBLE
        rl_sharestatus3.visibility = View.GONE
        tv_tenshareTitle.text = shareTitles
        val mDanganAdapter = AgentResearchSharePicAdapter(mActivity)
        rv_shareList.adapter = mDanganAdapter
        mDanganAdapter.setList(mlist)
        tenscrollview.post {
            getBitmapByView(tenscrollview)
        }
    }

    override fun todayChangeIncreaseSuccess(mlist: MutableList<CompanyDetailSentenceBean>) {
    }

    // Closes the drop-down before reloading so the list is visible when the new results arrive.
    private fun refreshData() {
        dropDownMenu.closeMenu()
        loadData()
    }


    // The order added here (first, second, third filter) must match the order of headers passed to
    // the menu.
    private val popupViews = java.util.ArrayList<View>()
    private fun initPopwindow() {
        val scrollingConditionList = SentenceTypeSelectListActivity.conditionList
        val dateConditionList = SentenceTypeSelectListActivity.dateList
        val abnormalList = SentenceTypeSelectListActivity.abnormalConditionList
        val popupView1 =FirstView(mActivity, jumptype,scrollingConditionList )
        popupView1.setListener(this)
        popupViews.add(popupView1.firstView())
        val popupView2 = SecondView(mActivity, dateConditionList)
        popupView2.setListener(this)
        popupViews.add(popupView2.secondView())
        var columnNum=2
        // Types -1, 0 and 6 pass one column to the menu, and every other type passes two.
        if (types == -1 || types == 0 || types == 6) {
            columnNum=1
        }
        val popupView3 = ThirdView(mActivity, abnormalList)
        popupView3.setListener(this)
        popupViews.add(popupView3.thirdView())
        val contentView = TextView(mActivity)
        dropDownMenu.setDropDownMenu(mContext, SentenceTypeSelectListActivity.headers!!, popupViews, contentView, columnNum)
    }
    // Set and cleared during page-0 grouping in sentenceSelectResultListSuccess; both branches
    // that read it add the same header.
    var isFirsttime = true

    companion object {
        /**
         * The only shown way to supply the bundle keys that types and jumptype read.
         */
        fun newInstance(jumptype: Int, type: Int): YiSentenceSelectTypeFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("jumptype", jumptype)
            val fragment = YiSentenceSelectTypeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
